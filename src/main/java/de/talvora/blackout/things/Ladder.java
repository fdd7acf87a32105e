/*
 * A ladder drawn from a fixed texture that forwards every click to the listener set through
 * onClick. It keeps no state of its own. Callers can read its texture.
 */
package de.talvora.blackout.things;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.valueobjects.Position;

public class Ladder extends Thing {


    private final Texture texture;
    /**
     * There is no default value, so onClick must be set before the first click reaches the ladder.
     */
    private EventListener listener;

    public Ladder(Position position) {
        this.texture = AssetLoader.instance.getTexture("Level_2/Level_2_Ladder.png");
        actor = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(texture, getX(), getY());
            }
        };
        actor.setX(position.getX());
        actor.setY(position.getY());
        // The texture size becomes the click area.
        actor.setBounds(position.getX(), position.getY(), texture.getWidth(), texture.getHeight());
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Called on every click, with no guard against repeats.
                listener.onClick();
            }
        });
    }

    public void onClick(EventListener listener){
        this.listener = listener;
    }

    public Texture getTexture() {
        return texture;
    }

    public interface EventListener{
        void onClick();
    }
}
