/*
 * A clickable book drawn from a texture, optionally with text printed across it at a slant. The
 * text constructor first chains to the texture-only one, which loads the texture and builds the
 * actor and its click handler, and then adds a font. A book without text has no font, so draw
 * skips the text and dispose has nothing to free. A click marks the book found and notifies
 * whatever listener onClick last set.
 */
package de.talvora.blackout.things;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.valueobjects.Position;

public class Book extends Thing {

    private Texture texture;
    private Boolean found = false;
    /**
     * Starts as a no-op, so a click before onClick is called does nothing.
     */
    private EventListener listener;
    private String content;
    private BitmapFont font;

    public Book(String text, String texturePath, Position position) {
        // Builds the texture and actor first; the content and font are then set before any draw
        // can reach them.
        this(texturePath, position);
        this.content = text;
        this.font = new BitmapFont();
        font.setColor(0.1f, 0.1f, 0.1f, 1f);
        // Dark grey text at twice the normal size.
        font.getData().setScale(2f);
    }

    public Book(String texturePath, Position position) {
        texture = AssetLoader.instance.getTexture(texturePath);
        listener = () -> {
        };
        actor = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(texture, getX(), getY());
                // The font is present only for a book built with text.
                if(font != null) {

                    // Rotates the batch by -12 degrees around z for the text alone, then restores it.
                    Matrix4 transform = batch.getTransformMatrix().cpy();
                    batch.setTransformMatrix(new Matrix4().setToRotation(0f, 0f, 1f, -12));
                    // The coordinates are in the rotated frame, which turns about the world origin
                    // rather than about the book. For a book at (300, 100) with height 400, the
                    // anchor before rotation is (500, 400).
                    font.draw(batch, content, getX() + 200, getY() + getHeight() - 100);
                    // Restores the copy taken before the rotation, so the actors drawn next are
                    // unaffected.
                    batch.setTransformMatrix(transform);
                }
            }
        };
        actor.setX(position.getX());
        actor.setY(position.getY());
        // The texture size becomes the click area.
        actor.setBounds(position.getX(), position.getY(), texture.getWidth(), texture.getHeight());
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                found = true;
                listener.onFound();
            }
        });
    }

    /**
     * Replaces the listener; only one can be registered at a time.
     */
    public void onClick(Book.EventListener listener) {
        this.listener = listener;
    }

    /** Releases the font of a book with text; the texture belongs to the AssetLoader. */
    public void dispose() {
        if (font != null) font.dispose();
    }

    public interface EventListener {

        void onFound();
    }
}
