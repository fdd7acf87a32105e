/*
 * Plays one running game through its rooms and checks the results. It clicks at world coordinates
 * of the 1920x1080 room layout, reads state on the GL thread (often private fields, by reflection)
 * and reads back pixels from a freshly drawn frame. All tests share one window, started once in
 * @BeforeAll. @BeforeEach installs an empty Inventory and restarts the game, so no items carry
 * over. Helpers at the end build the common routes, such as reaching the bedroom, the basement or
 * the fuse, from the same clicks the tests use.
 */
package de.talvora.blackout;

import static de.talvora.blackout.GameDriver.click;
import static de.talvora.blackout.GameDriver.clickWindow;
import static de.talvora.blackout.GameDriver.frames;
import static de.talvora.blackout.GameDriver.onGl;
import static de.talvora.blackout.GameDriver.read;
import static de.talvora.blackout.GameDriver.stage;
import static de.talvora.blackout.GameDriver.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;

import de.talvora.blackout.bitcoin.BitcoinCounter;
import de.talvora.blackout.inventory.Inventory;
import de.talvora.blackout.inventory.InventoryItem;
import de.talvora.blackout.menu.MenuScreen;
import de.talvora.blackout.rooms.Basement;
import de.talvora.blackout.rooms.Bedroom;
import de.talvora.blackout.rooms.Office;
import de.talvora.blackout.screens.GameScreen;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.lang.reflect.Constructor;
import java.util.function.Predicate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Plays the game in one window: each test starts a new game from an empty inventory. */
class GameTest {

    private static BlackoutGame game;

    @BeforeAll
    static void startTheGame() {
        game = GameDriver.start();
        // start returns once the application loop runs, but the intro plays first, so nothing
        // touches a screen before the menu is up.
        GameDriver.waitFor("the menu", () -> game.getScreen() instanceof MenuScreen);
    }

    /** A new game, with a new inventory as the program has when it starts. */
    @BeforeEach
    void newGame() {
        onGl(() -> {
            // Inventory's no-argument constructor isn't public, so it is made accessible and a new
            // empty instance replaces the singleton before the restart.
            Constructor<Inventory> inventory = Inventory.class.getDeclaredConstructor();
            inventory.setAccessible(true);
            Inventory.instance = inventory.newInstance();
            game.startGame();
            return null;
        });
        // Two frames let the new screen lay out its actors before the first click.
        frames(2);
    }

    @Test
    void playInTheMenuStartsTheGameInTheOffice() throws Exception {
        onGl(() -> {
            game.startMenu();
            return null;
        });
        frames(2);
        // The Play button is found by its label, so the click lands on its centre wherever the
        // table placed it.
        click(text("Play"));
        assertTrue(onGl(() -> game.getScreen() instanceof GameScreen));
        assertEquals(Office.class, room());

        // Resized on the menu, Play is clicked where it is drawn: the middle of the window.
        Viewport viewport = (Viewport) onGl(() -> read(game, "viewport"));
        try {
            onGl(() -> {
                game.startMenu();
                // The resize is requested on the GL thread, but the window reports the new size
                // later, hence the wait on the game's viewport.
                return Gdx.graphics.setWindowedMode(1280, 720);
            });
            GameDriver.waitFor("the resize", () -> viewport.getScreenWidth() == 1280);
            frames(2);
            // clickWindow takes y-down window coordinates, so half the width and half the height
            // is the centre at any size.
            clickWindow(onGl(Gdx.graphics::getWidth) / 2, onGl(Gdx.graphics::getHeight) / 2);
            assertTrue(onGl(() -> game.getScreen() instanceof GameScreen), "Play starts the game after a resize");
            assertEquals(Office.class, room());
        } finally {
            onGl(() -> Gdx.graphics.setWindowedMode(1920, 1080));
            GameDriver.waitFor("the first size", () -> viewport.getScreenWidth() == 1920);
        }
    }

    @Test
    void pickedItemsShowSelectedAndAUsedItemLeavesNoneSelected() throws Exception {
        click(1541, 297); // flower pot
        assertEquals(1, itemsShown());
        assertEquals("key", selected());
        toBasement();
        click(950, 210); // jemmy
        assertEquals(2, itemsShown());
        assertEquals("jemmy", selected());
        select(0);
        assertEquals("key", selected());

        click(1250, 310); // ladder
        // Using the key removes it and clears the selection, rather than passing the selection to
        // the jemmy.
        click(400, 515); // door, with the key
        assertEquals(1, itemsShown());
        assertNull(selected());
        select(0);
        assertEquals("jemmy", selected());
    }

