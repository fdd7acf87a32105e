/*
 * A desk that starts locked. Clicking it while the inventory's selected item is "jemmy" unlocks it
 * and adds an invisible-note item.
 */
package de.talvora.blackout.things;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.inventory.Inventory;
import de.talvora.blackout.inventory.InvisibleNoteItem;
import de.talvora.blackout.valueobjects.Position;

public class Desk extends LockableThing {

    public Desk(String lockedTexturePath, String unlockedTexturePath, Position position) {
        super(lockedTexturePath, unlockedTexturePath, position);
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Because unlock clears the locked flag, the note can be added only once; clicks
                // without the jemmy selected do nothing.
                if (Desk.this.isLocked() && Inventory.instance.isSelectedItem("jemmy")) {
                    unlock();
                    Inventory.instance.addItem(new InvisibleNoteItem());
                }
            }
        });
    }
}
