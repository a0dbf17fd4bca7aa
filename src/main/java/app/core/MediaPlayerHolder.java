/*
 * Keeps one shared MediaPlayer, created lazily by getPlayer and torn down by release, behind a
 * lazily created singleton.
 */
package app.core;

import android.media.MediaPlayer;

public class MediaPlayerHolder {
    public static MediaPlayerHolder instance;
    public MediaPlayer player;

    public static MediaPlayerHolder getInstance() {
        if (instance == null) {
            synchronized (MediaPlayerHolder.class) {
                if (instance == null) {
                    instance = new MediaPlayerHolder();
                }
            }
        }
        return instance;
    }

    public boolean isPlaying() {
        if (player == null) return false;
        return player.isPlaying();
    }

    public void release() {
        if (player != null) {
            // stop throws IllegalStateException in states where stopping is not allowed; it is
            // ignored so that release still runs.
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            // Nulling the field makes the next getPlayer build a fresh player and makes isPlaying
            // report false.
            player = null;
        }
    }

    public MediaPlayer getPlayer() {
        if (player == null) {
            player = new MediaPlayer();
        }
        return player;
    }
}
