/*
 * Interface whose single default method reports no inventory item unless an implementing class
 * overrides it.
 */
package de.talvora.blackout.things;

import de.talvora.blackout.inventory.InventoryItem;

public interface InventoryAction {
    default InventoryItem getInventoryItem(){
        return null;
    }
}
