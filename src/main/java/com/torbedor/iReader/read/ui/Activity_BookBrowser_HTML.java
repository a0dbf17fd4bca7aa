/*
 * Displays an HTML book, used through ChmParser, in a WebView. onCreate opens the file named by
 * the FilePath intent extra, onResume starts parsing through mHandler, and the parser's messages
 * load the first page and only then install the gesture and key listeners. A touch in the
 * Nine_Five zone that misses a link opens the options menu, which onMenuOpened turns into a
 * WindowMenu_Bar; its items open the catalog, brightness, zoom and settings, manage bookmarks and
 * move between pages. Catalog, bookmark and chapter jumps go through loadUrlAt, which leaves
 * scroll percentages for ProgressChromeClient to apply once the page finishes. Between onResume
 * and onPause the activity swaps the brightness, the screen-off timeout and a minute-tick receiver
 * in and out, and it saves progress on pause and on finish.
 */
package com.torbedor.iReader.read.ui;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.popup.ImageZones;
import app.popup.ReadMoreMenu;

import app.reader.list.BookCatalogPanel;
import app.reader.list.BookmarkAdapter;
import app.reader.list.ChapterListAdapter;
import app.reader.list.ItemCallback;
import app.reader.list.ReadListAdapter;
import app.reader.list.TreeListAdapter;

import app.callback.ResultCallback;
import app.reader.ui.Checkable;
import chm.TocEntry;
import app.protecteyes.ProtectEyesDialog;
import guide.GuidePopup;
import app.overlay.LastReadRecord;
import view.listener.ViewAliquotListener;
import view.listener.ViewVisibilityListener;
import ui.callback.MenuItemListener;
import reader.page.ParagraphStyle;
import app.permission.PermissionDialogs;
import app.reader.BookMark;
import app.reader.BookParser;
import app.reader.BookReader;
import app.reader.ChmParser;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.ExperienceOpenBookManager;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.nativeBookStore.floatingbar.ReadHistoryEntry;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivitySettingCHM;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.ListenerBright;
import com.torbedor.iReader.ui.window.ListenerMenuBar;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowMenu_Bar;
import com.torbedor.iReader.ui.window.WindowReadBright;
import com.torbedor.iReader.ui.window.WindowUIChapList;
import com.torbedor.iReader.ui.window.WindowZoom;
import com.torbedor.read.R;

import java.util.ArrayList;

/**
 * Most state lives in public fields that the lifecycle methods and the inner listener classes
 * share; Checkable is answered by check().
 */
public class Activity_BookBrowser_HTML extends ActivityBase implements Checkable {
    /**
     * 当前滚动位置（百分比）
     */
    public float scrollX;

    /**
     * Vertical scroll target as a percentage. loadUrlAt sets it together with scrollX, and
     * ProgressChromeClient applies both once a page reports full progress.
     */
    public float scrollY;

    /**
     * System screen brightness scaled to 0..1 (raw value / 255). It is read on each onResume and
     * used in place of the configured brightness while auto brightness is on.
     */
    public float brightness;

    public boolean isFullscreen;

    /**
     * When false, saveProgressAndFinish sets result code 4 before the activity finishes.
     */
    public boolean resultSet;

    /**
     * Opened in onCreate. Many methods cast it to ChmParser, so the catalog, bookmarks and
     * navigation need it to be one or the cast throws.
     */
    public BookParser book;

    public ConfigChanger configChanger;

    /**
     * Null until the parse-success message installs a NullKeyListener; onKeyDown and onKeyUp
     * consult it before the default handling.
     */
    public View.OnKeyListener keyListener;

    /**
     * Null until parsing succeeds, so touches before that go straight to the normal dispatch.
     */
    public GestureDetector gestureDetector;

    /**
     * Registered in onResume and unregistered in onPause.
     */
    public BroadcastReceiver timeTickReceiver;

    public BookView_Web bookView;

    public WebSettings webSettings;

    public ZoomWebViewClient zoomWebViewClient;

    public ProgressChromeClient progressChromeClient;

    public PagePosition pagePosition;

    public Bundle savedState;

    public View mContentView;

    /**
     * Built on demand by setupChapterList and set back to null when the panel closes.
     */
    public BookCatalogPanel chapterList;

    /**
     * The user's own screen-off timeout in milliseconds. loadScreenTimeout captures it and
     * extendScreenTimeout writes it back on pause.
     */
    public int originalScreenTimeout;

    /**
     * The timeout this activity last asked to write. loadScreenTimeout compares the system value
     * with it so that its own earlier write is not mistaken for the user's setting.
     */
    public int restoreScreenTimeout;

    public LinearLayout rootLayout;

    /**
     * While set, a guide popup that swallows the next touch, menu request or back key to dismiss
     * itself.
     */
    public GuidePopup menuInterceptor;

    public SystemBarTintManager systemBarTint;

    /**
     * True while a timeout write is pending or could not be done; onResume and onPause skip their
     * timeout steps while it is set.
     */
    public boolean screenTimeoutChanged = false;

    /**
     * Mirrors the checkbox in the write-settings dialog; if it is checked when the dialog is
     * dismissed, the prompt is turned off for good.
     */
    public boolean writePermissionDeclared = false;

    /**
     * Drops any queued message 451 so it does not fire while the activity is paused.
     */
    private void removeRestMindMessage() {
        mHandler.removeMessages(451);
    }