    @Test
    void theFlowerPotGivesOneKeyThatOpensTheDoorToTheBedroomAndBack() throws Exception {
        // Without the key, the two clicks that open and pass the door below leave the player in
        // the office.
        click(400, 515);
        click(400, 515);
        assertEquals(Office.class, room(), "the door is locked without the key");

        click(1541, 297);
        // A second click on the pot gives nothing more, so one item is shown.
        click(1541, 297);
        assertEquals(1, itemsShown());
        // With the key, the first click unlocks and uses it up; only the next click goes through.
        click(400, 515);
        assertFalse(onGl(() -> Inventory.instance.hasItem("key")), "the key is used up");
        assertEquals(Office.class, room());
        click(400, 515);
        assertEquals(Bedroom.class, room());
        click(1162, 378); // bedroom door
        assertEquals(Office.class, room());
    }

    @Test
    void theBookOpensOnTheRiddleAndClosesOnAClick() {
        assertNull(hit(850, 350));
        // Taken before any book is drawn, so it can be compared once two books lie open.
        int background = pixels(930, 220, 1, 1).getPixel(0, 0);
        click(1387, 685);
        // Nothing was hit here before the click, so a hit now can only be the open book.
        assertTrue(hit(850, 350) != null, "the open book is shown");
        click(850, 350);
        assertNull(hit(850, 350));

        // Opened twice, the second book lies on the first, not turned with the riddle's text.
        click(1387, 685);
        click(1387, 685);
        assertEquals(background, pixels(930, 220, 1, 1).getPixel(0, 0), "the second book is drawn in its place");
    }

    @Test
    void theCarpetMovesThenLeadsToTheBasementAndTheLadderBack() throws Exception {
        click(622, 230);
        assertEquals(Office.class, room());
        click(622, 230);
        assertEquals(Basement.class, room());
        click(1250, 310);
        assertEquals(Office.class, room());
    }

