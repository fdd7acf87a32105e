/*
 * A room where clicking the picture reveals a safe, opening the safe reveals a fuse, and picking
 * up the fuse removes it; a door leads back to the office. The three flags record that progress,
 * so showRoom rebuilds the stage in the same state when the player returns.
 */
package de.talvora.blackout.rooms;

import com.badlogic.gdx.scenes.scene2d.Stage;

import de.talvora.blackout.inventory.FuseItem;
import de.talvora.blackout.inventory.InventoryItem;
import de.talvora.blackout.things.Door;
import de.talvora.blackout.things.Fuse;
import de.talvora.blackout.things.Picture;
import de.talvora.blackout.things.Safe;
import de.talvora.blackout.valueobjects.Position;

public class Bedroom extends Room
{
    private final Picture picture;
    private final Safe safe;
    private final Door door;
    private final Fuse fuse;

    private Boolean pictureClicked = false;
    private Boolean safeOpened = false;
    private Boolean fusePicked = false;

    public Bedroom(Stage stage)
    {
        super("Level_3/Level_3_Basic.png", stage);

        InventoryItem safeItem = new FuseItem();

        picture = new Picture(Position.of(308, 410));
        fuse = new Fuse(Position.of(360, 480));

        fuse.onPicked(() ->
        {
            fuse.removeFromStage();
            fusePicked = true;
        });

        // The safe gets the combination "927" and an item, and its onOpen handler reveals the
        // fuse.
        safe = new Safe(this.stage, Position.of(312, 412), "927", safeItem);
        safe.onOpen(() -> {
            safeOpened = true;
            fuse.addToStage(stage);
        });

        picture.onClick(() ->
        {
            picture.removeFromStage();
            pictureClicked = true;
            safe.addToStage(stage);
        });

        door = createDoor();
    }

    @Override
    public void showRoom()
    {
        if (pictureClicked) safe.addToStage(stage);
        if (!pictureClicked) picture.addToStage(stage);
        // The fuse shows only between opening the safe and picking up the fuse.
        if (safeOpened && !fusePicked) fuse.addToStage(stage);
        door.addToStage(stage);
    }

    @Override
    public void renderRoom(float delta)
    {
        stage.getBatch().begin();
        stage.getBatch().draw(getBackground(), 0, 0);
        stage.getBatch().end();
        stage.act(delta);
        stage.draw();
    }

    private Door createDoor()
    {
        // Passes null as the second texture, and the door's interaction switches to the office.
        Door door = new Door("Level_1/Level_1_Door_Closed.png", null, Position.of(1162, 378));
        door.setOnDoorInteractionListener(() -> onRoomChangedListener.onRoomChange(RoomNames.OFFICE));
        return door;
    }
}
