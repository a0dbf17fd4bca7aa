package listener;

import android.view.View;

/** Told of the chapter position the reader's jump slider (menu slider or progress seek bar) was dragged to. */
public interface SeekChangeListener {
    void onSeekChanged(View slider, int position);
}
