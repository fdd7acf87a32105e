package de.talvora.blackout.inventory;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import de.talvora.blackout.assetloader.AssetLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared inventory window. All item buttons sit in one ButtonGroup, so checking one unchecks the
 * previously checked one.
 */
public class Inventory {

    /** can be accessed globally along all scenes in the project */
    public static Inventory instance = new Inventory();

    private final Window window;
    private final Table scrollTable;
    private final ButtonGroup buttonGroup;
    private final ScrollPane scrollPane;
    private List<InventoryItem> items;

    private Inventory() {

        window = new Window("Inventar", AssetLoader.instance.getSkin("cleancrispyui/clean-crispy-ui.json"));
        window.setSize(150, 400);
        window.setResizable(false);

        items = new ArrayList<>();

        //the table in the actual scrollpane, so for each new object, only add a new entry into the table
        scrollTable = new Table();
        buttonGroup = new ButtonGroup();

        //initialise the scrollpane
        scrollPane = new ScrollPane(scrollTable, AssetLoader.instance.getSkin("cleancrispyui/clean-crispy-ui.json"));

        Table table = new Table();
        table.add(scrollPane).fill().expand();

        scrollPane.setFadeScrollBars(false);
        scrollPane.setFlickScroll(false);

        window.add(table);

    }

    public void addToStage(Stage stage) {
        stage.addActor(window);
    }

    public void removeFromStage() {
        window.remove();
    }

    /**
     * Each item gets its own row. The items list does not reject duplicates.
     */
    public void addItem(InventoryItem item) {
        //add item to the table
        scrollTable.add(item.getImageButton());
        buttonGroup.add(item.getImageButton());
        scrollTable.row();

        // Aktualisiere die Scrollpane, um den neuen Inhalt anzuzeigen
        scrollPane.validate();

        // A newly added item becomes the selected one.
        item.getImageButton().setChecked(true);
        items.add(item);
    }

    /* Boolean value if the given InventoryItem object is owned by the user or not, if this item does not exist any
    * longer, this will return false, even if the user owned the item once! */
    public boolean hasItem(InventoryItem item) { return this.items.contains(item); }

    /**
     * Matching by name means any held item with that name counts as selected.
     */
    public boolean isSelectedItem(String name) { return getSelectedItem() != null && getSelectedItem().getName().equals(name);  }

    public boolean isSelectedItem(InventoryItem item) { return getSelectedItem() != null && getSelectedItem().equals(item); }

    /* Boolean value if a item with the given id (check InventoryItem implementation to see the corresponding
    * id of each item) is exist or not */
    public boolean hasItem(String name) {
        for (InventoryItem item : this.items)
            if (item.getName().equals(name))
                return true;
        return false;
    }

    /* returns the InventoryItem object that matches the given name (which is defined in the InvetoryItemImpl) */
    public InventoryItem findItem(String name) {
        // Returns the first match if several items share a name, or null when none does.
        for (InventoryItem item : this.items)
            if (item.getName().equals(name))
                return item;
        return null;
    }

    /* removes an item from the inventory and from the stage in a safe way, so that the stage scrolls and the button group
     * DOES NOT contain a reference any longer */
    public void removeItem(InventoryItem item) {

        // The cell itself is removed, not only emptied, so getSelectedItem never meets an empty
        // cell.
        Cell<ImageButton> cell = scrollTable.getCell(item.getImageButton());

        if (cell != null) {
            cell.clearActor();
            scrollTable.getCells().removeValue(cell, true);
            buttonGroup.remove(item.getImageButton());
            scrollPane.validate();
        }
        // Runs even when the button was not in the table, keeping the items list in step.
        items.remove(item);
    }

    public void removeItem(String name) {

        InventoryItem item = this.findItem(name);
        if (item != null)
            this.removeItem(item);
    }

    /**
     * Scans cells in display order and returns null when no button is checked.
     */
    public InventoryItem getSelectedItem() {
        //iterate through all cells of the table and find the checked button
        for (Cell<ImageButton> cell : scrollTable.getCells()) {
            ImageButton imageButton = cell.getActor();

            if (imageButton.isChecked()) {
                for (InventoryItem item : items) {
                    if (item.getImageButton().equals(imageButton)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }


    /* returns the inventory window, e.g. to add it to a stage */
    public Window getWindow() { return this.window; }
}
