/*
 * A two-state carpet. The first click flips it to its moved texture, and each later click reports
 * an enter event. Both textures come from the AssetLoader. The actor's size is set only inside
 * draw, from whichever texture is current, so the carpet has no hit area until it has been drawn
 * once.
 */
package de.talvora.blackout.things;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.valueobjects.Position;

public class Carpet extends Thing {

    Texture texture;
    Texture textureMoved;
    boolean moved = false;
    /**
     * There is no default listener, so onEnter must be set before the carpet is clicked a second
     * time.
     */
    private EventListener listener;

    public Carpet(String notMovedTexturePath, String movedTexturePath, Position position) {
        texture = AssetLoader.instance.getTexture(notMovedTexturePath);
        textureMoved = AssetLoader.instance.getTexture(movedTexturePath);
        actor = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                if (moved) {
                    // Resizes the actor to the moved texture and draws it 5 pixels lower than the
                    // actor's position.
                    actor.setBounds(actor.getX(), actor.getY(), textureMoved.getWidth(), textureMoved.getHeight());
                    batch.draw(textureMoved, getX(), getY() - 5);
                } else {
                    // Puts the actor back at the construction position with the unmoved texture's
                    // size on every frame.
                    actor.setBounds(position.getX(), position.getY(), texture.getWidth(), texture.getHeight());
                    batch.draw(texture, getX(), getY());
                }
            }
        };
        // Only the position is set here; the size comes from the first draw.
        actor.setX(position.getX());
        actor.setY(position.getY());
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // first click moves the carpet, later clicks enter
                if (moved) {
                    listener.onEnter();
                }
                moved = true;
            }
        });

    }

    public void onEnter(EventListener listener){
        this.listener = listener;
    }

    public interface EventListener {
        void onEnter();
    }
}
