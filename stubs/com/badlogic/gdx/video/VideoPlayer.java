/*
 * STAND-IN for the libGDX video extension's player interface (gdx-video), which no registry
 * reachable here serves. Only the members that VideoScreen calls. See VideoPlayerCreator.
 */
package com.badlogic.gdx.video;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

import java.io.FileNotFoundException;

public interface VideoPlayer extends Disposable {

    interface CompletionListener {
        void onCompletionListener(FileHandle file);
    }

    /** Starts the given file; a file that does not exist is refused. */
    boolean play(FileHandle file) throws FileNotFoundException;

    /** Advances playback; true when a new frame was decoded. */
    boolean update();

    /** The current frame, or null while there is none. */
    Texture getTexture();

    void setOnCompletionListener(CompletionListener listener);
}
