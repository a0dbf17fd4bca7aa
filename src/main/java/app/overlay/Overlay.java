/*
 * Contract for a layer that attaches to a container view, takes data, and can be shown, refreshed,
 * closed and released.
 */
package app.overlay;

import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Overlay {
    void attach(@NotNull ViewGroup container);
    void setData(@Nullable Object data);
    void refresh();
    void show();
    void close();
    int getLayerId();
    boolean isAttached();
    boolean isShowing();
    void release();
}
