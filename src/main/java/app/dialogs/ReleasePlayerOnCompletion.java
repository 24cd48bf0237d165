/*
 * Releases a MediaPlayer as soon as its playback completes, freeing the player's resources.
 */
package app.dialogs;

import android.media.MediaPlayer;

public final class ReleasePlayerOnCompletion implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer player) {
        player.release();
    }
}
