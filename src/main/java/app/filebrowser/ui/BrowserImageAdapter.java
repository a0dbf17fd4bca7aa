/*
 * File-browser list adapter for BookFile items that shows image files with a thumbnail, their size
 * and a toggle button. Downloaded items take the parent's buildLabelView; the rest are inflated
 * from an image-item layout and bound here. Toggling a file flips its loaded flag, calls
 * clearSelectionExcept with its path, and reports the new state to the handler.
 */
package app.filebrowser.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.local.ui.LocalIconImageView;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;

import java.util.ArrayList;

import app.book.BookFile;

public class BrowserImageAdapter extends FileBrowserAdapter {
    public BrowserImageAdapter(Context c, Handler handler,
                               ArrayList<BookFile> files, int fileType) {
        super(c, handler, files, fileType);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // An empty list or an out-of-range position returns convertView untouched, which may be
        // null.
        if (items != null && items.size() > 0 && position < items.size()) {
            final BookFile
                    file = items.get(position);
            if (file.isDownloaded()) {
                return buildLabelView(position, convertView, parent);
            } else {

                // A recycled view is reused only if it contains the icon view, so a row built by
                // buildLabelView is not bound as an image row.
                if (convertView == null || convertView.findViewById(R.id.icon) == null)
                    convertView = inflater.inflate(
                            com.torbedor.read.R.layout.file_browser_item_image, null);
                bindItemView(position, convertView, file);
                convertView.setTag(file);
            }
        }
        return convertView;
    }

    private void bindItemView(final int position, View view, final BookFile file) {
        LocalIconImageView ivIcon = (LocalIconImageView) view
                .findViewById(R.id.icon);
        final CompoundButton_EX compoundView = (CompoundButton_EX) view
                .findViewById(com.torbedor.read.R.id.defualt_compoundButton);
        TextView nameText = (TextView) view.findViewById(com.torbedor.read.R.id.image_name_t);
        TextView stateText = (TextView) view.findViewById(com.torbedor.read.R.id.image_type);
        nameText.setText(file.title);
        // Size in KB as a double. For example, 2,621,440 bytes gives 2560 KB, which is at least
        // 1024 and so shows as 2.50MB; 512,000 bytes shows as 500.00KB.
        double size = (double) file.file.length() / 1024;
        if (file.isDirectory()) {
            // Folders get no visible toggle and show the BookFile size field followed by the item
            // string, in place of a byte size.
            ivIcon.setSrcBitmap(com.torbedor.read.R.drawable.file_type_folder);
            compoundView.setVisibility(View.INVISIBLE);
            stateText.setText(String.format("%d", file.size)
                    + APP.getString(com.torbedor.read.R.string.item));
        } else {
            if (size < 1024)
                stateText.setText(String.format("%.2fKB", size));
            else
                stateText.setText(String.format("%.2fMB", size / 1024));
            compoundView.setVisibility(View.VISIBLE);
            ivIcon.setSrcBitmapPath(file.getAbsolutePath());
            // Button state and label follow file.loaded on each bind, so a recycled row does not
            // keep the previous file's state.
            compoundView.setChecked(file.loaded);
            if (file.loaded)
                compoundView.setText(APP.getResources().getString(
                        com.torbedor.read.R.string.btn_apply_ed));
            else
                compoundView.setText(APP.getResources().getString(
                        com.torbedor.read.R.string.btn_apply));
            compoundView.initTextColor();
            compoundView.setBackgroundResource(com.torbedor.read.R.drawable.default_btn_selector_c);
            // The button is not focusable, so the list row itself can still receive item clicks.
            compoundView.setFocusable(false);
            compoundView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The new state is stored on the BookFile before clearSelectionExcept runs and
                    // before the message below reads it.
                    file.loaded = !file.loaded;
                    compoundView.setChecked(file.loaded);
                    if (file.loaded)
                        compoundView.setText(APP.getResources().getString(
                                com.torbedor.read.R.string.btn_apply_ed));
                    else
                        compoundView.setText(APP.getResources().getString(
                                com.torbedor.read.R.string.btn_apply));

                    clearSelectionExcept(file.getAbsolutePath());
                    if (handler != null) {
                        // Message 808 carries the toggle button's id in arg2; obj holds the file
                        // path when the file is now selected, and no path when it was deselected.
                        Message message = new Message();
                        message.what = 808;
                        message.arg2 = com.torbedor.read.R.id.defualt_compoundButton;
                        message.obj = file.loaded ? file.getAbsolutePath() : "";
                        handler.sendMessage(message);
                    }
                }
            });
        }
    }

}
