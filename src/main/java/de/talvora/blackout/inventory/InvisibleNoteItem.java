/*
 * Makes the note item that Inventory finds by the name "invisibleNote", with a button that shows
 * the paper texture normally and the selected paper texture while checked.
 */
package de.talvora.blackout.inventory;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.talvora.blackout.assetloader.AssetLoader;

public class InvisibleNoteItem extends InventoryItem {

    private final ImageButton button;

    public InvisibleNoteItem() {
        // Both textures come from the AssetManager, so the item can only be built after the
        // AssetLoader finishes loading.
        Drawable drawable = new TextureRegionDrawable(new TextureRegion(AssetLoader.instance.getTexture("inventory/Inventory_Paper.png")));
        Drawable drawableSelected = new TextureRegionDrawable(new TextureRegion(AssetLoader.instance.getTexture("inventory/Inventory_Paper_selected.png")));

        // Up and down use the same drawable, so a press changes the look only once the button
        // becomes checked.
        this.button = new ImageButton(drawable, drawable, drawableSelected);
    }

    @Override
    public ImageButton getImageButton() {
        return this.button;
    }

    @Override
    public String getName() {
        return "invisibleNote";
    }
}
