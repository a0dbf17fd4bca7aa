/*
 * A click callback that takes the View. TYPE_A through TYPE_E are the ints 1 to 5.
 */
package app.listener2;

import android.view.View;

public interface ViewClickListener {
    int TYPE_A = 1;
    int TYPE_B = 2;
    int TYPE_C = 3;
    int TYPE_D = 4;
    int TYPE_E = 5;

    void onClick(View view);
}