    /**
     * Reuses an existing panel or makes a new one, attaches the close and item listeners, then
     * shows the catalog with the chapter that bookView currently displays. The listeners are
     * attached on every call, including to a reused panel.
     */
    private void setupChapterList() {
        if (chapterList == null) {
            chapterList = new BookCatalogPanel();
        }

        chapterList.setListenerWindowStatus(new ListenerWindowStatus() {

            @Override
            public void onOpened(int panelIndex) {
            }

            @Override
            public void onClosed(int panelIndex) {
                // 关闭时收起所有章节树
                ArrayList<ChapterItem> chapters = book.getChapters(true);
                // Collapses each expanded entry in the full chapter list so the next panel opens
                // with a collapsed tree; a null list counts as empty.
                int count = chapters == null ? 0 : chapters.size();
                for (int i = 0; i < count; i++) {
                    TocEntry chapter = (TocEntry) chapters.get(i);
                    if (chapter.isExpanded()) {
                        chapter.setExpanded(false);
                    }
                }
                // 回收资源
                chapterList = null;
            }

        });
        chapterList.setPopupListener(new ItemCallback() {

            @Override
            public void onItemUpdate(Object item, ReadListAdapter adapter, int position) {
                // The cast assumes a CHM book; both the tree and bookmark branches resolve stored
                // paths through it.
                ChmParser parser = (ChmParser) book;
                if (adapter instanceof TreeListAdapter) {
                    TocEntry chapter = (TocEntry) item;
                    // An entry whose isLeaf() is false is opened directly. Only entries whose
                    // isLeaf() is true toggle their children in place.
                    if (!chapter.isLeaf()) {
                        String url = parser.resolvePath(chapter.getPath());
                        loadUrlAt(url, 0, 0, -1);
                        return;
                    }

                    // Children are the entries exactly one mLevel deeper than the clicked entry.
                    int leafLevel = chapter.mLevel + 1;
                    if (chapter.isLeaf()) {
                        if (chapter.isExpanded()) {
                            ArrayList<Object> removeItems = new ArrayList<Object>();
                            // Collapsing removes every following row up to, but not including, the
                            // next row with the same or a lower mLevel than the clicked entry.
                            for (int i = position + 1; i < adapter.getCount(); ++i) {
                                TocEntry child = (TocEntry) adapter.getItem(i);
                                if (child.mLevel > chapter.mLevel) {
                                    removeItems.add(child);
                                } else {
                                    break;
                                }

                            }
                            adapter.getItems().removeAll(removeItems);
                        } else {
                            // Expanding scans the full chapter list from just after the clicked
                            // entry. Each entry one level deeper is inserted right after the rows
                            // already inserted, and the scan stops at the next entry with the same
                            // mLevel. Example: clicked row 2 at level 1, followed by levels 2, 3,
                            // 2, 1. The first level-2 entry goes to row 3, the level-3 entry is
                            // skipped, the second level-2 entry goes to row 4, and the level-1
                            // entry ends the scan.
                            int startIndex = book.getChapters(true).indexOf(chapter) + 1;
                            int insertPoint = 0;
                            for (int i = startIndex; i < book.getChapters(true).size(); ++i) {
                                TocEntry child = (TocEntry) book.getChapters(true).get(i);
                                if (child.mLevel == leafLevel) {
                                    insertPoint++;
                                    // Each newly shown child starts collapsed, so its first click
                                    // expands it.
                                    child.setExpanded(false);
                                    adapter.getItems().add(insertPoint + position, child);
                                } else {
                                    if (child.mLevel == chapter.mLevel) {
                                        break;
                                    }
                                }
                            }
                        }

                        // The flag flips after the list edit, so the branch above always sees the
                        // state from before the click.
                        chapter.setExpanded(!chapter.isExpanded());
                        adapter.notifyDataSetChanged();
                    }
                } else if (adapter instanceof BookmarkAdapter) {
                    // A bookmark reopens its stored page URL at scroll 0,0 with the current zoom.
                    BookMark mark = (BookMark) item;
                    String url = parser.resolvePath(mark.url);
                    loadUrlAt(url, 0, 0, -1);
                }
            }

            @Override
            public void onItemAction(View view, Object item, ReadListAdapter adapter, int position) {
                // Only bookmark rows react to the action, by opening the mark menu anchored on the
                // row's view.
                if (adapter instanceof ChapterListAdapter) {
                } else if (adapter instanceof BookmarkAdapter) {
                    chapterList.showMarkMenu(Activity_BookBrowser_HTML.this, item, view);
                }
            }

        });
        TocEntry curChapter = (TocEntry) ((ChmParser) book).getCurrentChapter(bookView);
        chapterList.showCatalog(mControl, book, curChapter);
    }


