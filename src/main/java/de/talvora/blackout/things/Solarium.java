/*
 * Draws the solarium texture as a clickable actor placed from its lower-left position. A click
 * raises showNote only when two conditions hold at that moment: the inventory's selected item is
 * the one with id invisibleNote, and the shared FuseBox reports that it is activated. In every
 * other case the click does nothing.
 */
package de.talvora.blackout.things;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.inventory.Inventory;
import de.talvora.blackout.inventory.InventoryItem;
import de.talvora.blackout.inventory.InvisibleNoteItem;
import de.talvora.blackout.valueobjects.Position;


public class Solarium extends Thing {

    private final FuseBox fuseBox;
    private final Texture texture;
    private EventListener eventListener;
    private final InventoryItem invisibleNote;

    public interface EventListener {
        void showNote();
    }

    public Solarium(FuseBox fuseBox, Position position) {
        this.fuseBox = fuseBox;
        this.texture = AssetLoader.instance.getTexture("Level_2/Level_2_Solarium.png");
        this.invisibleNote = new InvisibleNoteItem();
        // The no-op default keeps clicks harmless until onClick sets a listener.
        this.eventListener = () -> {};

        actor = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(texture, getX(), getY());
            }
        };
        actor.setX(position.getX());
        actor.setY(position.getY());
        actor.setBounds(position.getX(), position.getY(), texture.getWidth(), texture.getHeight());
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Both checks are re-evaluated on each click, so the order of selecting the item
                // and activating the fuse box does not matter; with the fuse box activated but no
                // item selected, no note is shown.
                if (Inventory.instance.isSelectedItem("invisibleNote")) {
                    if (fuseBox.isActivated()) {
                        eventListener.showNote();
                    }
                }
            }
        });
    }

    public void onClick(EventListener eventListener) {
        this.eventListener = eventListener;
    }
}
