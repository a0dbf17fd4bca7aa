/*
 * Callbacks for a host view's layout position and scroll deltas.
 */
package view.listener;

import android.view.View;

/**
 * 位置变化监听
 */
public interface ViewPositionListener {
    void onLayoutChanged(View host, int left, int top );
    void onScrolled(View host, int dx, int dy);
}
