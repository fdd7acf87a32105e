/*
 * STAND-IN for the libGDX video extension's player factory (gdx-video), which no registry
 * reachable here serves. The player it hands out is no renderer: it decodes no frames, refuses a
 * missing file as a real player would, and reports the video finished on its next update.
 */
package com.badlogic.gdx.video;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.FileNotFoundException;

public class VideoPlayerCreator {

    public static VideoPlayer createVideoPlayer() {
        return new BlankVideoPlayer();
    }

    private static class BlankVideoPlayer implements VideoPlayer {

        private CompletionListener completionListener;
        private FileHandle playing;

        @Override
        public boolean play(FileHandle file) throws FileNotFoundException {
            if (!file.exists()) throw new FileNotFoundException("video not found: " + file.path());
            playing = file;
            return true;
        }

        @Override
        public boolean update() {
            if (playing == null) return false;
            FileHandle finished = playing;
            playing = null;
            if (completionListener != null) completionListener.onCompletionListener(finished);
            return false;
        }

        @Override
        public Texture getTexture() {
            return null;
        }

        @Override
        public void setOnCompletionListener(CompletionListener listener) {
            this.completionListener = listener;
        }

        @Override
        public void dispose() {
            playing = null;
        }
    }
}
