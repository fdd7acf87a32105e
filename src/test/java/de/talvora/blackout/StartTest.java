/*
 * Checks the launch: the window opens at 1920x1080, the screens go from none to the intro
 * VideoScreen to the MenuScreen, and by then no queued asset is left to load. A runnable that
 * reposts itself samples game.getScreen() once per frame until the menu shows. A square window
 * then tests letterboxing through the game's private viewport.
 */
package de.talvora.blackout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;

import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.menu.MenuScreen;
import de.talvora.blackout.video.VideoScreen;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void theLauncherLoadsEveryAssetThenPlaysTheIntroAndShowsTheMenu() throws Exception {
        BlackoutGame game = GameDriver.start();
        assertEquals(1920, (int) GameDriver.onGl(() -> Gdx.graphics.getWidth()));
        assertEquals(1080, (int) GameDriver.onGl(() -> Gdx.graphics.getHeight()));

        // Records each screen the game shows, frame by frame, until the menu.
        Array<Class<?>> shown = new Array<>();
        Runnable watcher = new Runnable() {
            @Override
            public void run() {
                Screen screen = game.getScreen();
                Class<?> type = screen == null ? null : screen.getClass();
                // Only changes are recorded, so a screen kept for many frames appears once, and
                // null marks frames with no screen yet.
                if (shown.isEmpty() || shown.peek() != type) shown.add(type);
                if (!(screen instanceof MenuScreen)) Gdx.app.postRunnable(this);
            }
        };
        GameDriver.onGl(() -> {
            watcher.run();
            return null;
        });
        GameDriver.waitFor("the menu", () -> game.getScreen() instanceof MenuScreen);

        assertTrue(GameDriver.onGl(AssetLoader.instance::update), "every queued asset is loaded");
        assertEquals(Array.with(null, VideoScreen.class, MenuScreen.class), GameDriver.onGl(() -> shown));

        // A resize keeps the aspect ratio: a square window shows the world letterboxed.
        GameDriver.onGl(() -> Gdx.graphics.setWindowedMode(960, 960));
        Viewport viewport = (Viewport) GameDriver.onGl(() -> GameDriver.read(game, "viewport"));
        GameDriver.waitFor("the resize", () -> viewport.getScreenWidth() == 960);
        // A 16:9 world in a 960-pixel-wide window is 960*1080/1920 = 540 rows high.
        assertEquals(540, (int) GameDriver.onGl(viewport::getScreenHeight));
        // The bars share the rest: (960 - 540) / 2 = 210 below the world.
        assertEquals(210, (int) GameDriver.onGl(viewport::getScreenY));
    }
}
