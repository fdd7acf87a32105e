package de.talvora.blackout;

import com.badlogic.gdx.Gdx;

import de.talvora.blackout.desktop.DesktopLauncher;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the real game once in this JVM, as the launcher does, in a real window, and drives it on
 * its GL thread through Gdx.app.postRunnable.
 */
public final class GameDriver {

    private static final long TIMEOUT_SECONDS = 60;

    private GameDriver() {
    }

    /** Starts the launcher on its own thread and returns the game once its loop runs. */
    public static BlackoutGame start() {
        Thread thread = new Thread(() -> DesktopLauncher.main(new String[0]), "blackout");
        thread.setDaemon(true);
        thread.start();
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
}
