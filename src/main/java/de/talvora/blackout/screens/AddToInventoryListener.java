/*
 * Callback that receives an item handed over to the inventory.
 */
package de.talvora.blackout.screens;

import de.talvora.blackout.inventory.InventoryItem;

public interface AddToInventoryListener {
    void addItemToInventory(InventoryItem inventoryItem);
}
