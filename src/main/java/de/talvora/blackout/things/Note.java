package de.talvora.blackout.things;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.valueobjects.Position;


/**
 * A clickable note that draws its text over its texture and reports clicks to one replaceable
 * listener.
 */
public class Note extends Thing {

    private EventListener eventListener;

    public interface EventListener {
        void onClick();
    }

    private final Texture texture;
    private final String content;
    private final BitmapFont font;

    public Note(String texturePath, Position position, String content) {
        this.content = content;
        this.texture = new Texture(Gdx.files.internal(texturePath));
        // A no-op default lets a click before onClick(...) is called do nothing instead of
        // throwing.
        this.eventListener = () -> {};

        font = new BitmapFont();
        font.setColor(0.1f, 0.1f, 0.1f, 1);
        font.getData().setScale(2);
        actor = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(texture, getX(), getY());
                // The text alone is rotated -12 degrees about the z axis through the origin, so it
                // appears tilted; the batch's transform is restored afterwards.
                Matrix4 transform = batch.getTransformMatrix().cpy();
                batch.setTransformMatrix(new Matrix4().setToRotation(0, 0, 1, -12));
                font.draw(batch, content, getX() + getWidth() / 2 - 190, getY() + getHeight() - 100);
                batch.setTransformMatrix(transform);
            }
        };
        actor.setX(position.getX());
        actor.setY(position.getY());
        // setBounds overwrites the X and Y set above: the texture and its hit area are centred on
        // the position, so a 400x300 texture at (500, 400) is drawn from (300, 250).
        actor.setBounds(position.getX() - texture.getWidth() / 2, position.getY() - texture.getHeight() / 2, texture.getWidth(), texture.getHeight());
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Note.this.eventListener.onClick();
            }
        });
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void onClick(EventListener eventListener) {
        this.eventListener = eventListener;
    }
}
