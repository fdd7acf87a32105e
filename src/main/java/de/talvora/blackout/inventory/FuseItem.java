/*
 * Makes the fuse inventory item, whose button shows the normal fuse texture when up or pressed and
 * the selected texture when checked, which Inventory uses to find the selected item.
 */
package de.talvora.blackout.inventory;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import de.talvora.blackout.assetloader.AssetLoader;

public class FuseItem extends InventoryItem {

    private final ImageButton button;

    public FuseItem() {
        // AssetManager.get throws if the textures are not loaded yet, so create this item only
        // after loading ends.
        Drawable drawable = new TextureRegionDrawable(new TextureRegion(AssetLoader.instance.getTexture("inventory/fuse.png")));
        Drawable drawableSelected = new TextureRegionDrawable(new TextureRegion(AssetLoader.instance.getTexture("inventory/fuse_selected.png")));

        this.button = new ImageButton(drawable, drawable, drawableSelected);
    }

    @Override
    ImageButton getImageButton() {
        return this.button;
    }

    @Override
    public String getName() {
        return "fuse";
    }
}
