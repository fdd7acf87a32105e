/*
 * A flower pot that holds a key item and gives it away on click through an injectable callback.
 * The pot plays a success sound and drops its reference to the item after the handoff. Until a
 * real callback is set, the handoff goes to a no-op.
 */
package de.talvora.blackout.things;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.inventory.InventoryItem;
import de.talvora.blackout.inventory.KeyItem;
import de.talvora.blackout.screens.AddToInventoryListener;
import de.talvora.blackout.valueobjects.Position;

public class FlowerPot extends Thing {

    private AddToInventoryListener addToInventoryListener;
    private final Texture texture;

    public FlowerPot(String texturePath, Position position) {
        this.texture = AssetLoader.instance.getTexture(texturePath);
        // The no-op default means a click before setAddToInventoryListener loses the item, because
        // the reference is still cleared below.
        addToInventoryListener = inventoryItem -> {
        };
        // Stored in the inherited item field that hasInventoryItem is asked about on click.
        inventoryItem = new KeyItem();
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
                if (hasInventoryItem()) {
                    addToInventoryListener.addItemToInventory(FlowerPot.this.inventoryItem);
                    // The sound is looked up from the AssetLoader on each successful click.
                    AssetLoader.instance.getSound("sounds/success_action.mp3").play();
                    // Cleared after the handoff so this pot no longer refers to the item.
                    FlowerPot.this.inventoryItem = null;
                }
            }
        });
    }

    public void setAddToInventoryListener(AddToInventoryListener addToInventoryListener) {
        this.addToInventoryListener = addToInventoryListener;
    }
}
