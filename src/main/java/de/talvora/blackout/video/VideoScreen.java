package de.talvora.blackout.video;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.video.VideoPlayer;
import com.badlogic.gdx.video.VideoPlayerCreator;

import de.talvora.blackout.BlackoutGame;

import java.io.FileNotFoundException;

/**
 * Plays one video over the whole window. When it has finished, the intro leads to the menu and
 * the outro ends the game.
 */
public class VideoScreen extends ScreenAdapter {

    private final BlackoutGame game;
    private final boolean intro;
    private final VideoPlayer videoPlayer;
    private final SpriteBatch batch;
    private boolean finished = false;

    public VideoScreen(BlackoutGame game, FileHandle videoHandle, boolean intro) {
        this.game = game;
        this.intro = intro;
        this.batch = new SpriteBatch();
        this.videoPlayer = VideoPlayerCreator.createVideoPlayer();
        // Only marks the end; the switch happens in render, after the player's update has returned.
        videoPlayer.setOnCompletionListener(file -> finished = true);
        try {
            videoPlayer.play(videoHandle);
        } catch (FileNotFoundException e) {
            Gdx.app.error("VideoScreen", "video not found: " + videoHandle.path(), e);
            finished = true;
        }
    }

    @Override
    public void render(float delta) {
        ScreenUtils.clear(0, 0, 0, 1);
        videoPlayer.update();
        Texture frame = videoPlayer.getTexture();
        if (frame != null) {
            batch.begin();
            batch.draw(frame, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            batch.end();
        }

        if (finished) {
            if (intro) game.startMenu();
            else Gdx.app.exit();
        }
    }

    @Override
    public void hide() {
        videoPlayer.dispose();
        batch.dispose();
    }
}
