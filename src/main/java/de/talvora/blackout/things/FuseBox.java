/*
 * A fuse box centred on its position that accepts a selected fuse once. The first click with
 * "fuse" selected sets the activated flag and takes the fuse out of the inventory. Later clicks
 * change nothing, and other code reads the state through isActivated.
 */
package de.talvora.blackout.things;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.inventory.Inventory;
import de.talvora.blackout.valueobjects.Position;

public class FuseBox extends Thing {

    private boolean activated = false;
    private final Texture texture;

    public FuseBox(Position position) {
        texture = AssetLoader.instance.getTexture("Level_2/Level_2_Fusebox.png");
        actor = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(texture, getX(), getY());
            }
        };
        // Centred the same way as the fuse: the position minus half the texture size, in integer
        // division.
        actor.setX(position.getX() - texture.getWidth() / 2);
        actor.setY(position.getY() - texture.getHeight() / 2);
        actor.setSize(texture.getWidth(), texture.getHeight());
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The activated check makes this one-shot, so a second fuse is never consumed.
                if (Inventory.instance.isSelectedItem("fuse") && !activated) {
                    activated = true;
                    Inventory.instance.removeItem("fuse");
                }

            }
        });

    }

    public boolean isActivated() {
        return this.activated;
    }
}
