package listener;

import com.torbedor.iReader.ui.extension.view.Slider;

/** Told of the chapter position the reader's jump slider was dragged to. */
public interface SeekChangeListener {
    void onSeekChanged(Slider slider, int position);
}
