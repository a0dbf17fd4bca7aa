/*
 * Bookshelf guide overlay: a translucent window shows the guide layout, sized to fill the screen
 * on show, and a tap on its container closes it.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.torbedor.read.R;

public class GuideDialog extends Dialog {

    public GuideDialog(Context context, int theme) {
        super(context, theme);

        Window window = getWindow();
        // Translucent format lets content behind the guide show through transparent parts of the
        // layout.
        window.setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guid_bookshelf);

        findViewById(R.id.linGuidBookShelf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        if (!isShowing()) {
            // Size is set only when not already showing, to MATCH_PARENT in both directions before
            // the window appears.
            WindowManager.LayoutParams wl = getWindow().getAttributes();
            wl.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(wl);
        }
        super.show();
    }
}
