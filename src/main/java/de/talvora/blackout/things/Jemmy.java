/*
 * A jemmy lying in a room that goes into the inventory when clicked. The jemmy records that it was
 * picked up and then removes itself from the stage. Other code can read its texture and the
 * picked-up flag.
 */
package de.talvora.blackout.things;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.inventory.Inventory;
import de.talvora.blackout.inventory.JemmyItem;
import de.talvora.blackout.valueobjects.Position;

public class Jemmy extends Thing {

    private final Texture texture;
    private boolean pickedUp = false;

    public Jemmy(Position position) {
        texture = AssetLoader.instance.getTexture("Level_2/Level_2_Jemmy.png");
        // The item is built once and kept in the inherited field that the click hands to the
        // inventory.
        inventoryItem = new JemmyItem();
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
                // The add happens with no check, and pickedUp is set after it, so isPickedUp turns
                // true only after the inventory holds the item.
                Inventory.instance.addItem(inventoryItem);
                pickedUp = true;
                removeFromStage();
            }
        });
    }

    public Texture getTexture() {
        return texture;
    }

    public boolean isPickedUp() {
        return pickedUp;
    }

    public interface EventListener {
        void onClick();
    }
}
