/*
 * Lets the user browse folders for image files and apply a chosen image either as one book's cover
 * or as the reader background. onCreate picks the file types and the start folder and reads the
 * book path from the intent. It then builds the list and its adapter, wires the click handlers
 * through onLoadRequested, and loads the folder with reloadCurrentPath. The adapter reports back
 * through mHandler. In onHandleMessage, message 802 fills the list, and message 808 refreshes the
 * apply buttons before applyCover stores the image. The folder being shown is saved when the
 * screen closes and reused on the next open.
 */
package com.torbedor.iReader.local.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

import app.book.BookFile;

import app.filebrowser.ui.BookFileFilter;
import app.filebrowser.ui.BrowserImageAdapter;
import app.filebrowser.ui.FileBrowserAdapter;

import app.util.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class ActivityLocalImage extends ActivityLocalBase {
	
	/**
	 * Book whose cover is being chosen, taken from the "BookPath" extra; it can be null when the
	 * extra is absent. When it is null or empty, applyCover sets the reader background instead.
	 */
	public String bookPath;
	/**
	 * Path from the last applyCover call; onHandleMessage reads it before the next apply
	 * overwrites it.
	 */
	public String coverPath;
	
	/**
	 * Walks only the rows currently attached to the list and finds the one for path whose
	 * isDownloaded() is false. It sets that row's button, looked up by the view id tagId, to
	 * checked or unchecked from file.loaded and relabels it to match. Rows scrolled out of view
	 * are not touched.
	 */
	private void updateApplyButtons(String path, int tagId) {
		int count = listView.getChildCount();
		for (int i = 0; i < count; i++) {
			ViewGroup layout = (ViewGroup) listView.getChildAt(i);
			BookFile file = (BookFile) layout.getTag();
			if (file.getAbsolutePath().equals(path) && !file.isDownloaded()) {
				CompoundButton_EX cb = (CompoundButton_EX) layout.findViewById(tagId);
				cb.setChecked(file.loaded);
				if (file.loaded)
					cb.setText(APP.getResources().getString(R.string.btn_apply_ed));
				else
					cb.setText(APP.getResources().getString(R.string.btn_apply));
				cb.invalidate();
			}
		}

	}
	
	@Override
	public void navigateUp() {
		super.navigateUp();
	}

	@Override
	public void onLoadRequested() {
		listView.setListenerLabelCall(this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				currentFile = null;
				FileBrowserAdapter localAdapter = (FileBrowserAdapter) listView.getAdapter();
				currentFile = (BookFile) localAdapter.getItem(position);
				// Records the scroll position under the folder being left, before loadDirectory
				// replaces currentPath.
				positionCache.put(currentPath, listView.getFirstVisiblePosition());

				// Entries whose isDownloaded() is true finish the screen; directories are opened
				// in place; other files do nothing on click.
				if (currentFile.isDownloaded()) {
					onFinished();
				} else if (currentFile.isDirectory()) {
					String newPath = currentFile.file.getAbsolutePath();
					loadDirectory(newPath, fileTypes, false);
				}
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				FileBrowserAdapter localAdapter = (FileBrowserAdapter) listView.getAdapter();
				currentFile = (BookFile) localAdapter.getItem(position);
				// Only folders open the context menu; returning false for files leaves the long
				// press unconsumed.
				if (currentFile.isDirectory()) {
					openContextMenu(listView);
					return true;
				}
				return false;
			}

		});
	}

	@Override
	public void finish() {
		BEvent.event("ps010201");
		// Saved here and read back in onCreate as the start folder.
		SPHelper.getInstance().setString("LastlocalCoverPath", currentPath);
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void navigateToPathIndex(int index) {

		if (listView != null) {
			listView.setSelection(index);
		}
	}

	public void applyCover(String path) {
		coverPath = path;
		// With a book path, only the book's database row changes. An empty image path resets the
		// cover to the default derived from the book file.
		if (bookPath != null && !bookPath.equals("")) {
			BookItem bookItem = DBAdapter.getInstance().queryBook(bookPath);
			if (path == null || path.equals("")) {
				bookItem.mCoverPath = PATH.getCoverImageByName(bookItem.mFile);
			} else {
				bookItem.mCoverPath = path;
			}

			DBAdapter.getInstance().updateBook(bookItem);
		} else {
			ConfigChanger cc = new ConfigChanger();
			if (path == null || path.equals(""))
				cc.setBackgroundImage(null);
			else {
				// Without a book, the image is scaled to the screen size into a fixed file in the
				// skins folder, so each new background overwrites the last. A null or empty path
				// clears the background image instead.
				String tempSkin = null;
				String skin = null;			
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int screenWidth = dm.widthPixels;
				int screenHeight = dm.heightPixels;
				
				tempSkin = PATH.getSkinsDir() + "user_Reader_theme_bg";
				try {
					skin = BitmapUtils.compressImageToFile(getApplicationContext(), path, tempSkin, screenHeight,
							screenWidth);
				} catch (IOException e) {
					e.printStackTrace();
					// A failed compression leaves skin empty, so the theme below is left
					// unchanged.
					skin = "";
				}			
				if (!skin.equals("")) {				
					// The compressed file is registered with the image cache before it becomes the
					// background and theme_user is selected.
					VolleyLoader.getInstance().addCache(skin, null);
					cc.setBackgroundImage(skin);
					cc.setThemeName("theme_user");
				}
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.file_browser_image);

		// Image extensions are used only when no file types were set before onCreate.
		if (fileTypes == null || fileTypes.length <= 0) {
			fileTypes = BookFileFilter.imageExtensions;
		}
		includeHidden = true;
		// Start folder order: the last saved folder, defaulting to the cover folder; if that path
		// does not exist or cannot be read, the storage root is used.
		if (currentPath == null || currentPath.equals("")) {
			currentPath = PATH.getCoverDir();
			currentPath = SPHelper.getInstance().getString("LastlocalCoverPath", currentPath);
			File path = new File(currentPath);
			if (!path.exists() || !path.canRead()) {
				currentPath = SDCARD.getStorageDir();
			}
		}

		bookPath = "";
		Intent intent = getIntent();
		if (intent != null)
			bookPath = intent.getStringExtra("BookPath");

		initViews();

		listView = (LocalListView) findViewById(R.id.file_browser_list_id);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setCacheColorHint(0);
		listView.setSmoothScrollbarEnabled(true);
		listView.setFastScrollEnabled(true);
		// The adapter posts results to mHandler, which routes them to onHandleMessage.
		fileAdapter = new BrowserImageAdapter(getApplicationContext(), mHandler, null, 1);
		listView.setAdapter(fileAdapter);
		// Handlers must be set before the first load so that items are clickable as soon as they
		// appear.
		onLoadRequested();
		reloadCurrentPath();
		registerForContextMenu(listView);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		if (currentFile != null && currentFile.isDirectory()) {
			// Shown only for a folder picked by a long press. Confirming saves that folder under
			// "localSettingImagePath".
			APP.showConfirmDialog(APP.getString(R.string.dialog_menu_setting), APP.getString(R.string.local_file_dir),
					new ListenerDialogEvent() {
						@Override
						public void onEvent(int what, Object msg, Object msg2, int arg) {
							// An event with what equal to 2 ends here; any other event must carry
							// a Boolean in msg, or the cast fails.
							if (what == 2)
								return;							
							if ((Boolean) msg) {
								SPHelper.getInstance().setString("localSettingImagePath", currentFile.getAbsolutePath());
								APP.showToast(R.string.file_tip_setting_path_ok);
							}
						}
					}, null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onHandleMessage(Message msg) {
		switch (msg.what) {
		case 802:
			// Message 802 carries the sort type in arg1 and the file list in obj. The sort type is
			// set first because LocalListView's pinned label depends on it.
			listView.setSortType(msg.arg1);
			updateFileList((ArrayList<BookFile>) msg.obj);
			dismissSearchProgress();
			dismissLoading();			
			break;
		case 808:// 封面
			if (msg.obj instanceof String) {
				// The old coverPath is refreshed first, because applyCover replaces it with the
				// new path. arg2 holds the id of the row's button view.
				updateApplyButtons(coverPath, msg.arg2);
				applyCover(String.valueOf(msg.obj));
			}
			break;	
		}
		// Every message, handled here or not, also reaches the base class.
		super.onHandleMessage(msg);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void updateFileList(ArrayList<BookFile> tempList) {		
		super.updateFileList(tempList);
	}

}
