/*
 * Builds a modal window that asks for a password, allows three tries and reports a win or loss
 * through a PasswordDialogCallback. The constructor lays out the widgets once. addToStage then
 * stores the callback, clears the text, and sizes, centres and shows the window. From there the
 * Enter handler on the text field drives the outcome. The attempt counter belongs to the instance
 * and addToStage does not reset it, so the count carries over between showings.
 */
package de.talvora.blackout.pwdialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import de.talvora.blackout.assetloader.AssetLoader;

public class PasswordDialog
{
    private final Window window;
    /**
     * Counts down on each wrong entry: 3 to 2 to 1 shows a message, and reaching 0 reports lost.
     */
    private int attemptsLeft = 3;
    private Label errorLabel;
    private TextField passwordTextField;
    private final String password;
    private PasswordDialogCallback callback;

    public PasswordDialog(String password)
    {
        this.password = password;

        Skin skin = AssetLoader.instance.getSkin("cleancrispyui/clean-crispy-ui.json");
        skin.getRegion("button-close");
        window = new Window("Enter Password", skin);

        final Table mainTable = new Table();

        Label label = new Label("Enter the password for your hard drive. But be careful: after 3 wrong attempts, your Bitcoins will be lost forever and ever!", skin);
        label.setWrap(true);
        mainTable.add(label).width(400).padBottom(40);
        mainTable.row();

        passwordTextField = new TextField("", skin);
        passwordTextField.setPasswordMode(true);
        passwordTextField.setPasswordCharacter('#');

        // The listener fires for each typed character, so only Enter (carriage return or newline)
        // checks the text. It reads errorLabel when a key is pressed, which is after the
        // constructor assigns the label below. With 3 attempts left, a wrong entry drops the count
        // to 2 and clears the field; the third wrong entry drops it to 0 and reports lost.
        passwordTextField.setTextFieldListener((textField, c) ->
        {
            if (c == '\r' || c == '\n')
            {
                // A correct password is refused once attemptsLeft has reached 0.
                if (attemptsLeft > 0 && textField.getText().equals(password))
                {
                    errorLabel.setText("You got it!!!");
                    if (callback != null) callback.ended(PasswordDialogCallback.Result.won);
                } else
                {
                    attemptsLeft--;
                    if (attemptsLeft > 0)
                    {
                        errorLabel.setText("You have " + attemptsLeft + " attempts left.");
                        passwordTextField.setText("");
                    } else
                    {
                        errorLabel.setText("You lost all your money! HAHA!!!");
                        if (callback != null) callback.ended(PasswordDialogCallback.Result.lost);
                    }
                }
            }
        });

        mainTable.add(passwordTextField).width(400).padBottom(10);
        mainTable.row();

        errorLabel = new Label("", skin);
        mainTable.add(errorLabel);

        Button closeButton = new Button(skin, "close");
        closeButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                // Closing only removes the window; no result reaches the callback.
                window.remove();
            }
        });

        window.getTitleTable().add(closeButton).padRight(0).padTop(0);

        window.add(mainTable);
    }


    public void removeFromStage()
    {
        window.remove();
    }

    public void addToStage(Stage stage, PasswordDialogCallback callback)
    {
        this.callback = callback;
        errorLabel.setText("");
        passwordTextField.setText("");
        window.setWidth(450);
        window.setHeight(250);
        window.setModal(true);
        // Centres the 450 by 250 window; on a 1920-wide stage, x is 960 - 225 = 735.
        window.setPosition(stage.getWidth() / 2 - window.getWidth() / 2, stage.getHeight() / 2 - window.getHeight() / 2);
        stage.addActor(window);
    }
}
