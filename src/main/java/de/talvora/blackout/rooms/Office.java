/*
 * The starting room: it places the laptop, door, flower pot, book, carpet and desk drawer, and
 * routes the door to the bedroom and the carpet to the basement. The laptop receives the game and
 * the password passed in, the flower pot receives the inventory listener, and the book shows a
 * hint page when clicked. renderRoom clears to white, draws the background under the actors, then
 * acts and draws the stage.
 */
package de.talvora.blackout.rooms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;

import de.talvora.blackout.BlackoutGame;
import de.talvora.blackout.screens.AddToInventoryListener;
import de.talvora.blackout.things.Book;
import de.talvora.blackout.things.Carpet;
import de.talvora.blackout.things.Desk;
import de.talvora.blackout.things.Door;
import de.talvora.blackout.things.FlowerPot;
import de.talvora.blackout.things.Laptop;
import de.talvora.blackout.valueobjects.Position;

public class Office extends Room
{
    private final Laptop laptop;
    private final Door door;
    private final Book book;
    private final Carpet carpet;
    private final FlowerPot flowerPot;
    private final Desk desk;

    private BlackoutGame game;

    public Office(Stage stage, AddToInventoryListener addToInventoryListener, BlackoutGame game, String password)
    {
        super("Level_1/Level_1_Basic.png", stage);

        laptop = new Laptop("Level_1/Level_1_Laptop.png", Position.of(779, 478), stage, game, password);
        // This door takes both a closed and an open texture plus the string "key"; its interaction
        // switches to the bedroom.
        door = new Door("Level_1/Level_1_Door_Closed.png", "Level_1/Level_1_Door_Open.png", Position.of(400, 515), "key");
        door.setOnDoorInteractionListener(() -> onRoomChangedListener.onRoomChange(RoomNames.BEDROOM));
        flowerPot = new FlowerPot("Level_1/Level_1_Plant.png", Position.of(1491, 247));
        flowerPot.setAddToInventoryListener(addToInventoryListener);
        book = new Book("Level_1/Level_1_Book.png", Position.of(1337, 635));
        carpet = new Carpet("Level_1/Level_1_Carpet_Closed.png", "Level_1/Level_1_Carpet_Open.png", Position.of(572, 180));
        carpet.onEnter(() -> onRoomChangedListener.onRoomChange(RoomNames.BASEMENT));
        desk = new Desk("Level_1/Level_1_Drawer_Closed.png", "Level_1/Level_1_Drawer_Open.png", Position.of(988, 471));

        book.onClick(() -> {
            // The clues hold for A = 9, B = 2, C = 7: 7 + 2 = 9, 7 % 3 + 1 = 2 and 2 * 2 + 3 = 7,
            // matching the "927" combination given to the safe in Bedroom.
            String text = "C + 2 = A\n\nC % 3 + 1 = B\n\n2 * B + 3 = C";
            // Each click creates a new open-book actor, which removes itself and releases its font
            // when clicked.
            Book bookOpen = new Book(text, "Level_1/Level_1_Book_Open.png", Position.of(300, 20));
            bookOpen.addToStage(stage);
            bookOpen.onClick(() -> {
                bookOpen.removeFromStage();
                bookOpen.dispose();
            });
        });

    }

    @Override
    public void showRoom()
    {
        door.addToStage(stage);
        book.addToStage(stage);
        laptop.addToStage(stage);
        flowerPot.addToStage(stage);
        carpet.addToStage(stage);
        desk.addToStage(stage);
    }

    @Override
    public void renderRoom(float delta)
    {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.getBatch().begin();
        stage.getBatch().draw(getBackground(), 0, 0);
        stage.getBatch().end();
        stage.act(delta);
        stage.draw();
    }
}
