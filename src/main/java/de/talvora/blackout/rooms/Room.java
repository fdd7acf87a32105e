/*
 * Base for each game room: it loads the background through AssetLoader, keeps the shared stage and
 * holds the listener that subclasses call to switch rooms. Subclasses fill the stage in showRoom
 * and draw each frame in renderRoom.
 */
package de.talvora.blackout.rooms;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;

import de.talvora.blackout.assetloader.AssetLoader;

public abstract class Room
{
    protected final Texture background;
    protected Stage stage;
    /**
     * Subclass click lambdas read this field when clicked, so it may be set after construction.
     */
    protected OnRoomChangedListener onRoomChangedListener;

    public Room(String picturePath, Stage stage)
    {
        this.background = AssetLoader.instance.getTexture(picturePath);
        this.stage = stage;
    }

    public void setOnRoomChangedListener(OnRoomChangedListener onRoomChangedListener)
    {
        this.onRoomChangedListener = onRoomChangedListener;
    }

    public Texture getBackground()
    {
        return background;
    }

    public abstract void showRoom();

    public abstract void renderRoom(float delta);

    public interface OnRoomChangedListener
    {
        void onRoomChange(RoomNames room);
    }
}
