package de.talvora.blackout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import de.talvora.blackout.desktop.DesktopLauncher;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Starts the real game once in this JVM, as the launcher does, in a real window, and drives it on
 * its GL thread: work through Gdx.app.postRunnable, clicks and keys through the input processor.
 */
public final class GameDriver {

    private static final long TIMEOUT_SECONDS = 60;

    private static Thread launcher;

    private GameDriver() {
    }

    /** Starts the launcher on its own thread, once, and returns the game once its loop runs. */
    public static BlackoutGame start() {
        if (launcher == null) {
            launcher = new Thread(() -> DesktopLauncher.main(new String[0]), "blackout");
            launcher.setDaemon(true);
            launcher.start();
        }
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(TIMEOUT_SECONDS);
        while (Gdx.app == null) {
            if (System.nanoTime() > deadline) throw new AssertionError("the application did not start");
            sleep();
        }
        return onGl(() -> (BlackoutGame) Gdx.app.getApplicationListener());
    }

    /** Runs the call on the GL thread, between two frames, and returns its result. */
    public static <T> T onGl(Callable<T> call) {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            return result.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError("GL thread call failed", e);
        }
    }

    /** Waits, frame by frame, until the condition read on the GL thread holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(TIMEOUT_SECONDS);
        while (!onGl(condition::getAsBoolean)) {
            if (System.nanoTime() > deadline) throw new AssertionError("timed out waiting for " + what);
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
    }

    /** Whether the game has ended: its loop stopped and the launcher returned, within the timeout. */
    public static boolean ended() throws InterruptedException {
        launcher.join(TimeUnit.SECONDS.toMillis(TIMEOUT_SECONDS));
        return !launcher.isAlive();
    }

    /** Lets the game render a few frames, so actors get their bounds and events settle. */
    public static void frames(int count) {
        for (int i = 0; i < count; i++) onGl(() -> null);
    }

    /** The stage that takes the input now; read it on the GL thread. */
    public static Stage stage() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    /** A left click at a point of the current stage, in its world coordinates. */
    public static void click(float x, float y) {
        Vector2 screen = onGl(() -> stage().stageToScreenCoordinates(new Vector2(x, y)));
        clickWindow((int) screen.x, (int) screen.y);
    }

    /** A left click at a point of the window, in y-down screen coordinates. */
    public static void clickWindow(int x, int y) {
        onGl(() -> {
            InputProcessor processor = Gdx.input.getInputProcessor();
            processor.touchDown(x, y, 0, Input.Buttons.LEFT);
            processor.touchUp(x, y, 0, Input.Buttons.LEFT);
            return null;
        });
        frames(2);
    }

    /** A left click on the middle of the first actor of the current stage that matches. */
    public static void click(Predicate<Actor> which) {
        Vector2 centre = onGl(() -> {
            Actor actor = find(stage().getRoot(), which);
            if (actor == null) throw new AssertionError("nothing to click");
            return actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        });
        click(centre.x, centre.y);
    }

    /** Types the text into whatever has the keyboard focus. */
    public static void type(String text) {
        onGl(() -> {
            for (char c : text.toCharArray()) Gdx.input.getInputProcessor().keyTyped(c);
            return null;
        });
        frames(1);
    }

    /** The first actor in the group or below it that matches, in drawing order, or null. */
    public static Actor find(Group group, Predicate<Actor> which) {
        for (Actor actor : group.getChildren()) {
            if (which.test(actor)) return actor;
            if (actor instanceof Group) {
                Actor found = find((Group) actor, which);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Reads a field the game keeps to itself, such as the active room. */
    public static Object read(Object owner, String field) throws ReflectiveOperationException {
        Field declared = owner.getClass().getDeclaredField(field);
        declared.setAccessible(true);
        return declared.get(owner);
    }
}
