/*
 * Callback reporting whether a given view became visible or hidden.
 */
package view.listener;

import android.view.View;

public interface ViewVisibilityListener {
    void onVisibilityChanged( View view, boolean visible );
}
