/*
 * A door that either needs a named key item or, when built without a key name, starts unlocked.
 * While the door is locked, a click with the key selected unlocks it, which removes the key from
 * the inventory and plays the door sound. A click on an unlocked door calls the go-through
 * listener. Unlocking and going through always take separate clicks.
 */
package de.talvora.blackout.things;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.inventory.Inventory;
import de.talvora.blackout.valueobjects.Position;

public class Door extends LockableThing {

    /**
     * A no-op default, so a click on an open door without a listener does nothing.
     */
    private OnDoorInteractionListener onDoorInteractionListener = () -> {
    };
    private final String keyItemName;
    private final Sound doorSound;

    public Door(String lockedTexturePath, String unlockedTexturePath, Position position) {
        // With no key name the door starts unlocked, because the superclass is told locked =
        // keyItemName != null.
        this(lockedTexturePath, unlockedTexturePath, position, null);
    }

    public Door(String lockedTexturePath, String unlockedTexturePath, Position position, String keyItemName) {
        super(lockedTexturePath, unlockedTexturePath, position, keyItemName != null);
        // Loaded once here and replayed on each unlock.
        this.doorSound = AssetLoader.instance.getSound("sounds/door.mp3");
        this.keyItemName = keyItemName;
        initClickListener();
    }

    private void initClickListener() {
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The click that unlocks does not also pass through; the next click does.
                if (Door.this.canBeOpened()) {
                    Door.this.unlock();
                } else if (!Door.this.isLocked()) {
                    onDoorInteractionListener.goThroughDoor();
                }
            }
        });
    }

    public void setOnDoorInteractionListener(OnDoorInteractionListener onDoorInteractionListener) {
        this.onDoorInteractionListener = onDoorInteractionListener;
    }


    private boolean canBeOpened() {
        // A door without a key is never locked, so the null name is never looked up in this path.
        return isLocked() && Inventory.instance.isSelectedItem(keyItemName);
    }

    @Override
    public void unlock() {
        // The override runs on every unlock call, so any caller unlocking the door also consumes
        // the key and plays the sound.
        super.unlock();
        Inventory.instance.removeItem(keyItemName);
        doorSound.play();
    }

    public interface OnDoorInteractionListener {

        void goThroughDoor();
    }

}
