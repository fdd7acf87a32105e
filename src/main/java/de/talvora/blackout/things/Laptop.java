/*
 * A laptop centred on its position that opens a password dialog on each click. The dialog is built
 * once with the screen's password. The callback starts the game's outro only when the dialog
 * reports a won result, and any other result leaves the game as it is.
 */
package de.talvora.blackout.things;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.BlackoutGame;
import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.pwdialog.PasswordDialog;
import de.talvora.blackout.pwdialog.PasswordDialogCallback;
import de.talvora.blackout.valueobjects.Position;

public class Laptop extends Thing {

    Texture texture;
    Stage stage;

    private final PasswordDialog pwDialog;


    public Laptop(String texturePath, Position position, Stage stage, BlackoutGame game, String password) {
        this.stage = stage;
        // One dialog instance is reused for every click, built from the password shared with the
        // other rooms.
        pwDialog = new PasswordDialog(password);
        texture = AssetLoader.instance.getTexture(texturePath);


        actor = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                batch.draw(texture, getX(), getY());
            }
        };
        // Centred on the position with integer halves of the texture size.
        actor.setX(position.getX() - texture.getWidth() / 2);
        actor.setY(position.getY() - texture.getHeight() / 2);
        actor.setSize(texture.getWidth(), texture.getHeight());
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The callback captures the constructor's game reference and runs whenever the
                // dialog reports a result.
                pwDialog.addToStage(stage, result ->  {
                    if (result.equals(PasswordDialogCallback.Result.won)) {
                        game.playOutro();
                    }
                });
            }
        });
    }
}