    @Test
    void theDarkBasementIsLitOnlyUnderTheMaskThatFollowsThePointerWhileHeld() throws Exception {
        toBasement();
        assertTrue(dark(300, 800));

        // This test moves the system mouse at desktop coordinates, unlike the other tests, which
        // call the input processor directly.
        Robot robot = new Robot();
        Vector2 pointer = onGl(() -> {
            Lwjgl3Window window = ((Lwjgl3Graphics) Gdx.graphics).getWindow();
            Vector2 screen = stage().stageToScreenCoordinates(new Vector2(300, 800));
            // The stage point becomes a window point, and adding the window's position gives the
            // desktop point the Robot needs.
            return screen.add(window.getPositionX(), window.getPositionY());
        });
        robot.mouseMove((int) pointer.x, (int) pointer.y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        frames(3);
        assertFalse(dark(300, 800), "the mask follows the held pointer");
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // Moving 1400 pixels right after the release leaves (300, 800) lit while (1700, 800) stays
        // dark.
        robot.mouseMove((int) pointer.x + 1400, (int) pointer.y);
        frames(3);
        assertFalse(dark(300, 800), "the mask stays when the button is up");
        assertTrue(dark(1700, 800));
    }

    @Test
    void theDeskOpensOnceWithTheJemmyAndGivesTheInvisibleNote() throws Exception {
        click(1541, 297);
        click(988, 471); // desk, with the key
        // Clicking the desk with the key selected gives no note.
        assertFalse(onGl(() -> Inventory.instance.hasItem("invisibleNote")));

        toBasement();
        click(950, 210);
        assertNull(hit(950, 210), "the jemmy leaves the basement");
        click(1250, 310);
        click(988, 471);
        assertEquals("invisibleNote", selected());
        // The rows hold key, jemmy and note. Row 1 is the jemmy, and clicking the opened desk
        // again still leaves three items.
        select(1);
        click(988, 471);
        assertEquals(3, itemsShown());
    }

    @Test
    void theSafeBehindThePictureOpensOn927AndGivesTheFuse() throws Exception {
        toBedroom();
        click(358, 460); // picture
        // The picture is clicked first; the safe lies behind it at almost the same point.
        click(362, 462); // safe
        press("123");
        // The pad is open while a button labelled 1 is shown.
        assertTrue(shown(text("1")), "a wrong code keeps the pad");
        press("9");
        // The close button is the first actor whose class is exactly Button; TextButton and
        // ImageButton, as subclasses, don't match.
        click(actor -> actor.getClass() == Button.class); // close
        assertFalse(shown(text("1")));
        click(362, 462);
        press("27"); // the 9 pressed before closing counts
        assertFalse(shown(text("1")), "the right code closes the pad");

        assertTrue(hit(360, 520) != null, "the fuse is shown");
        click(360, 480);
        assertEquals("fuse", selected());
        assertNull(hit(360, 520));
    }

    @Test
    void theFuseBoxTakesOnlyASelectedFuseAndLightsTheBasement() throws Exception {
        takeFuse();
        toBasement();
        click(950, 210);
        // The jemmy, picked last, is selected, so the fuse box leaves the fuse in the inventory
        // and the basement dark.
        click(1495, 500); // fuse box, with the jemmy
        assertTrue(onGl(() -> Inventory.instance.hasItem("fuse")));
        assertTrue(dark(1700, 800));

        // Row 0 holds the fuse from takeFuse.
        select(0);
        click(1495, 500);
        assertFalse(onGl(() -> Inventory.instance.hasItem("fuse")));
        assertFalse(dark(1700, 800));
    }

    @Test
    void theSolariumShowsThePasswordNoteOnlyInTheLightWithTheNoteSelected() throws Exception {
        // Collects fuse, jemmy and note, then goes down while the basement is still dark.
        takeFuse();
        toBasement();
        click(950, 210);
        click(1250, 310);
        click(988, 471);
        toBasement();
        click(459, 325); // solarium, in the dark
        assertNull(hit(1000, 600));

        select(0);
        click(1495, 500);
        // Once the fuse is used, the rows shift: row 0 is the jemmy and row 1 the note.
        select(0);
        click(459, 325); // with the jemmy
        assertNull(hit(1000, 600));
        select(1);
        click(459, 325);
        assertTrue(hit(1000, 600) != null, "the note is shown");
        // The note's text, read three private fields deep, must equal the password the screen
        // hands out.
        assertEquals(onGl(() -> ((GameScreen) game.getScreen()).getPassword()),
                onGl(() -> read(read(read(game.getScreen(), "basement"), "note"), "content")));
        click(700, 400); // the lower left of the note, centred on the middle of the room
        assertNull(hit(1000, 600));
    }

    @Test
    void theLaptopGivesThreeTriesAcrossClosingThenRefusesEvenTheRightPassword() {
        click(779, 478);
        // The field must be clicked to take the keyboard focus before typing.
        click(actor -> actor instanceof TextField);
        // The carriage return submits the entry; a wrong one counts down the tries and empties the
        // field.
        type("1\r");
        assertTrue(shown(text("You have 2 attempts left.")));
        assertEquals("", onGl(() -> ((TextField) GameDriver.find(stage().getRoot(), a -> a instanceof TextField)).getText()));
        click(actor -> actor.getClass() == Button.class);
        assertFalse(shown(actor -> actor instanceof TextField));

        // Closing and reopening keeps the count, so the next wrong try leaves 1.
        click(779, 478);
        click(actor -> actor instanceof TextField);
        type("2\r");
        assertTrue(shown(text("You have 1 attempts left.")));
        type("3\r");
        assertTrue(shown(text("You lost all your money! HAHA!!!")));

        click(actor -> actor.getClass() == Button.class);
        click(779, 478);
        click(actor -> actor instanceof TextField);
        // After three wrong tries, even the right password gets the loss message, and the game
        // goes on.
        type(onGl(() -> ((GameScreen) game.getScreen()).getPassword()) + "\r");
        assertTrue(shown(text("You lost all your money! HAHA!!!")));
        assertTrue(onGl(() -> game.getScreen() instanceof GameScreen));
    }

    @Test
    void theCounterShowsTwoMillionLessOneForEachFrame() throws Exception {
        // The restart and the frame id share one GL call. The amount is then read with the frame
        // id in another, because frames(5) may let more frames pass. With ids 100 and 106, for
        // example, the amount must be 2000000 - 6 = 1999994.
        long start = onGl(() -> {
            game.startGame();
            return Gdx.graphics.getFrameId();
        });
        frames(5);
        long[] now = onGl(() -> new long[] {Gdx.graphics.getFrameId(),
                ((BitcoinCounter) read(game.getScreen(), "bitcoinCounter")).getAmount()});
        assertEquals(2000000 - (now[0] - start), now[1]);

        // The office background is one colour, so any other pixel where the counter stands is its text.
        Pixmap counter = pixels(50, 20, 200, 30);
        // A pixel far from the counter gives the background colour.
        int background = pixels(1800, 1000, 1, 1).getPixel(0, 0);
        boolean drawn = false;
        // Any pixel of the 200x30 area that differs from the background counts as drawn text.
        for (int x = 0; x < 200; x++) for (int y = 0; y < 30; y++) drawn |= counter.getPixel(x, y) != background;
        assertTrue(drawn, "the amount is drawn at the bottom left");
    }

    /**
     * Picks the key, then uses two door clicks, one to unlock and one to pass.
     */
    private static void toBedroom() {
        click(1541, 297);
        click(400, 515);
        click(400, 515);
    }

    /** Takes the fuse from the safe and comes back to the Office, holding only the fuse. */
    private static void takeFuse() {
        toBedroom();
        click(358, 460);
        click(362, 462);
        // 927 opens the safe; the fuse is taken and the bedroom door leads back.
        press("927");
        click(360, 480);
        click(1162, 378);
    }

    /** Moves the carpet, unless it was moved before, and goes down. */
    private static void toBasement() throws Exception {
        click(622, 230);
        // A carpet moved earlier takes the player down on the first click, so a second click is
        // made only while still in the office.
        if (room() != Basement.class) click(622, 230);
    }

    private static void press(String digits) {
        // Each digit button is found by its label, so the pad's layout doesn't matter.
        for (char digit : digits.toCharArray()) click(text(String.valueOf(digit)));
    }

    /** Clicks the item button in the given row of the inventory window. */
    private static void select(int row) {
        ImageButton button = onGl(() -> buttons().get(row));
        // The button is taken first and then found again by identity, so the click lands on its
        // centre.
        click(actor -> actor == button);
    }

    private static int itemsShown() {
        return onGl(() -> buttons().size);
    }

    /** The item buttons in the inventory window, top row first. */
    private static Array<ImageButton> buttons() {
        Array<ImageButton> buttons = new Array<>();
        // The predicate adds each ImageButton and always answers false, so find walks the whole
        // window in drawing order.
        GameDriver.find(Inventory.instance.getWindow(), actor -> {
            if (actor instanceof ImageButton) buttons.add((ImageButton) actor);
            return false;
        });
        return buttons;
    }

    private static String selected() {
        return onGl(() -> {
            InventoryItem item = Inventory.instance.getSelectedItem();
            return item == null ? null : item.getName();
        });
    }

    private static Class<?> room() throws Exception {
        // activeRoom is private to the screen, so it is read by reflection; its class names the
        // room.
        return onGl(() -> read(game.getScreen(), "activeRoom").getClass());
    }

    private static Actor hit(float x, float y) {
        // With touchable set to true, only touchable actors count as hits.
        return onGl(() -> stage().hit(x, y, true));
    }

    private static boolean shown(Predicate<Actor> which) {
        return onGl(() -> GameDriver.find(stage().getRoot(), which) != null);
    }

    private static Predicate<Actor> text(String text) {
        // A digit button and a message label are both matched by their exact text.
        return actor -> actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)
                || actor instanceof Label && ((Label) actor).getText().toString().equals(text);
    }

    private static boolean dark(int x, int y) {
        // getPixel returns RGBA8888; shifting out the 8 alpha bits leaves RGB, which is zero only
        // for black.
        return (pixels(x, y, 1, 1).getPixel(0, 0) >>> 8) == 0;
    }

    /** The pixels of a part of a frame that the game has just drawn, in RGBA. */
    private static Pixmap pixels(int x, int y, int width, int height) {
        return onGl(() -> {
            // Rendering in the same GL call means the read-back shows the current state, with no
            // frame passing between a change and the read.
            game.render();
            return Pixmap.createFromFrameBuffer(x, y, width, height);
        });
    }
}
