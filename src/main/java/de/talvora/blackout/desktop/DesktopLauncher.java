package de.talvora.blackout.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import de.talvora.blackout.BlackoutGame;

/**
 * Starts the game in a 1920x1080 window; the rooms are laid out for that size.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Blackout");
        config.setWindowedMode(1920, 1080);
        new Lwjgl3Application(new BlackoutGame(), config);
    }
}
