/*
 * Callback reporting which Aliquot was selected within a host view.
 */
package view.listener;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;

public interface ViewAliquotListener {
    void onAliquotSelected( View host, Aliquot aliquot);
}
