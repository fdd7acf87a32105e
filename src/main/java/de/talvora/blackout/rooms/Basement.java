/*
 * A room whose scene stays dark until the fuse box is activated, with a light mask the player
 * drags around to see parts of it. The constructor places the props and wires their clicks: the
 * ladder goes to the office, the solarium shows the note, and the note hides itself. Once the fuse
 * box is on, renderRoom draws normally. Before that, it lights only the area under the mask and
 * keeps the inventory window fully visible.
 */
package de.talvora.blackout.rooms;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.inventory.Inventory;
import de.talvora.blackout.things.FuseBox;
import de.talvora.blackout.things.Jemmy;
import de.talvora.blackout.things.Ladder;
import de.talvora.blackout.things.Note;
import de.talvora.blackout.things.Solarium;
import de.talvora.blackout.valueobjects.Position;

public class Basement extends Room
{
    private final Ladder ladder;
    private final FuseBox fuseBox;
    private final Jemmy jemmy;
    private final Solarium solarium;
    private final Note note;
    private final Sprite lightMask;
    private final FrameBuffer frameBuffer;

    public Basement(Stage stage, String password)
    {
        super("Level_2/Level_2.png", stage);

        ladder = new Ladder(Position.of(1200, 260));
        fuseBox = new FuseBox(Position.of(1495, 500));
        jemmy = new Jemmy(Position.of(900, 160));
        solarium = new Solarium(fuseBox, Position.of(409, 275));

        note = new Note("Level_2/Level_2_Note.png", Position.of(960, 540), password);


        ladder.onClick(() -> onRoomChangedListener.onRoomChange(RoomNames.OFFICE));
        solarium.onClick(() -> note.addToStage(stage));
        note.onClick(() -> note.removeFromStage());

        // Sized to the stage at construction, so the light map covers the stage area as it was
        // then.
        frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, (int) stage.getWidth(), (int) stage.getHeight(), false);
        lightMask = new Sprite(AssetLoader.instance.getTexture("Level_1/Level_1_Light_Mask.png"));
    }

    @Override
    public void showRoom()
    {
        ladder.addToStage(stage);
        fuseBox.addToStage(stage);
        // A jemmy that was already picked up stays off the stage.
        if (!jemmy.isPickedUp()) jemmy.addToStage(stage);
        solarium.addToStage(stage);

        lightMask.setPosition(stage.getWidth() / 2 - lightMask.getWidth() / 2, stage.getHeight() / 2 - lightMask.getHeight() / 2);
    }

    @Override
    public void renderRoom(float delta)
    {
        if (fuseBox.isActivated())
        {
            stage.getBatch().begin();
            stage.getBatch().draw(getBackground(), 0, 0);
            stage.getBatch().end();
            stage.act(delta);
            stage.draw();
        } else
        {
            if (Gdx.input.isButtonPressed(Input.Buttons.LEFT))
            {
                // While the left button is held, converts screen pixels (y down) to stage
                // coordinates so the mask centres on the pointer.
                Vector2 position = stage.screenToStageCoordinates(new Vector2(Gdx.input.getX(), Gdx.input.getY()));
                lightMask.setPosition(position.x - lightMask.getWidth() / 2, position.y - lightMask.getHeight() / 2);
            }

            stage.act(delta);

            Gdx.gl.glClearColor(1, 1, 1, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            Batch spriteBatch = stage.getBatch();

            // Builds the light map: black everywhere, with the mask added on top by additive ONE,
            // ONE blending.
            frameBuffer.begin();
            Gdx.gl.glClearColor(0, 0, 0, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            spriteBatch.setProjectionMatrix(stage.getCamera().combined);
            spriteBatch.setBlendFunction(GL30.GL_ONE, GL30.GL_ONE);
            spriteBatch.begin();
            lightMask.draw(spriteBatch);
            spriteBatch.end();
            frameBuffer.end();

            spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            spriteBatch.begin();
            spriteBatch.draw(getBackground(), 0, 0);
            // Draws the scene by hand and skips the inventory window, so the darkness pass does
            // not cover it.
            for (Actor actor : stage.getActors())
            {
                if (!actor.equals(Inventory.instance.getWindow()))
                {
                    actor.draw(spriteBatch, 1.0f);
                }
            }
            spriteBatch.end();

            // With an identity projection, the quad from (-1, 1) with size 2 by -2 spans the whole
            // viewport in device coordinates, flipped vertically to match the frame buffer
            // texture. ZERO, SRC_COLOR multiplies the scene by the light map, so black areas go
            // dark and lit areas stay visible.
            spriteBatch.setProjectionMatrix(spriteBatch.getProjectionMatrix().idt());
            spriteBatch.setBlendFunction(GL30.GL_ZERO, GL30.GL_SRC_COLOR);
            spriteBatch.begin();
            spriteBatch.draw(frameBuffer.getColorBufferTexture(), -1, 1, 2, -2);
            spriteBatch.end();


            // Restores normal alpha blending and the camera projection, then draws the inventory
            // window last, on top of the darkened scene.
            stage.getBatch().setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            spriteBatch.setProjectionMatrix(stage.getCamera().combined);
            spriteBatch.begin();
            Inventory.instance.getWindow().draw(spriteBatch, 1.0f);
            spriteBatch.end();
        }
    }
}
