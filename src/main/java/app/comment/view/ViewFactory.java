/*
 * Contract for building a view tree from a given Context.
 */
package app.comment.view;

import android.content.Context;
import android.view.View;

public interface ViewFactory {
    public View createView(Context context);
}
