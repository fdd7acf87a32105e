/*
 * Makes the jemmy item, named "jemmy" for Inventory lookups, whose button shows the selected jemmy
 * texture while checked and the plain one otherwise.
 */
package de.talvora.blackout.inventory;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.talvora.blackout.assetloader.AssetLoader;

public class JemmyItem extends InventoryItem {

    /**
     * Set once in the constructor and returned by every getImageButton call, so Inventory always
     * finds the same button.
     */
    private ImageButton button;

    public JemmyItem() {
        // The AssetManager throws here unless the AssetLoader has finished loading these textures.
        Drawable drawable = new TextureRegionDrawable(new TextureRegion(AssetLoader.instance.getTexture("inventory/item_jemmy.png")));
        Drawable drawableSelected = new TextureRegionDrawable(new TextureRegion(AssetLoader.instance.getTexture("inventory/item_jemmy_selected.png")));

        this.button = new ImageButton(drawable, drawable, drawableSelected);
    }

    @Override
    public ImageButton getImageButton() {
        return this.button;
    }

    @Override
    public String getName() {
        return "jemmy";
    }
}
