/*
 * Runs the game screen: it builds the office, basement and bedroom on one shared stage, switches
 * between them through a single room-change callback, and draws a counter that drops by one each
 * frame. Each room change clears the stage and re-adds the inventory before the new room shows
 * itself, so the inventory survives every switch. A random password is made once and given to both
 * the office and the basement, which ties a clue in one room to the check in the other.
 */
package de.talvora.blackout.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

import de.talvora.blackout.BlackoutGame;
import de.talvora.blackout.bitcoin.BitcoinCounter;
import de.talvora.blackout.inventory.Inventory;
import de.talvora.blackout.rooms.Basement;
import de.talvora.blackout.rooms.Bedroom;
import de.talvora.blackout.rooms.Office;
import de.talvora.blackout.rooms.Room;

import java.util.Random;

public class GameScreen extends ScreenAdapter {

    private final OrthographicCamera camera;
    private final Viewport viewport;
    private final Stage stage;
    private final Room.OnRoomChangedListener onRoomChangedListener;
    private final BitcoinCounter bitcoinCounter;
    /**
     * Shared by the office and the basement and exposed by getPassword, so every user sees the
     * same value for the whole screen.
     */
    private final String password;

    private Office office;
    private Basement basement;
    private Room bedroom;
    private Room activeRoom;

    private BlackoutGame game;

    public GameScreen(OrthographicCamera camera, Viewport viewport, Stage hudStage, BlackoutGame game) {
        this.game = game;
        this.camera = camera;
        this.viewport = viewport;
        this.bitcoinCounter = new BitcoinCounter(2000000);

        Random random = new Random();
        // Any int is possible, so the text can carry a leading minus sign, for example "-1548".
        password = Integer.toString(random.nextInt());

        this.stage = new Stage(viewport);
        // Input goes to this stage, so only actors added to it receive clicks.
        Gdx.input.setInputProcessor(stage);
        // The lambda reads the room fields when it runs rather than when it is built, so it sees
        // the rooms created below.
        onRoomChangedListener = toRoom -> {
            // Clearing first removes the old room's actors before the new room adds its own.
            clearStage();
            switch (toRoom) {
                case BEDROOM:
                    activeRoom = bedroom;
                    break;
                case BASEMENT:
                    activeRoom = basement;
                    break;
                case OFFICE:
                    activeRoom = office;
                    break;
            }
            activeRoom.showRoom();

        };
        // The callback must be assigned before these calls, because each create method hands it to
        // its room.
        office = createOffice();
        basement = createBasement();
        bedroom = createBedroom();
        activeRoom = office;
        // Added once here for the first room; clearStage re-adds it on every later switch.
        Inventory.instance.addToStage(stage);
        activeRoom.showRoom();

    }


    @Override
    public void render(float delta) {
        // The room renders before the counter, so the counter is drawn on top.
        activeRoom.renderRoom(delta);

        stage.getBatch().begin();
        // The counter drops by one per render call whatever the delta, so its speed follows the
        // frame rate.
        bitcoinCounter.decrement(1);
        bitcoinCounter.draw(stage.getBatch());
        stage.getBatch().end();
    }

    private Room createBedroom() {
        Room bedroom = new Bedroom(stage);
        bedroom.setOnRoomChangedListener(onRoomChangedListener);
        return bedroom;
    }

    private Office createOffice() {
        Office office = new Office(stage, Inventory.instance::addItem, game, password);
        office.setOnRoomChangedListener(onRoomChangedListener);
        return office;
    }

    private Basement createBasement() {
        Basement basement = new Basement(stage, password);
        basement.setOnRoomChangedListener(onRoomChangedListener);
        return basement;
    }

    private void clearStage() {
        stage.clear();
        // Resets blending and clears to white, so the next room starts from a blank frame.
        stage.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // stage.clear() removed the inventory together with the room's actors, so it is put back
        // here.
        Inventory.instance.addToStage(stage);
    }

    public String getPassword() {
        return password;
    }
}
