/*
 * Handles a tap on an album or image cell by reading the Album from the cell's tag, showing a
 * progress dialog and recording the cell position for MediaPicker. Mode 0 then loads that bucket's
 * images in the background for the current screen's handler, and mode 1 opens
 * ActivityUploadIconEdit with the album and the upload and avatar flags. The static displayMode is
 * shared with the adapters, which read it to size cells.
 */
package uploadicon;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.uploadicon.ActivityUploadIconEdit;
import com.torbedor.iReader.uploadicon.Album;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.reader.ui.ProgressDialogHelper;

public class AlbumClickListener implements View.OnClickListener{
	
	public boolean isUpload;
	public boolean isAvatar;
	public static int displayMode = 0;
	public static ProgressDialogHelper dialog;

	public AlbumClickListener(boolean isUpload) {
		super();
		this.isUpload = isUpload;
	}

	@Override
	public void onClick(View view) {
		// Only RelativeLayout cells tagged with an Album are handled; any other tap returns before
		// a dialog is shown.
		if(!(view instanceof RelativeLayout)) return;
		if(!(view.getTag() instanceof Album)) return;
		final RelativeLayout layout = (RelativeLayout)view;
		dialog = new ProgressDialogHelper();
		dialog.createDialog(APP.getCurrActivity());
		dialog.showMessage(APP.getString(R.string.dealing_tip));
		final Album album = (Album)layout.getTag();
		MediaPicker.selectedIndex = album.extraFlags;
		switch(album.mode){
		case 0:
			// load the album's images off the UI thread and hand them to the current screen's handler
			APP.runInBackground(new Runnable() {
				@Override
				public void run() {
					ArrayList<Album> albums = MediaPicker.loadAlbumImages(album.fileId, APP.getCurrActivity());
					Message msg = APP.getCurrHandler().obtainMessage();
					// The list goes to whichever handler is current when loading ends, so that
					// handler must recognise code 10010.
					msg.what = 10010;
					msg.obj = albums;
					APP.getCurrHandler().sendMessage(msg);
				}
			});
			break;
		case 1:
			Intent intent = new Intent(APP.getCurrActivity(), ActivityUploadIconEdit.class);
			intent.putExtra("Album", album);
			intent.putExtra("isUpload", isUpload);
			intent.putExtra("isAvatar", isAvatar);
			startActivity(APP.getCurrActivity(), intent);
			break;
		}
	}

	/**
	 * Changes the mode for every adapter, so cells sized after this use the new width and height.
	 */
	public void setDisplayMode(int displayMode) {
		AlbumClickListener.displayMode = displayMode;
	}

	public void setAvatar(boolean isAvatar) {
		this.isAvatar = isAvatar;
	}

	// logs the call and skips a null intent
	public static void startActivity(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}
}