    /**
     * Shows the zoom panel under window key 900000001, the key that hideSystemBarIfIdle and the
     * menu bar's close handler check before they hide the navigation bar.
     */
    private void showZoomWindow() {
        WindowZoom window = new WindowZoom(getApplicationContext());
        // Immersive mode applies only when the device supports it and the reader has it enabled.
        // The same test recurs for each window shown here.
        if (DeviceInfor.isCanImmersive(getApplicationContext()) && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) {
            window.isImmersive = true;
        } else {
            window.isImmersive = false;
        }
        window.setListenerWindowStatus(new ListenerWindowStatus() {

            @Override
            public void onOpened(int panelIndex) {
            }

            @Override
            public void onClosed(int panelIndex) {
                // Hides the navigation bar again once the panel closes.
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_HTML.this);
            }

        });
        window.setListenerAliquot(new ViewAliquotListener() {
            @Override
            public void onAliquotSelected(View view, Aliquot item) {
                // An aliquot value of -1 zooms out, 1 zooms in, and any other value does nothing.
                switch (item.mAliquotValue) {
                case -1:
                    bookView.zoomOut();
                    break;
                case 1:
                    bookView.zoomIn();
                    break;
                default:
                    break;
                }
            }
        });
        window.setListenerCheck(new ViewVisibilityListener() {
            @Override
            public void onVisibilityChanged(View view, boolean isChecked) {
                // The new setting goes to configChanger first, and the WebSettings lines below
                // then read mEnableChmZoom back from the config, so these steps must stay in this
                // order.
                configChanger.setChmZoom(isChecked);

                if (isChecked) {
                    Util.setContentDesc(view, "zoom_two_finger_disable/on");
                } else {
                    Util.setContentDesc(view, "zoom_two_finger_disable/off");
                }
                webSettings.setBuiltInZoomControls(ConfigMgr.getInstance().getReadConfig().mEnableChmZoom);
                webSettings.setSupportZoom(ConfigMgr.getInstance().getReadConfig().mEnableChmZoom);
            }
        });
        mControl.show(900000001, window);
    }

    /**
     * Shows the brightness panel under key 900000001, seeded with the auto-brightness flag and the
     * configured brightness as a 0-100 value; for example, 0.6 becomes 60.
     */
    private void showBrightnessWindow() {
        WindowReadBright window = new WindowReadBright(getApplicationContext());
        if (DeviceInfor.isCanImmersive(getApplicationContext()) && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) {
            window.isImmersive = true;
        } else {
            window.isImmersive = false;
        }
        window.setListenerWindowStatus(new ListenerWindowStatus() {

            @Override
            public void onOpened(int panelIndex) {
            }

            @Override
            public void onClosed(int panelIndex) {
                SystemBarUtil.closeNavigationBar(Activity_BookBrowser_HTML.this);
            }

        });
        window.setBrightState(100, 10, (int) (ConfigMgr.getInstance().getReadConfig().mBrightness * 100), 1,
                ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);

        // A theme whose name starts with theme_bg_yejian switches the general config to night.
        // Outside night mode, the read-style record follows the current theme.
        boolean isEye = ConfigMgr.getInstance().getReadConfig().mUseTheme.startsWith("theme_bg_yejian");
        ConfigMgr.getInstance().getGeneralConfig().changeNight(isEye);

        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            ConfigMgr.getInstance().getGeneralConfig()
                    .changeReadStyleRec(ConfigMgr.getInstance().getReadConfig().mUseTheme);
        }
        window.setListenerBright(new ListenerBright() {
            // A per-window flag, so the first_get_bright preference is cleared only on the first
            // slider move.
            public boolean isFisrtGetBright = false;

            @Override
            public void onSwitchNight(boolean isUse) {
            }

            @Override
            public void onSwitchSys(boolean isUse) {
                // After auto brightness is toggled, auto mode applies the stored system value and
                // manual mode applies the configured one.
                configChanger.enableAutoBrightness(isUse);
                if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                    applyStoredBrightness();
                } else {
                    applyConfigBrightness();
                }
            }

            @Override
            public void onChangeBright(float progress) {
                if (!isFisrtGetBright) {
                    isFisrtGetBright = true;
                    SPHelper.getInstance().setBoolean("first_get_bright", false);
                }
                // The slider runs 0-100 and is stored as 0..1; for example, 45 becomes 0.45.
                // Moving the slider also turns auto brightness off so the manual value takes
                // effect.
                configChanger.brightnessTo(progress / 100.0F);
                if (ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
                    configChanger.enableAutoBrightness(!ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness);
                }
                applyConfigBrightness();
            }

        });
        mControl.show(900000001, window);
    }

    /**
     * 保存阅读记录
     */
    private void saveReadHistory() {

        // Books with id 0 get no history entry.
        BookItem bookItem = book.mBookItem;
        String coverUrl = bookItem.mCoverPath;
        int bookId = bookItem.mBookID;
        if (bookId == 0) {
            return;
        }
        // When the recorded cover file is missing, a cover path derived from the book file name is
        // used instead.
        if (bookId != 0 && !FILE.isExist(coverUrl)) {
            coverUrl = PATH.getCoverImageByName(book.getBookItem().mFile);
        }

        // The entry carries the current page title from getBookTitle, the save time and the
        // overall read progress.
        ReadHistoryEntry tempHisItem = new ReadHistoryEntry(book.mBookItem.mBookID, book.mBookItem.mName,
                book.mBookItem.mAuthor, coverUrl, "", 0, getBookTitle(), System.currentTimeMillis(),
                book.mBookItem.mReadFullProgress, book.getBookItem().mFile);


        LastReadRecord.Companion.getInstance().saveRecord(tempHisItem);
    }

    /**
     * 应用当前阅读设定的亮度
     */
    private void applyConfigBrightness() {
        // Chooses the brightness field in auto mode and the configured brightness otherwise, and
        // never lets the window go below 0.03. For example, a raw system value of 5 gives 5/255 ≈
        // 0.02, which is raised to 0.03.
        Window				window	= getWindow();
        WindowManager.LayoutParams	attrs	= getWindow().getAttributes();
        float				param	= ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness ? brightness
                : ConfigMgr.getInstance().getReadConfig().mBrightness;

        attrs.screenBrightness = param < 0.03F ? 0.03F : param;
        window.setAttributes(attrs);
    }

    private void unregisterTimeTick() {
        try {
            // Unregistering a receiver that is not registered throws; the exception is caught and
            // logged, so a call out of step with registerTimeTick only prints a stack trace.
            unregisterReceiver(timeTickReceiver);
            timeTickReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works as a toggle: a showing guide is dismissed, an open menu is closed, and a new
     * WindowMenu_Bar is built only when the controller allows a menu to open.
     */
    private void showReadMenu() {
        LOG.I("LOG", "-------onMenuOpened---------");
        if (menuInterceptor != null && menuInterceptor.dismissGuide()) {
            return;
        }

        if (mControl.canCloseMenu()) {
            mControl.dissmiss(900000000);
            return;
        }

        if (!mControl.canOpenMenu()) {
            return;
        }

        WindowMenu_Bar menuBar = new WindowMenu_Bar(this);

        // menuShown starts out as whether the current page is bookmarked.
        menuBar.menuShown = book.hasBookmark(bookView);
        if (DeviceInfor.isCanImmersive(getApplicationContext()) && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive) {
            menuBar.isImmersive = true;
        } else {
            menuBar.isImmersive = false;
        }
        // While the system bar is configured hidden, the window is forced out of fullscreen for as
        // long as the menu is open; the close handler below undoes this.
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        menuBar.setMenus(IMenu.initReadHTMLMenu(getApplicationContext()));
        menuBar.hideTtsButton();

        menuBar.setListenerMenuBar(new ListenerMenuBar() {
            @Override
            public void onMenuBar(int windowKey, int item, int x, int y) {
                switch (item) {
                // Item 1 closes the menu first and finishes 200 ms later, so the dismissal runs
                // before the activity ends.
                case 1:
                    mControl.dissmiss(windowKey);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 200);
                    break;
                case 3:
                    // isTitleValid itself adds the bookmark and returns whether that worked.
                    // Because of the short-circuit it is not called when the page already has a
                    // bookmark, and in either of those cases the failure message is shown.
                    int addMarkMsg = book.hasBookmark(bookView)
                            || !isTitleValid()
                            ? R.string.toast_read_add_mark_fail
                            : R.string.toast_read_add_mark_success;
                    APP.showToast(getResources().getString(addMarkMsg));

                    // 添加书签 任务上报
                    TaskMgr.getInstance().addFeatureTask(7);
                    SystemBarUtil.closeNavigationBar(Activity_BookBrowser_HTML.this);
                    break;
                case 20:
                    // Removal reports failure both when there is no bookmark and when
                    // removeBookmark returns false.
                    if (book.hasBookmark(bookView)) {
                        boolean is_removeed = book.removeBookmark(bookView);
                        if (is_removeed) {
                            APP.showToast(getResources().getString(R.string.booklist_delete_success));
                        } else {
                            APP.showToast(getResources().getString(R.string.booklist_delete_error));
                        }
                    } else {
                        APP.showToast(getResources().getString(R.string.booklist_delete_error));
                    }
                    break;
                case 4:
                    // The more-menu is 196 dp wide; if it would pass the view's right edge, it is
                    // shifted left to end 4 dp inside that edge. Example at 3 px per dp: the menu
                    // is 588 px, the view 1080 px and x is 700, so x + width = 1288 overflows and
                    // x becomes 1080 - 588 - 12 = 480.
                    int px = Util.dipToPixel(APP.getAppContext(), 196);
                    int tp = bookView.getMeasuredWidth();
                    int point = Util.dipToPixel(APP.getAppContext(), 4);
                    int px_y = x + px;
                    if (tp - px_y < 0) {
                        x = tp - px - Util.dipToPixel(APP.getAppContext(), 4);
                    }
                    ReadMoreMenu moreMenu = new ReadMoreMenu(book);
                    moreMenu.buildMenu(Activity_BookBrowser_HTML.this, mControl, this,
                            true, x, point, px);
                    break;
                case 5:
                    // Eye protection is flipped, and the icon is then chosen from the config value
                    // after the change rather than from the requested value.
                    boolean pre = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
                    ProtectEyesDialog.enableWithMiuiGuide(!pre);

                    if (ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
                        menuBar.setEyeProctectBg(R.drawable.icon_item_eye_mode_f);
                    } else {
                        menuBar.setEyeProctectBg(R.drawable.icon_item_eye_mode);
                    }

                    break;
                case 7:
                    // The menu closes before the eye-protection dialog opens; the dialog's change
                    // callback does nothing here.
                    mControl.dissmiss(windowKey);

                    ProtectEyesDialog.create(Activity_BookBrowser_HTML.this, new ProtectEyesDialog.ProtectEyesListener() {
                        @Override
                        public void onChanged(boolean enable) {
                        }
                    });

                    break;
                case 17:
                    SystemBarUtil.closeNavigationBar(Activity_BookBrowser_HTML.this);
                    break;
                default:
                    break;
                }
            }
        });

        // Handles the menu items from IMenu.initReadHTMLMenu. These ids are separate from the bar
        // buttons above, so the same number can mean different actions in the two switches.
        menuBar.setIWindowMenu(new MenuItemListener() {

            @Override
            public void onItemClick(MenuItem item, View view) {
                if (item == null) {
                    return;
                }
                switch (item.mId) {
                case 5:
                    // Opening the catalog keeps the window out of fullscreen while the panel is
                    // up.
                    isFullscreen = true;
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

                    setupChapterList();
                    break;
                case 3:
                    showBrightnessWindow();
                    break;
                case 13:
                    showZoomWindow();
                    break;
                case 9:
                    toggleOrientation(view);
                    break;
                case 7:
                    // The settings screen starts 300 ms later with a slide-in transition.
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            Intent intent = new Intent(Activity_BookBrowser_HTML.this, ActivitySettingCHM.class);
                            startActivity(intent);
                            Util.overridePendingTransition(Activity_BookBrowser_HTML.this, R.anim.push_left_in, R.anim.push_left_out);
                        }
                    }, 300);
                    break;
                case 11:
                    // Passes the current scale as a percentage to setInitialScale before going
                    // back a page; for example, a scale of 1.5 becomes 150.
                    bookView.setInitialScale((int) (bookView.getScale() * 100));
                    bookView.goBack();
                    break;
                case 12:
                    gotoNextChapter();
                    break;
                case 10:
                    // Item 10 goes to the book's root page, at the top and with the zoom
                    // unchanged.
                    ChmParser parser = (ChmParser) book;
                    String url = parser.resolvePath(parser.getRootPath());
                    loadUrlAt(url, 0, 0, -1);
                    break;
                default:
                    break;
                }
            }

            @Override
            public void onItemLongClick(MenuItem item, View view) {

            }
        });

        menuBar.setListenerWindowStatus(new ListenerWindowStatus() {

            @Override
            public void onOpened(int panelIndex) {
            }

            // When the system bar is configured hidden, closing restores fullscreen and disables
            // the tint. The navigation bar is then hidden unless a panel under key 900000001, such
            // as the zoom or brightness window, is still up.
            @Override
            public void onClosed(int panelIndex) {
                if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
                    SystemBarUtil.setSystemBarEnabled(systemBarTint, false);
                    exitFullscreen();
                }
                if (!mControl.isShowing(900000001)) {
                    SystemBarUtil.closeNavigationBar(Activity_BookBrowser_HTML.this);
                }
            }

        });
        // The navigation bar is shown first. The menu follows 100 ms later in immersive mode, or
        // on the next message-loop pass otherwise. The open and close checks repeat inside the
        // runnable because the menu state can change during the delay.
        SystemBarUtil.openNavigationBar(this);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mControl.canCloseMenu()) {
                    mControl.dissmiss(900000000);
                    return;
                }

                if (!mControl.canOpenMenu()) {
                    return;
                }
                mControl.show(900000000, menuBar);
                menuBar.onDetachView();
                menuBar.onOpen();
                menuBar.hideTtsButton();
            }
        }, DeviceInfor.isCanImmersive(getApplicationContext()) && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive ? 100 : 0);

    }

    /**
     * In immersive mode with the menu bar up, back closes the menu and ends the activity 100 ms
     * later instead of only closing the menu. Other keys go to the window controller before the
     * normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (mControl.isShowing(900000000) && DeviceInfor.isCanImmersive(getApplicationContext())
                && ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            mControl.dissmiss(900000000);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
            return true;
        }
        if (mControl.dispathKey(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A showing guide consumes the touch that dismisses it. Otherwise the gesture detector,
        // present only after parsing, sees the event first.
        if (menuInterceptor != null && menuInterceptor.dismissGuide()) {
            return true;
        }
        if (gestureDetector != null) {
            boolean handled = gestureDetector.onTouchEvent(ev);
            if (handled) {
                return handled;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Progress is saved and the book released before the activity finishes, so each finish path,
     * including the delayed ones from the menu, saves.
     */
    @Override
    public void finish() {
        saveProgressAndFinish();
        super.finish();
    }

    // 离开页面时恢复原有的息屏时间
    private void extendScreenTimeout() {
        // Writes the user's own timeout back, raised to at least 15000 ms unless it is -1; for
        // example, 10000 becomes 15000 and 60000 stays. Passing true means no permission dialog is
        // shown, and without write access the pending flag simply stays set.
        int timeout = originalScreenTimeout;
        if (timeout != -1) {
            originalScreenTimeout = timeout <= 15000 ? 15000 : timeout;
        }
        restoreScreenTimeout = originalScreenTimeout;
        screenTimeoutChanged = true;
        requestWriteSettings(true);
    }

    /**
     * Unlike applyConfigBrightness, this clamps the brightness field itself, so the raised value
     * stays until the next onResume reads the system value again.
     */
    private void applyStoredBrightness() {
        Window				window = getWindow();
        WindowManager.LayoutParams	attrs  = getWindow().getAttributes();
        if (brightness < 0.03F) {
            brightness = 0.03F;
        }
        attrs.screenBrightness = brightness;
        window.setAttributes(attrs);
    }

    /**
     * Returns the raw system brightness, which onResume divides by 255, or 0 when it cannot be
     * read. When applied, 0 ends up at the 0.03 floor.
     */
    private int readSystemBrightness() {
        ContentResolver	cr = getContentResolver();
        int		result = 0;

        try {
            result = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return result;
    }

    /**
     * Records the user's timeout, then asks to apply the reader's custom light-up time.
     */
    private void loadScreenTimeout() {
        mHandler.removeMessages(451);
        int dur = ConfigMgr.getInstance().getReadConfig().mRestMindTime;


        try {
            // A system value different from the one this activity last wrote is taken as the
            // user's own timeout, to be restored later.
            int current = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
            if (current != restoreScreenTimeout) {
                originalScreenTimeout = current;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // The custom light-up time is in minutes; for example, 5 becomes 300000 ms. A value of 0
        // leaves the system timeout untouched and the pending flag clear.
        int customTime = ConfigMgr.getInstance().getReadConfig().mCustomLightUpTime * 60 * 1000;
        if (customTime == 0) {
            return;
        }

        restoreScreenTimeout = customTime;

        // Times up to 15000 ms are raised to 15000.
        if (restoreScreenTimeout <= 15000) {
            restoreScreenTimeout = 15000;
        }

        screenTimeoutChanged = true;

        // false marks this as the apply step, which may show the permission dialog.
        requestWriteSettings(false);

    }

    /**
     * From Android M on, writing system settings needs WRITE_SETTINGS granted by the user. Without
     * it, restore calls give up quietly, and apply calls show a prompt unless the user has turned
     * the prompt off.
     */
    private void requestWriteSettings(boolean isRestoreCall) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                if (isRestoreCall) {
                    return;
                }
                boolean isChecked = SPHelper.getInstance().getBoolean("show_grant_system_write", true);
                if(!isChecked){
                    return;
                }
                // Reset so that only a tick in this dialog can turn the prompt off.
                writePermissionDeclared = false;
                PermissionDialogs.showCheckboxTipDialogRes(this,
                        R.string.setting_write_tip, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                                Uri.parse("package:" + getPackageName()));
                                        // The result comes back through onActivityResult with
                                        // request code 20.
                                        startActivityForResult(intent, 20);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Declining clears the pending flag, so the next onResume runs
                                    // loadScreenTimeout again.
                                    screenTimeoutChanged = false;
                                }
                            }
                        }, new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                                writePermissionDeclared = arg1;
                            }

                        }, new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (writePermissionDeclared) {
                                    SPHelper.getInstance().setBoolean("show_grant_system_write", false);
                                }
                            }

                        });
                return;
            }
        }
        // On older versions, or with access granted, the timeout is written directly and the
        // pending flag cleared; a failed write is only logged.
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, restoreScreenTimeout);
        } catch (Exception e) {

            e.printStackTrace();
        }
        screenTimeoutChanged = false;

    }

    /**
     * Handles the return from the write-settings screen. If access is now granted, the pending
     * timeout is written; otherwise a toast is shown and the flag stays set, so onResume and
     * onPause skip their timeout steps.
     */
    private void unified_onActivityResult_Request(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Settings.System.canWrite(this)) {
                try {
                    Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, restoreScreenTimeout);
                } catch (Exception e) {

                    e.printStackTrace();
                }
                screenTimeoutChanged = false;
            } else {
                APP.showToast(R.string.setting_write_no_grant);
                screenTimeoutChanged = true;
            }

        }
    }

    /**
     * Adds a bookmark for the current page, titled with the WebView title or, when that is empty,
     * the current chapter name, and returns addBookmark's result.
     */
    private boolean isTitleValid() {
        ChmParser	parser	= (ChmParser) book;
        String		title	= bookView.getTitle();
        if (title == null || title.equals("")) {
            TocEntry curChapter = (TocEntry) parser.getCurrentChapter(bookView);
            title = curChapter == null ? "" : curChapter.mName;
        }

        return parser.addBookmark(bookView, title);
    }

    /**
     * Hands the current scroll percentages to book.onLongPress, the same call onPause makes, then
     * releases the book. Result code 4 is set unless resultSet is true.
     */
    private void saveProgressAndFinish() {
        if (book != null) {
            book.onLongPress(bookView, bookView.getScrollXPercent(), bookView.getScrollYPercent());
            book.release();
        }

        if (!resultSet) {
            setResult(4);
            resultSet = false;
        }
    }

    /**
     * Uses the same title rule as isTitleValid: the page title, else the current chapter name,
     * else an empty string.
     */
    private String getBookTitle() {
        ChmParser	parser = (ChmParser) book;
        String		title  = bookView.getTitle();
        if (title == null || title.equals("")) {
            TocEntry curChapter = (TocEntry) parser.getCurrentChapter(bookView);
            title = curChapter == null ? "" : curChapter.mName;
        }

        return title;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        unified_onActivityResult_Request(requestCode, resultCode, data);
    }

    /**
     * Clears only FLAG_FORCE_NOT_FULLSCREEN, so the FLAG_FULLSCREEN set by applySystemBarMode
     * takes effect again.
     */
    private void exitFullscreen() {
        isFullscreen = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * Dismisses and drops the guide, so later touches and keys pass through.
     */
    private void dismissMenuInterceptor() {
        if (menuInterceptor != null) {
            menuInterceptor.dismissGuide();
            menuInterceptor = null;
        }
    }

    /**
     * Moves to the entry after the current one in the full chapter list. With 10 chapters and the
     * current chapter at index 9, 9 + 1 = 10 is out of range and nothing happens. A current
     * chapter not in the list gives indexOf -1, so index 0, the first chapter, is loaded.
     */
    private void gotoNextChapter() {
        ChmParser chmBook = (ChmParser) book;
        TocEntry curChapter = (TocEntry) chmBook.getCurrentChapter(bookView);
        ArrayList<ChapterItem> chapters = book.getChapters(true);
        if (chapters == null) {
            return;
        }

        int chapterTotal = chapters.size();
        int nextChapterId = chapters.indexOf(curChapter) + 1;
        if (nextChapterId >= chapterTotal) {
            nextChapterId = -1;
        }
        if (nextChapterId < 0) {
            return;
        }
        TocEntry nextChapter = (TocEntry) chapters.get(nextChapterId);
        String url = chmBook.resolvePath(nextChapter.getPath());
        loadUrlAt(url, 0, 0, -1);
    }

    /**
     * Scroll targets are stored for ProgressChromeClient rather than applied now, because the page
     * is not loaded yet. A zoom of 0 or less keeps the current zoom, and the book's charset, when
     * set, becomes the default text encoding before the load.
     */
    private void loadUrlAt(String url, float x, float y, int zoom) {
        scrollX = x;
        scrollY = y;
        BookItem item = book.getBookItem();
        if (zoom > 0) {
            bookView.setZoom(zoom);
        }
        String charset = item.mCharset;
        if (charset != null) {
            webSettings.setDefaultTextEncodingName(charset);
        }
        bookView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_html);

        isFullscreen = false;
        // 打开图书
        if (book == null) {
            // The book path comes from the FilePath intent extra.
            String bookPath = getIntent().getStringExtra("FilePath");
            if (bookPath == null || "".equals(bookPath)) {
                finish();
            }
            book = (BookParser) BookReader.createFromFile(bookPath);
        }
        // The landscape argument is replaced by the override below whenever mScreenDirection is 0
        // or 1.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        if (book == null) {
            APP.showToast(R.string.tip_openbook_fail);
            finish();
            return;
        }

        // The WebView is set up here, but the book is only parsed in onResume, whose handler
        // messages complete the opening.
        configChanger = new ConfigChanger();

        // 初始化UI元素
        initWebView();

        resultSet = false;

        setGuestureEnable(false);
        showOrientationGuide(3);
        showOrientationGuide(12);
        // Static layout values of WindowUIChapList are reset for each opening.
        WindowUIChapList.selectedIndex = 1;
        WindowUIChapList.screenHeight = 0;
        WindowUIChapList.listWidth = 0;
        WindowUIChapList.tabCount = 0;
        WindowUIChapList.tabHeight = 0;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 添加一项菜单，使MENU键能触发onMenuOpened
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Receives the parser's progress: 400 shows the opening dialog, 401 loads the first page, and
     * 402 and 403 show failure toasts and finish.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
        case 401:
            hideProgressDialog();

            // The message object's fontName is loaded as the URL, and its lineSpacing and
            // paragraphSpacing become the horizontal and vertical scroll percentages, with the
            // book's mReadZoom as the zoom.
            ParagraphStyle paraStyle = (ParagraphStyle) msg.obj;
            if (paraStyle != null) {
                loadUrlAt(paraStyle.fontName, paraStyle.lineSpacing, paraStyle.paragraphSpacing,
                        book.getBookItem().mReadZoom);
            }
            // Gestures and keys are wired only now, after a page has been loaded.
            initGestureDetector();
            installKeyListener();
            break;
        case 400:
            // Any result reported by the dialog's callback ends the activity through
            // FinishOnCallback.
            showProgressDialog(getResources().getString(R.string.opening_tip),
                    new FinishOnCallback(),
                    null);
            hideSystemBarIfIdle();
            break;
        case 403:
            hideProgressDialog();
            APP.showToast(R.string.tip_openbook_fail_nosupport);
            finish();
            break;
        case 402:
            hideProgressDialog();
            APP.showToast(R.string.tip_openbook_fail);
            finish();
            break;
        case 451:
            mHandler.removeMessages(451);
            long dur = ConfigMgr.getInstance().getReadConfig().mRestMindTime;
            if (dur < 0) {
                break;
            }
            if (dur == 0) {
                break;
            }
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a guide is showing, back only dismisses it, and the volume keys are swallowed.
        if (menuInterceptor != null && menuInterceptor.isGuideShowing()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                menuInterceptor.dismissGuide();
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
                    || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
                return true;
            }
        }
        // NullKeyListener always returns false, so once installed, keys still fall through to the
        // default handling.
        if (keyListener != null) {
            boolean result = keyListener.onKey(null, keyCode, event);
            if (result) {
                return result;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyListener != null) {
            boolean result = keyListener.onKey(null, keyCode, event);
            if (result) {
                return result;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Returning false stops the system options menu from opening; the reader's own menu bar is
     * shown instead.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        showReadMenu();
        return false;
    }

    @Override
    public void onPause() {
        // Order: report analytics, save the scroll position, drop message 451, restore the user's
        // screen timeout, stop minute ticks, then record history and close the book for the
        // account.
        BEvent.umOnPageEnd("store_bookdetails_reading_html_page");
        BEvent.umOnPagePause(this);
        book.onLongPress(bookView, bookView.getScrollXPercent(), bookView.getScrollYPercent());

        removeRestMindMessage();

        if (!screenTimeoutChanged) {
            extendScreenTimeout();
        }
        unregisterTimeTick();
        super.onPause();

        // 保存阅读记录
        saveReadHistory();
        ExperienceOpenBookManager.getInstance().closeBook(Account.getInstance().getUserName(), book.getBookItem(), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("store_bookdetails_reading_html_page");
        BEvent.umOnPageResume(this);
        // Logical font sizes below 16 are raised to 16.
        webSettings.setMinimumLogicalFontSize(16);

        // The system brightness is read before applyConfigBrightness, which uses it in auto mode.
        brightness = readSystemBrightness() / 255.0F;
        // Parsing starts only for a book that is not yet open; the results return as messages on
        // mHandler.
        if (!book.isOpen()) {
            book.startParsing(mHandler);
        }
        webSettings.setBuiltInZoomControls(ConfigMgr.getInstance().getReadConfig().mEnableChmZoom);
        webSettings.setSupportZoom(ConfigMgr.getInstance().getReadConfig().mEnableChmZoom);
        // restore some parameter
        if (!screenTimeoutChanged) {
            loadScreenTimeout();
        }
        applyConfigBrightness();

        applySystemBarMode();

        // Paired with unregisterTimeTick in onPause.
        registerTimeTick();
        updateMenuBarState();

        ExperienceOpenBookManager.getInstance().openBook(book.getBookItem());
        hideSystemBarIfIdle();
        BEvent.gaSendScreen("Activity_BookBrowser_HTML");

    }

    /**
     * The configured direction wins: 0 forces portrait, 1 forces landscape, and only other values
     * let the caller's request through.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        int orientation = ConfigMgr.getInstance().getReadConfig().mScreenDirection;
        switch (orientation) {
        case 0:
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            break;
        case 1:
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            break;
        default:
            break;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Refreshes the current menu window, but only when it is a WindowMenu_Bar.
     */
    private void updateMenuBarState() {
        AbsWindow menuWindow = mControl.getMenuWindows();
        if (menuWindow instanceof WindowMenu_Bar) {
            ((WindowMenu_Bar) menuWindow).refreshState();
        }
    }

    /**
     * Hides the navigation bar only when neither the menu bar (key 900000000) nor a panel under
     * key 900000001 is showing.
     */
    public void hideSystemBarIfIdle() {
        if (!mControl.isShowing(900000001) && !mControl.isShowing(900000000)) {
            SystemBarUtil.closeNavigationBar(this);
        }
    }

    /**
     * Reports whether the current page has a bookmark.
     */
    @Override
    public boolean check() {
        return book.hasBookmark(bookView);
    }

    /**
     * Does nothing while a menu is shown, so the non-fullscreen state the menu set stays.
     * Otherwise a hidden system bar means fullscreen, with the tint manager kept in systemBarTint,
     * and a shown bar means forced non-fullscreen.
     */
    private void applySystemBarMode() {
        if (mControl.hasShowMenu()) return;
        if (!ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            systemBarTint = SystemBarUtil.getSystemBar(this);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            SystemBarUtil.setSystemBarNoFull(this);

        }
    }

    /**
     * Saves the current requested orientation through configChanger and labels the button by it,
     * then requests landscape, which setRequestedOrientation replaces whenever mScreenDirection is
     * 0 or 1.
     */
    private void toggleOrientation(View v) {
        configChanger.setScreenDirection(getRequestedOrientation());
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Util.setContentDesc(v, "brightness_button");
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            Util.setContentDesc(v, "ver_screen_button");
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }

    /**
     * JavaScript is on, while geolocation and all three file-access settings are off and pages are
     * never served from cache. clearCache(true) also drops cached files on disk.
     */
    private void initWebView() {
        bookView = (BookView_Web) findViewById(R.id.bookview);
        bookView.setLongClickable(true);

        zoomWebViewClient = new ZoomWebViewClient();
        progressChromeClient = new ProgressChromeClient();

        webSettings = bookView.getSettings();

        bookView.setWebViewClient(zoomWebViewClient);
        bookView.setWebChromeClient(progressChromeClient);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadsImagesAutomatically(true);
        // 禁止从文件访问
        webSettings.setAllowFileAccess(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);


        bookView.clearCache(true);

        bookView.setHapticFeedbackEnabled(false);
    }

    private void initGestureDetector() {
        gestureDetector = new SafeGestureDetector(this, new HitTestGestureListener());
    }

    private void installKeyListener() {
        keyListener = new NullKeyListener();
    }

    /**
     * Keeps bookView's zoom in step with pinch zoom, and keeps link clicks inside this WebView.
     */
    public class ZoomWebViewClient extends WebViewClient {

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            // The scale is stored as a percentage; for example, 1.25 becomes 125.
            bookView.setZoom((int) (newScale * 100));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An unfinished load is stopped before the new one starts, and returning true tells
            // the WebView the click was handled here.
            if (view.getProgress() < 100) {
                view.stopLoading();
            }
            view.loadUrl(url);
            return true;

        }

    }

    /**
     * Splits the view into the nine zones of ImageZones and reacts only to the Nine_Five zone.
     */
    public class HitTestGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            ImageZones.ZoneType currentZone = ImageZones.locateZone(ImageZones.LayoutMode.Nine, bookView.getWidth(),
                    bookView.getHeight(), (int) e.getX(), (int) e.getY());
            switch (currentZone) {
            case Nine_Five:
                WebView.HitTestResult result = bookView.getHitTestResult();
                if (result == null) {
                    return false;
                }

                // 点中链接或图片时不弹出菜单
                switch (result.getType()) {
                case WebView.HitTestResult.ANCHOR_TYPE:
                case WebView.HitTestResult.IMAGE_ANCHOR_TYPE:
                case WebView.HitTestResult.SRC_ANCHOR_TYPE:
                case WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE:
                    break;
                default:
                    // openOptionsMenu leads to onMenuOpened, which shows the reader menu.
                    openOptionsMenu();
                    break;
                }
                break;
            default:
                break;
            }
            // Always false, so the touch continues into the normal dispatch for scrolling and
            // links.
            return false;
        }

    }

    /**
     * Passes touches straight to GestureDetector.
     */
    public class SafeGestureDetector extends GestureDetector {

        public SafeGestureDetector(Context context, android.view.GestureDetector.OnGestureListener listener) {
            super(context, listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(ev);
        }

    }

    public class ProgressChromeClient extends WebChromeClient {

        public boolean pageLoaded = false;

        /**
         * Applies the pending scroll percentages once the page has content. If the content height
         * changes across the scroll, the targets are kept for the next full-progress callback;
         * otherwise they are cleared.
         */
        private void restoreScrollPosition() {
            float targetX = scrollX;
            float targetY = scrollY;

            int contentHeight = bookView.getContentHeight();
            if (contentHeight > 0) {
                bookView.scrollToPercent(targetX, targetY);
                if (contentHeight != bookView.getContentHeight()) {
                    return;
                }
                scrollX = 0;
                scrollY = 0;
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only the callback at 100 percent restores the position.
            if (newProgress >= 100) {
                pageLoaded = false;
                restoreScrollPosition();
            }
        }
    }

    /**
     * Given to the opening progress dialog; any result it reports ends the activity.
     */
    public class FinishOnCallback implements ResultCallback {

        @Override
        public void onResult(Object result) {
            finish();
        }

    }

    /**
     * Consumes no key, so each key keeps its default handling.
     */
    public class NullKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return false;
        }

    }

    public class PagePosition {
        public float offsetX;
        public float offsetY;
        public String url;
    }

    /**
     * ACTION_TIME_TICK is delivered only to receivers registered in code and arrives once a
     * minute, so each minute on this screen adds a read record with value 1 for the book.
     */
    private void registerTimeTick() {
        timeTickReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    if (book == null) {
                        return;
                    }
                    BookItem item = book.getBookItem();
                    if (item == null) {
                        return;
                    }
                    // A book or book item that is null is skipped without a record.
                    TaskMgr.getInstance().addReadRecord(item.mName, item.mFile, item.mBookID,
                            1);
                }
            }
        };

        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("android.intent.action.TIME_TICK");
        registerReceiver(timeTickReceiver, localIntentFilter);
    }

    private void noOpAction(int action) {
    }

    /**
     * Answers false; the system bars here are handled by applySystemBarMode and the SystemBarUtil
     * calls.
     */
    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }

    /**
     * Guide 3 checks type 1001 and guide 12 checks type 1002; other values do nothing.
     */
    private void showOrientationGuide(int guide) {
        switch (guide) {

        case 3:
            showGuideFor(guide, 1001);
            break;
        case 12:
            showGuideFor(guide, 1002);
            break;
        }
    }

    /**
     * Clears menuInterceptor only when the guide should not be shown; otherwise nothing happens
     * here.
     */
    private void showGuideFor(int guide, int guideType) {
        if (!GuideUtil.shouldShowGuide(guide, guideType)) {
            dismissMenuInterceptor();
        }
    }

}
