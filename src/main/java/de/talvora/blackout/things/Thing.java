package de.talvora.blackout.things;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import de.talvora.blackout.inventory.InventoryItem;

/**
 * Base of every thing in a room: one actor on the stage, and the item it may hold.
 */
public abstract class Thing implements InventoryAction {

    protected Actor actor;
    protected InventoryItem inventoryItem;

    public void addToStage(Stage stage) {
        stage.addActor(actor);
    }

    public void removeFromStage() {
        actor.remove();
    }

    public boolean hasInventoryItem() {
        return inventoryItem != null;
    }
}
