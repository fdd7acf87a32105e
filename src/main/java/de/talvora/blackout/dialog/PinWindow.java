/*
 * Builds a modal keypad window that collects three digits and passes them to a registered
 * listener. The constructor looks up its skin and beep sound in the AssetLoader, so it must run
 * only after loading finishes. Each digit button calls checkInput, which beeps, adds the digit to
 * a buffer and sends the code on the third press. The close button just removes the window, so
 * digits already typed stay in the buffer.
 */
package de.talvora.blackout.dialog;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.assetloader.AssetLoader;

public class PinWindow {

    private final Window window;
    private final Skin skin;
    /**
     * Starts as a no-op lambda, so checkInput can call it even if onPin was never used.
     */
    private EventListener listener;
    /**
     * Holds the digits pressed since the last code was sent, from zero to two characters between
     * presses.
     */
    private String pin;
    private Sound beep;

    public PinWindow() {
        this.skin = AssetLoader.instance.getSkin("cleancrispyui/clean-crispy-ui.json");
        this.window = new Window("", this.skin);
        this.listener = pin -> {};
        this.pin = "";
        this.beep = AssetLoader.instance.getSound("sounds/beep_input.mp3");

        window.getTitleTable().add(createCloseButton()).padRight(0).padTop(0);
        window.add(createNumPad());
    }

    public void addToStage(Stage stage) {
        window.setWidth(250);
        window.setHeight(250);
        window.setModal(true);
        // Centres the 250 by 250 window; on an 800 by 600 stage it lands at 275, 175.
        window.setPosition(stage.getWidth() / 2 - window.getWidth() / 2, stage.getHeight() / 2 - window.getHeight() / 2);

        stage.addActor(window);
    }

    public void onPin(EventListener listener) {
        this.listener = listener;
    }

    private Button createCloseButton() {
        Button closeButton = new Button(skin, "close");

        closeButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                PinWindow.this.removeFromStage();
            }
        });

        return closeButton;
    }

    private Table createNumPad() {
        Table numPad = new Table();

        numPad.add(createPinButton("1"));
        numPad.add(createPinButton("2"));
        numPad.add(createPinButton("3"));
        numPad.row();
        numPad.add(createPinButton("4"));
        numPad.add(createPinButton("5"));
        numPad.add(createPinButton("6"));
        numPad.row();
        numPad.add(createPinButton("7"));
        numPad.add(createPinButton("8"));
        numPad.add(createPinButton("9"));
        numPad.row();
        // The star and hash buttons get no listener, so clicking them neither beeps nor changes
        // the pin.
        numPad.add(createPinButton("*", true));
        numPad.add(createPinButton("0"));
        numPad.add(createPinButton("#", true));

        return numPad;
    }

    private TextButton createPinButton(String symbol) {
        return createPinButton(symbol, false);
    }

    private TextButton createPinButton(final String symbol, boolean withoutListener) {
        TextButton button = new TextButton(symbol, skin);

        if(!withoutListener) {
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    PinWindow.this.checkInput(symbol);
                }
            });
        }

        return button;
    }

    public void removeFromStage() {
        this.window.remove();
    }

    private void checkInput(String input){
        // Plays at volume 0.1 on every digit press, before the length check.
        this.beep.play(0.1f);
        this.pin = this.pin + input;

        // Digits 4, 0 and 7 send "407", then the buffer empties for the next try; a wrong code
        // still clears it.
        if(this.pin.length() == 3) {
            this.listener.onPin(this.pin);
            this.pin = "";
        }
    }

    public interface EventListener {
        void onPin(String pinCode);
    }
}
