/*
 * Base for things with a locked and an unlocked look. The actor is positioned once, centred by the
 * locked texture's size, and its bounds are reset on every draw to match the current state. A
 * locked thing draws its locked texture. An unlocked thing draws its unlocked texture 25 pixels
 * lower, or draws nothing but stays clickable when it has no unlocked texture. Subclasses add
 * click handling and may override unlock.
 */
package de.talvora.blackout.things;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.valueobjects.Position;

public abstract class LockableThing extends Thing {
    protected Texture lockedTexture;
    protected Texture unlockedTexture;
    /**
     * Only unlock changes this after construction, and only from true to false.
     */
    protected boolean locked;


    public LockableThing(String lockedTexturePath, String unlockedTexturePath, Position position) {
        // The three-argument form always starts locked.
        this(lockedTexturePath, unlockedTexturePath, position, true);

    }

    /**
     * The Boolean is unboxed on assignment, so it must not be null.
     */
    public LockableThing(String lockedTexturePath, String unlockedTexturePath, Position position, Boolean locked) {
        this.locked = locked;
        this.lockedTexture = AssetLoader.instance.getTexture(lockedTexturePath);
        // The unlocked texture is optional; draw checks for null before using it.
        if(unlockedTexturePath != null) {
            this.unlockedTexture = AssetLoader.instance.getTexture(unlockedTexturePath);
        }
        actor = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                if (isLocked()) {
                    // The bounds are set on every frame from the current texture, so the hit area
                    // follows the state; before the first draw the actor has no size.
                    setBounds(getX(), getY(), lockedTexture.getWidth(), lockedTexture.getHeight());
                    batch.draw(lockedTexture, getX(), getY());
                } else if (unlockedTexture != null) {
                    setBounds(getX(), getY(), unlockedTexture.getWidth(), unlockedTexture.getHeight());
                    batch.draw(unlockedTexture, getX(), getY() - 25);
                } else {
                    // no unlocked texture: stay clickable but draw nothing
                    setBounds(getX(), getY(), lockedTexture.getWidth(), lockedTexture.getHeight());
                }
            }
        };
        // Centred by the locked texture. For a position of (500, 200) and a 100x60 texture, the
        // actor sits at (450, 170).
        actor.setX(position.getX() - this.lockedTexture.getWidth() / 2);
        actor.setY(position.getY() - this.lockedTexture.getHeight() / 2);
    }


    /**
     * Door overrides this, so its side effects run on every unlock.
     */
    public void unlock() {
        locked = false;
    }

    public boolean isLocked() {
        return locked;
    }



}
