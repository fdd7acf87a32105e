package de.talvora.blackout.assetloader;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that owns one AssetManager. Paths are only queued by loadAssets(). Every getter fails
 * until update() has returned true, because AssetManager.get refuses assets that are not loaded
 * yet.
 */
public class AssetLoader {

    public static AssetLoader instance = new AssetLoader();

    private final AssetManager assets;

    /** impacts ALL types of sounds, mp3, wav and ogg included */
    private final List<String> sounds;

    /** the [[PATH]]/[[FILENAME]] of a skin (.json) ONLY */
    private final List<String> skins;

    /** impacts textures asset and image assets (in resources and graphics) */
    private final List<String> textures;

    /**
     * The paths listed here are the exact keys the getters expect. A getter called with any other
     * path fails, because that path was never queued.
     */
    private AssetLoader() {

        assets = new AssetManager();
        sounds = new ArrayList<>();
        skins = new ArrayList<>();
        textures = new ArrayList<>();

        //add assets to each list
        sounds.add("sounds/door.mp3");
        sounds.add("sounds/menuPlay.mp3");

        // #################################
        // #### SOUNDS TUTORIAL NOTEBOOK ###
        // #################################

        sounds.add("sounds/success_action.mp3");
        sounds.add("sounds/beep_input.mp3");
        sounds.add("sounds/beep_fail.mp3");
        sounds.add("sounds/beep_success.mp3");

        // ###############################
        // ### SKINS TUTORIAL NOTEBOOK ###
        // ###############################

        skins.add("cleancrispyui/clean-crispy-ui.json");

        skins.add("quantumhorizonui/quantum-horizon-ui.json");

        // ################################
        // ### TEXTURE TUTORIAL NOTEBOOK ##
        // ################################

        textures.add("inventory/fuse.png");
        textures.add("inventory/fuse_selected.png");
        textures.add("inventory/item_jemmy.png");
        textures.add("inventory/item_jemmy_selected.png");
        textures.add("inventory/Inventory_Paper.png");
        textures.add("inventory/Inventory_Paper_selected.png");
        textures.add("inventory/Inventory_Key.png");
        textures.add("inventory/Inventory_Key_selected.png");

        textures.add("Level_1/Level_1_Basic.png");
        textures.add("Level_1/Level_1_Book.png");
        textures.add("Level_1/Level_1_Book_Open.png");
        textures.add("Level_1/Level_1_Carpet_Closed.png");
        textures.add("Level_1/Level_1_Carpet_Open.png");
        textures.add("Level_1/Level_1_Door_Closed.png");
        textures.add("Level_1/Level_1_Door_Open.png");
        textures.add("Level_1/Level_1_Drawer_Closed.png");
        textures.add("Level_1/Level_1_Drawer_Open.png");
        textures.add("Level_1/Level_1_Key.png");
        textures.add("Level_1/Level_1_Laptop.png");
        textures.add("Level_1/Level_1_Paper.png");
        textures.add("Level_1/Level_1_Plant.png");
        textures.add("Level_1/Level_1_Light_Mask.png");

        textures.add("Level_2/Level_2.png");
        textures.add("Level_2/Level_2_Ladder.png");
        textures.add("Level_2/Level_2_Fusebox.png");
        textures.add("Level_2/Level_2_Jemmy.png");
        textures.add("Level_2/Level_2_Solarium.png");
        textures.add("Level_2/Level_2_Note.png");

        textures.add("Level_3/Level_3_Basic.png");
        textures.add("Level_3/Level_3_Picture.png");
        textures.add("Level_3/Level_3_Safe.png");
        textures.add("Level_3/Level_3_Safe_Open.png");
        textures.add("Level_3/Level_3_Fuse.png");

        textures.add("menu_background.jpeg");
        textures.add("basement.jpg");
    }


    /* These methods below are template 1:1 method as you known from the scene2D ui framework, just to make it
    very convenient to access a loaded asset */

    public Skin getSkin(String fileName) {
        // fileName must match a queued skin path exactly, e.g.
        // "cleancrispyui/clean-crispy-ui.json".
        return this.assets.get(fileName, Skin.class);
    }

    public Sound getSound(String fileName) {
        return this.assets.get(fileName, Sound.class);
    }

    public Texture getTexture(String fileName) {
        return this.assets.get(fileName, Texture.class);
    }


    /* this method is invoked by the BlackoutGame to register all resources with the AssetManager object
    of the LibGDXFramework
    * Doesn't load the assets immediately! Call AssetLoader:update() to confirm all assets are loaded*/
    public void loadAssets() {

        // Sounds are queued first, then textures, then skins. AssetManager resolves a skin's own
        // dependencies itself.
        for (String fileName : sounds) {
            assets.load(fileName, Sound.class);
        }

        for (String fileName : textures) {
            assets.load(fileName, Texture.class);
        }

        for (String fileName : skins) {
            assets.load(fileName, Skin.class);
        }
    }

    /*Boolean whether the async loading from disc has finished or not. Must be continuously called each frame until
    the assets are loaded.*/
    public boolean update() {
        // Each call advances loading by one step. It must be repeated every frame, and it stays
        // true once everything is loaded.
        return assets.update();
    }

    /*disposes all loaded assets*/
    public void dispose() {
        // Disposes the AssetManager together with every loaded asset. Sounds, textures and skins
        // handed out earlier are then invalid.
        assets.dispose();
    }
}
