/*
 * Builds the reader's "more" popup and carries out the item the user picks. buildMenu starts from
 * the IMenu list and puts in front a bookmark item chosen by the activity's check(). For the HTML
 * reader that bookmark item is the only entry. It can also put a book-detail item in front.
 * Picking an item dismisses both popup windows; most ids are forwarded to the ListenerMenuBar as
 * codes, while settings, fonts, book list and share are handled here. showMoreMenu stores the
 * screenshot that doShare later stamps and saves.
 */
package app.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.setting.ui.ActivitySettingCHM;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.ListenerSite;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.iReader.ui.window.WindowListSite;
import com.torbedor.read.R;

import app.book2.CartoonBookUtil;
import app.dialog2.TextProgressDialog;
import app.launcher.ActivityLauncher;
import app.reader.BookReader;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ReadMoreMenu {

	public ListenerMenuBar menuBar;
	public BookItem bookItem;
	public BookReader readerControl;
	public Activity activity;
	
	public Bitmap screenshot;
	public Boolean showBookDetail = false;

	public TextProgressDialog loadingDialog;

	/**
	 * bookItem stays null when readerControl is null, and buildMenu reads bookItem.mBookID, so
	 * callers must supply a book.
	 */
	public ReadMoreMenu(BookReader readerControl) {
		this.readerControl = readerControl;
		if (readerControl != null)
			this.bookItem = readerControl.getBookItem();
	}

	public ReadMoreMenu(int bookID) {
		this.bookItem = DBAdapter.getInstance().queryBookID(bookID);
	}

	public ReadMoreMenu(BookItem bookItem) {
		this.bookItem = bookItem;
	}

	public void showMoreMenu(Activity activity, final WindowControl windowControl, ListenerMenuBar menuBar,
			boolean isEpub, int x, int y, int width, Bitmap screenshot) {
		// buildMenu only shows the window, so the screenshot stored right after is already in
		// place before any item can be picked.
		this.buildMenu(activity, windowControl, menuBar, isEpub, x, y, width);
		this.screenshot = screenshot;
	}

	public void buildMenu(final Activity activity, final WindowControl windowControl, ListenerMenuBar menuBar, boolean isEpub, int x, int y, int width) {
		this.menuBar = menuBar;
		this.activity = activity;
		WindowListSite windowListSite = new WindowListSite(APP.getAppContext());
		windowListSite.setMargin(x, y);
		windowListSite.setWidth(width);
		ArrayList<MenuItem> items = IMenu.initReadMoreMenu(isEpub, true, (bookItem.mBookID > 0));
		// For the HTML reader the list is cleared, leaving only one bookmark entry: id 32 to
		// delete when check() is true, otherwise id 21.
		if (activity instanceof Activity_BookBrowser_HTML) {
			boolean isBookMark = ((Activity_BookBrowser_HTML) activity).check();
			items.clear();
			items.add(0, (isBookMark) ? new MenuItem(APP.getString(R.string.mark_delete),
					0, 32) : new MenuItem(APP.getString(R.string.read_mark_change), 0, 21));
		}

		if (activity instanceof Activity_BookBrowser_TXT) {
			boolean isBookMark = ((Activity_BookBrowser_TXT) activity).check();

			items.add(0, (isBookMark) ? new MenuItem(APP.getString(R.string.mark_delete),
					0, 32) : new MenuItem(APP.getString(R.string.read_mark_change), 0, 21));
		}

		if (activity instanceof ActivityCartoon) {
			boolean isBookMark = ((ActivityCartoon) activity).check();
			
			items.add(0, (isBookMark) ? new MenuItem(APP.getString(R.string.mark_delete),
					0, 32) : new MenuItem(APP.getString(R.string.read_mark_change), 0, 21));
		}
		// This is added last at index 0, so with detail on and a TXT reader the order is detail,
		// then the bookmark item, then the base list.
		if(showBookDetail){
			if (!APP.isChannelLimited() && !APP.isBookDetailDisabled()) {
				items.add(0, new MenuItem(APP.getString(R.string.bksh_detail), 0, 33));
			}
		}
		windowListSite.setItems(items);
		windowListSite.setListenerSite(new ListenerSite() {

			@Override
			public void onSite(MenuItem menuItem) {
				// Both popup ids are dismissed before any action, including the id this menu is
				// shown under below.
				windowControl.dissmiss(900000001);
				windowControl.dissmiss(900000000);
				switch (menuItem.mId) {
				// Share runs first, and code 17 then goes to the menu bar.
				case 19:
					doShare();
					ReadMoreMenu.this.menuBar.onMenuBar(0, 17, 0, 0);
					break;
				case 20:
					ReadMoreMenu.this.menuBar.onMenuBar(0, 2, 0,
							0);
					break;
				case 21:
					ReadMoreMenu.this.menuBar.onMenuBar(0, 3, 0,
							0);
					break;
				case 7: // 设置
					// The TXT reader opens its own settings. The HTML reader starts the settings
					// activity after 300 ms on the current handler. Other activities do nothing.
					if (activity instanceof Activity_BookBrowser_TXT)
						((Activity_BookBrowser_TXT) activity)
								.showBookSettings();
					else if (activity instanceof Activity_BookBrowser_HTML)
						APP.getCurrHandler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								Intent intent = new Intent(
										activity,ActivitySettingCHM.class);
								activity.startActivity(intent);
								Util.overridePendingTransition(activity,R.anim.push_left_in, R.anim.push_left_out);
							}
						}, 300);
					break;
				case 32:
					ReadMoreMenu.this.menuBar.onMenuBar(0, 20, 0,
							0);
					break;
				case 25:
							ReadMoreMenu.this.menuBar.onMenuBar(0, 18, 0, 0);
					break;
				case 1: // 自定义字体
					APP.getCurrHandler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							BEvent.event("more_fonts", 2);
							ActivityLauncher.openAllFont(activity, null,
									18);
						}
					}, 300);
					break;
				case 23:
					// Logs the click with page "2" and adds the book to a book list only when the
					// book id is positive.
					if (ReadMoreMenu.this.bookItem.mBookID > 0) {
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("page", "2");
						BEvent.event("bklistPlus_click", map);
						APP.addToBookList(new String[] { ReadMoreMenu.this.bookItem.mBookID + "" }, null);
					}
					break;
				case 33:
					ReadMoreMenu.this.menuBar.onMenuBar(0, 21, 0, 0);
					break;
				default:
					break;
				}

			}
		});
		windowControl.show(900000001, windowListSite, false);

	}

	/**
	 * 分享书籍图片
	 */
	private void doShare() {
		// Only a valid screenshot is stamped. The old file at the position-based path is deleted,
		// and the screenshot is drawn onto a same-size RGB_565 bitmap with the mark at the
		// bottom-left corner. For example, height 1920 with a 120 px mark draws the mark at y
		// 1800. The result is saved with 50 and then recycled.
		if (!BitmapUtils.isBitmapInvalid(screenshot)) {
			String path = CartoonBookUtil.getSharePicPath(bookItem.mReadPosition);
			FILE.delete(path);

			int width = screenshot.getWidth();
			int height = screenshot.getHeight();
			Bitmap bp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bp);

			Resources res = activity.getResources();

			Bitmap markB = BitmapFactory.decodeResource(res, R.drawable.share_mark_w);

			canvas.drawBitmap(screenshot, 0, 0, null);
			int markH = markB.getHeight();
			canvas.drawBitmap(markB, 0, height - markH, null);

			BitmapUtils.saveBitmap(bp, path, 50);
			bp.recycle();
		}

		
		// Sharing happens whether or not a picture was saved.
		ShareStatusBook state = new ShareStatusBook();
		state.mIsContainInvite = true;
		state.mIsReadUmeng = true;
		state.onShareBook(bookItem, APP.getCurrActivity(), ShareUtil.getPosReadingMenu());
		
		// The analytics event depends on the current activity; other activity types log nothing.
		if (bookItem != null) {
			if (APP.getCurrActivity() instanceof ActivityCartoon) {
				BEvent.firebaseEvent("comic_read_click", "comic_more_share", String.valueOf(bookItem.mBookID), bookItem.mName);
			} else if (APP.getCurrActivity() instanceof Activity_BookBrowser_TXT) {
				BEvent.firebaseEvent("book_read_click", "book_more_share", String.valueOf(bookItem.mBookID), bookItem.mName);
			}
		}
	}


	/**
	 * A dialog that is already showing only gets its message replaced; otherwise a new one is
	 * shown that touches outside cannot cancel. The dismiss listener is replaced on each call.
	 */
	private void showDialog(String msg, DialogInterface.OnDismissListener listener) {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.setMessage(msg);
		else {		
			loadingDialog = new TextProgressDialog(activity);
			loadingDialog.setMessage(msg);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.show();
		}
		loadingDialog.setOnDismissListener(listener);
	}

	private void dismissDialog() {
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		// The reference is cleared even when the dialog was not showing, so the next showDialog
		// builds a fresh one.
		loadingDialog = null;
	}
	
}
