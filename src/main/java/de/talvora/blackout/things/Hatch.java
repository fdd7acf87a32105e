/*
 * A hatch that starts locked and needs no item. The first click unlocks it and each later click
 * calls the enter listener, which defaults to a no-op until onEnter replaces it.
 */
package de.talvora.blackout.things;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.valueobjects.Position;

public class Hatch extends LockableThing {

    private EventListener listener;

    public Hatch(String lockedTexturePath, String unlockedTexturePath, Position position) {
        super(lockedTexturePath, unlockedTexturePath, position);
        this.listener = () -> {
        };
        initClickListener();
    }

    private void initClickListener() {
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Unlocking and entering are separate clicks.
                if (Hatch.this.isLocked()) {
                    unlock();
                } else {
                    listener.onEnter();
                }
            }
        });
    }

    /**
     * Replaces the listener; only the latest one is called.
     */
    public void onEnter(EventListener listener) {
        this.listener = listener;
    }

    public interface EventListener {
        void onEnter();
    }

}
