/*
 * Models a PIN-locked safe drawn as a clickable actor. Clicking it while locked adds a PinWindow
 * to the given stage, and each PIN the window reports goes through unlock, which compares it with
 * the stored PIN. A match clears locked, sets open so draw switches to the open texture, plays the
 * success beep, notifies the onOpen listener and removes the window. A non-null mismatch plays the
 * fail beep and leaves the window on the stage.
 */
package de.talvora.blackout.things;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.dialog.PinWindow;
import de.talvora.blackout.inventory.InventoryItem;
import de.talvora.blackout.valueobjects.Position;

public class Safe extends Thing {
    private final String pin;
    private final Texture texture;
    private final Texture textureOpen;
    private Boolean open = false;
    private Boolean locked = true;
    private final Sound beepSuccess;
    private final Sound beepFail;
    private final PinWindow pinWindow;
    private EventListener listener = () -> {};

    public interface EventListener {
        void onOpen();
    }

    public Safe(Stage stage, Position position, String pin, InventoryItem item) {
        this.texture = AssetLoader.instance.getTexture("Level_3/Level_3_Safe.png");
        this.textureOpen = AssetLoader.instance.getTexture("Level_3/Level_3_Safe_Open.png");
        this.pin = pin;
        this.beepFail = AssetLoader.instance.getSound("sounds/beep_fail.mp3");
        this.beepSuccess = AssetLoader.instance.getSound("sounds/beep_success.mp3");

        this.pinWindow = createPinWindow();

        actor = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                // open is read on every frame, so the drawn texture changes as soon as unlock
                // succeeds.
                if (open) {
                    batch.draw(textureOpen, getX(), getY());
                } else {
                    batch.draw(texture, getX(), getY());
                }
            }
        };
        actor.setX(position.getX());
        actor.setY(position.getY());
        actor.setBounds(position.getX(), position.getY(), texture.getWidth(), texture.getHeight());
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // After a successful unlock, locked stays false, so later clicks no longer show
                // the window.
                if (locked) {
                    pinWindow.addToStage(stage);
                }
            }
        });
    }

    public void onOpen(EventListener listener) {
        this.listener = listener;
    }

    /**
     * A null PIN is rejected with no beep, while a wrong non-null PIN plays the fail sound; the
     * result is true only on an exact, case-sensitive match.
     */
    private boolean unlock(String pin) {
        if (pin != null && pin.equals(this.pin)) {
            locked = false;
            open = true;
            beepSuccess.play();
            // The listener runs before the window is removed, so it must be registered with onOpen
            // before the correct PIN is entered.
            listener.onOpen();
            return true;
        }
        if (pin != null) {
            beepFail.play();
        }
        return false;
    }

    private PinWindow createPinWindow() {
        PinWindow pinWindow = new PinWindow();
        pinWindow.onPin(pin -> {
            if (unlock(pin)) {
                pinWindow.removeFromStage();
            }
        });

        return pinWindow;
    }
}
