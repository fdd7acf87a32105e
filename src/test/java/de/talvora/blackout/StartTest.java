package de.talvora.blackout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;

import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.menu.MenuScreen;
import de.talvora.blackout.video.VideoScreen;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void theLauncherLoadsEveryAssetThenPlaysTheIntroAndShowsTheMenu() {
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
    }
}
