package de.talvora.blackout.inventory;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

/**
 * An item the Inventory shows as a button and finds by its name.
 */
public abstract class InventoryItem {

    abstract ImageButton getImageButton();

    public abstract String getName();
}
