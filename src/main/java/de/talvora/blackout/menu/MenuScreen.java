/*
 * Shows the main menu: a stage with one full-window table whose background is the menu texture and
 * whose only button, Play, plays a sound and calls game.startGame. The constructor makes the stage
 * the input processor. Render clears to black, then acts and draws the stage. Hide disposes the
 * stage, so a hidden MenuScreen can't be shown again.
 */
package de.talvora.blackout.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.ScreenUtils;

import de.talvora.blackout.BlackoutGame;
import de.talvora.blackout.assetloader.AssetLoader;

/**
 * Main menu: the background and one Play button that starts the game.
 */
public class MenuScreen extends ScreenAdapter {

    private final Stage stage;

    public MenuScreen(BlackoutGame game) {
        stage = new Stage();
        // Clicks reach the Play button only while this stage is the input processor.
        Gdx.input.setInputProcessor(stage);

        Table table = new Table();
        table.setFillParent(true);
        table.setBackground(new TextureRegionDrawable(AssetLoader.instance.getTexture("menu_background.jpeg")));

        TextButton playButton = new TextButton("Play", AssetLoader.instance.getSkin("quantumhorizonui/quantum-horizon-ui.json"));
        playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AssetLoader.instance.getSound("sounds/menuPlay.mp3").play();
                game.startGame();
            }
        });
        table.add(playButton);
        stage.addActor(table);
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera, so the table keeps filling the window after a resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void hide() {
        stage.dispose();
    }
}
