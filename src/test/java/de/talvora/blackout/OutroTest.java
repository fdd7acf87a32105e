/*
 * Plays the shortest win: Play on the menu, the laptop, then the right password taken from the
 * GameScreen. It checks that the win label shows, the outro VideoScreen takes over and the
 * launcher thread ends. The outro exits the application, so this test can't share a JVM with the
 * others.
 */
package de.talvora.blackout;

import static de.talvora.blackout.GameDriver.click;
import static de.talvora.blackout.GameDriver.onGl;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import de.talvora.blackout.menu.MenuScreen;
import de.talvora.blackout.screens.GameScreen;
import de.talvora.blackout.video.VideoScreen;

import org.junit.jupiter.api.Test;

/** The win ends the game, so it runs alone in its JVM. */
class OutroTest {

    @Test
    void theRightPasswordWinsAndTheOutroEndsTheGame() throws Exception {
        BlackoutGame game = GameDriver.start();
        GameDriver.waitFor("the menu", () -> game.getScreen() instanceof MenuScreen);
        // Play is the menu's only TextButton.
        click(actor -> actor instanceof TextButton); // Play
        click(779, 478); // laptop
        click(actor -> actor instanceof TextField);

        // The outro may end the game in the next frame, so the answer is read in this one.
        Object[] seen = onGl(() -> {
            String typed = ((GameScreen) game.getScreen()).getPassword() + "\r";
            // Keys go straight to the stage inside this GL call, with no frames waited as
            // GameDriver.type would, so the label and screen are read before the outro can finish.
            for (char c : typed.toCharArray()) GameDriver.stage().keyTyped(c);
            Label label = (Label) GameDriver.find(GameDriver.stage().getRoot(),
                    actor -> actor instanceof Label && ((Label) actor).getText().toString().startsWith("You"));
            return new Object[] {label.getText().toString(), game.getScreen().getClass()};
        });
        assertEquals("You got it!!!", seen[0]);
        assertEquals(VideoScreen.class, seen[1]);
        // ended waits up to the timeout for the launcher thread, which returns only once the
        // application loop stops.
        assertTrue(GameDriver.ended(), "the game ends after the outro");
    }
}
