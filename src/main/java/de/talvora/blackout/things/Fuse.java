/*
 * A fuse object centred on the given position. A click adds a fuse item to the inventory when no
 * "fuse" item is there and then tells the picked listener. The actor stays on the stage, so once
 * the fuse item has left the inventory, another click grants a new one.
 */
package de.talvora.blackout.things;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.inventory.FuseItem;
import de.talvora.blackout.inventory.Inventory;
import de.talvora.blackout.valueobjects.Position;

public class Fuse extends Thing {

    private final Texture texture;
    private EventListener listener;

    public Fuse(Position position) {
        texture = AssetLoader.instance.getTexture("Level_3/Level_3_Fuse.png");
        // Starts as a no-op, so picking works before onPicked is called.
        listener = () -> {
        };
        actor = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(texture, getX(), getY());
            }
        };
        // Centres the actor on the position using integer halves. For a position of (400, 300) and
        // a 64x32 texture, the actor sits at (368, 284).
        actor.setX(position.getX() - texture.getWidth() / 2);
        actor.setY(position.getY() - texture.getHeight() / 2);
        actor.setSize(texture.getWidth(), texture.getHeight());
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Checking for an existing fuse stops a second copy from being added while one is
                // carried.
                if (!Inventory.instance.hasItem("fuse")) {
                    Inventory.instance.addItem(new FuseItem());
                    listener.onPicked();
                }

            }
        });

    }


    /**
     * Replaces any earlier listener.
     */
    public void onPicked(Fuse.EventListener listener) {
        this.listener = listener;
    }


    public interface EventListener {

        void onPicked();
    }
}
