/*
 * Runs the game's top-level flow as a two-state machine. create() builds one camera, a FitViewport
 * and a HUD Stage that takes all input, queues every asset and enters LOADING. While loading,
 * render() polls the AssetLoader each frame and draws no screen. Once loading finishes it shows
 * the intro video and switches to DEFAULT, where Game.render() draws the active screen. The public
 * start and play methods swap screens, and the game screen is given the shared camera, viewport
 * and stage.
 */
package de.talvora.blackout;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import de.talvora.blackout.assetloader.AssetLoader;
import de.talvora.blackout.menu.MenuScreen;
import de.talvora.blackout.screens.GameScreen;
import de.talvora.blackout.video.VideoScreen;

public class BlackoutGame extends Game {

    /**
     * Stays null until create() runs, so render() relies on the framework calling create() first.
     */
    private State state;

    private OrthographicCamera camera;
    private Viewport viewport;
    private Stage hudStage;

    public enum State {

        LOADING,
        DEFAULT
    }

    @Override
    public void create() {
        camera = new OrthographicCamera();
        // Uses the window size at startup as the world size; later resizes scale that area while
        // keeping its aspect ratio.
        viewport = new FitViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), camera);
        hudStage = new Stage(viewport);
        Gdx.input.setInputProcessor(hudStage);

        AssetLoader.instance.loadAssets();
        state = State.LOADING;
    }

    @Override
    public void render() {

        switch (state) {

            // No screen exists yet, so skipping super.render() keeps screens from asking the
            // AssetManager for assets that are not loaded.
            case LOADING : this.renderStateLoading(); break;
            default : super.render();
        }
    }

    private void renderStateLoading() {

        //updates before the super.render() is invoked because LibGDX would already try to load not available resources
        if (AssetLoader.instance.update())
            this.finishedLoading();
    }

    private void finishedLoading() {

        FileHandle videoHandle = Gdx.files.internal("video/intro.webm");
        // The intro passes true and the outro passes false, so the flag is the one difference
        // between the two video screens.
        this.setScreen(new VideoScreen(this, videoHandle, true));

        // Set after setScreen, so from the next frame render() hands control to the video screen.
        state = BlackoutGame.State.DEFAULT;
    }

    public void playOutro() {
        FileHandle videoHandle = Gdx.files.internal("video/outro.webm");
        this.setScreen(new VideoScreen(this, videoHandle, false));
    }

    public void startMenu() {
        this.setScreen(new MenuScreen(this));
    }

    public void startGame() { this.setScreen(new GameScreen(camera, viewport, hudStage, this)); }

    @Override
    public void resize(int width, int height) {
        // The viewport is refreshed first so the active screen's resize sees the new camera
        // projection.
        viewport.update(width, height);
        camera.update();
        super.resize(width, height);
    }

    @Override
    public void dispose() {
        // The stage is null if create() never ran.
        if (hudStage != null) hudStage.dispose();
        AssetLoader.instance.dispose();
    }
}
