/*
 * Shows the level picture texture as a clickable scene2d actor and forwards each click on it to
 * one replaceable listener.
 */
package de.talvora.blackout.things;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.valueobjects.Position;

public class Picture extends Thing {
    public interface EventListener {
        void onClick();
    }

    private final Texture texture = AssetLoader.instance.getTexture("Level_3/Level_3_Picture.png");
    /**
     * Starts as a no-op, so a click before onClick is called does nothing.
     */
    private EventListener listener = () -> {};

    public Picture(Position position) {
        actor = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(texture, getX(), getY());
            }
        };
        actor.setX(position.getX());
        actor.setY(position.getY());
        // Unlike Note, the position is the lower-left corner rather than the centre: bounds start
        // at the position and span the texture size, which also sets the clickable area.
        actor.setBounds(position.getX(), position.getY(), texture.getWidth(), texture.getHeight());
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Picture.this.listener.onClick();
            }
        });
    }

    /**
     * Replaces rather than adds, so only the last listener set receives clicks.
     */
    public void onClick(EventListener listener) {
        this.listener = listener;
    }
}
