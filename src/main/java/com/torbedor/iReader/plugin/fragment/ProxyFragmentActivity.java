/*
 * Hosts a plugin's fragment inside the app: onCreate reads a plugin id from the launching intent,
 * resolves or creates that plugin's package, stores the package context in mPluginContext and
 * hands the intent to PluginFragmentLoader. The base context wrapper sends asset, class loader and
 * resource lookups to mPluginContext once it is set, while mContext is a separate themed context
 * backed by the application's own resources for dialogs. mHandlerMessage turns message codes into
 * dialogs, toasts or flags, and leaves the rest to onHandleMessage. Back and key events reach the
 * loaded fragment first, and a gesture helper adds swipe-to-finish. It also deletes shelf records
 * whose files no longer exist.
 */
package com.torbedor.iReader.plugin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Plug.Fragment.PluginPackage;
import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.GuestureLayout;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;

import app.dialog2.AlertDialogManager;

import localsearch.BookRecordManager;

import app.action.BookQuery;
import app.action.DialogHelper;

import app.plugin.launch.PluginLauncher;
import app.plugin.launch.PluginFragmentLoader;

import app.core.SmsSender;

import app.reader.ui.ToastUtil;
import app.reader.ui.SettingKeys;
import app.reader.ui.TranslucentActivityHelper;

import app.shake.ShakeDetector;

public class ProxyFragmentActivity extends FragmentActivity {
    public static final String TAG = "ProxyFragmentActivity";
    /**插件Context，加载外部插件的时候有用到*/
    public static Context mToLoadPluginContext = null;
    /**带主题的context*/
    public Context mContext = null;
    /**WindowControl*/
    public WindowControl mWindowControl;
    /**加载外部插件用*/
    public PluginFragmentLoader mPluginFragmentHelper;
    /**
     * Created only by setDialogEventListener; handler codes 3100 to 3103 call it, so a listener
     * has to be set before those messages arrive.
     */
    public AlertDialogManager dialogEventHelper;
    /**手势滑动后退*/
    public TranslucentActivityHelper mGuestureDelegate;
    /**
     * Set to true at the end of a successful onCreate and back to false by setSearchBarFlag
     * (handler code 180); finish reports which state was reached.
     */
    public boolean mIsSearchBar;
    /**插件Context*/
    public Context mPluginContext = null;

    /**
     * Created at the end of onCreate; onResume binds it to this activity and onPause releases it.
     */
    public ShakeDetector pageStatistics;
    /**
     * 带主题的context
     * @param ctx
     */
    private void attachThemeContext(Context ctx) {
        // The wrapper keeps the Theme_Application style but takes its class loader and resources
        // from the application context holder, so plugin resources never leak into themed dialogs.
        mContext = new ContextThemeWrapper(ctx, R.style.Theme_Application) {

            @Override
            public ClassLoader getClassLoader() {
                return IreaderApplication.getInstance().getAppContextHolder().getClassLoader();
            }

            @Override
            public Resources getResources() {
                return IreaderApplication.getInstance().getAppContextHolder().getResources();
            }

        };

        mPluginContext = mToLoadPluginContext;
    }

    public ProxyFragmentActivity() {
        // Created in the constructor so it already exists when onBackPressed or onKeyDown query
        // its fragment, even if onCreate bails out early.
        mPluginFragmentHelper = new PluginFragmentLoader(this);
    }

    @Override
    public <T extends View> T findViewById(int id) {

        // When embedded in a parent activity there is no gesture layout, so a plain lookup is
        // enough; otherwise a miss in the normal view tree falls back to the gesture delegate's
        // lookup.
        if (getParent() != null) {
            return super.findViewById(id);
        }
        T v = super.findViewById(id);
        if (v == null && mGuestureDelegate != null) {
            return mGuestureDelegate.findView(id);
        } else {
            return v;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The slide-right transition has to be applied right after finish to replace the default
        // exit animation.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);

        // mIsSearchBar true sends the label "searchbar_no" and false sends "searchbar_have".
        if (mIsSearchBar) {
            BEvent.gaEvent("ProxyFragmentActivity", "button_press", "searchbar_no", null);
        } else {
            BEvent.gaEvent("ProxyFragmentActivity", "button_press", "searchbar_have", null);
        }
    }

    /**
     * Skips this class's finish override, so there is no slide animation (both resources 0) and no
     * event is reported.
     */
    public void finishNoAnim() {
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
    }

    /**
     * 获取手势支持的layout
     *
     * @return GuestureLayout
     */
    public GuestureLayout getGuestureLayout() {
        // Null when the delegate was never created, that is for embedded activities, on API 26, or
        // when onCreate ended early.
        return mGuestureDelegate == null ? null
                : mGuestureDelegate.getGuestureLayout();
    }

    public Handler getHandler() {
        return mHandlerMessage;
    }

    public WindowControl getWindowControl() {
        return mWindowControl;
    }

    /**
     * 消息处理
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandlerMessage = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // getMessageHandler is the hook for redirecting messages. If it returns another
            // handler, a copy made with Message.obtain(msg) is sent, because the original is
            // recycled once this dispatch returns. If it returns null, every message is dropped.
            Handler h = getMessageHandler();
            if (h != null && h != mHandlerMessage) {
                h.sendMessage(Message.obtain(msg));
                return;
            } else if (h == null) {
                return;
            }
            switch (msg.what) {

                // For 3100 to 3103, obj must be a String array with at least two entries, and
                // entry 1 is passed before entry 0.
                case 3100: {
                    String[] result = (String[]) msg.obj;
                    dialogEventHelper.showMessageDefault(getThemedContext(ProxyFragmentActivity.this), result[1], result[0]);
                }
                break;
                case 3101: {
                    String[] result = (String[]) msg.obj;
                    dialogEventHelper.showMessageWithType(getThemedContext(ProxyFragmentActivity.this), result[1], result[0], R.array.btn_ok, Gravity.CENTER);
                }
                break;
                case 3102: {
                    String[] result = (String[]) msg.obj;
                    dialogEventHelper.showMessageWithType(getThemedContext(ProxyFragmentActivity.this), result[1], result[0], R.array.btn_cancel, Gravity.CENTER);
                }
                break;
                case 3103: {
                    String[] result = (String[]) msg.obj;
                    // arg2 greater than 0 gives false; 0 or a negative value gives true. For
                    // example, arg2 = 1 gives false and arg2 = 0 gives true. arg1 is passed
                    // through as the options argument.
                    boolean isCancelOut = msg.arg2 > 0 ? false : true;
                    dialogEventHelper.showMessageWithOptions(getThemedContext(ProxyFragmentActivity.this), result[1], result[0], msg.arg1, Gravity.CENTER, isCancelOut);
                }
                break;
                case 20:
                    // Code 20 expects a Spanned in obj, while code 2 below expects a String.
                    ToastUtil.showIfNotEmpty((Spanned)msg.obj);
                    break;
                case 180:
                    setSearchBarFlag(ProxyFragmentActivity.this, false);
                    break;
                case 120:
                    // obj must be a String path; the progress dialog is dismissed before the
                    // failure toast is shown.
                    APP.hideProgressDialog();
                    APP.showToast(FILE.getNameNoPostfix((String) msg.obj) + IreaderApplication
                            .getInstance().getAppContextHolder().getResources().getString(R.string.download_fail));
                    break;
                case 123:
                    // The same text is shown as a toast and also passed to the debug log.
                    APP.showToast(FILE.getNameNoPostfix((String) msg.obj) + APP.getResources().getString(R.string.download_complete));
                    SettingKeys.debugLog("toast2Log", FILE.getNameNoPostfix((String) msg.obj) + APP.getResources().getString(R.string.download_complete));
                    break;
                case 2:
                    ToastUtil.showIfNotEmpty((String) msg.obj);
                    break;
                case 6:
                    SmsSender.abortSend();
                    break;
                case 9:
                    // obj must be an Integer string resource id, resolved against the application
                    // holder's resources, not the plugin's.
                    ToastUtil.showIfNotEmpty(IreaderApplication.getInstance().getAppContextHolder().getResources().getString((Integer) msg.obj));
                    break;
                // These codes are consumed without any action, so they never reach
                // onHandleMessage.
                case 3:
                case 4:
                case 5:
                case 110:
                    break;
                default:
                    // Any other code goes to onHandleMessage, which is empty here and meant to be
                    // overridden.
                    onHandleMessage(msg);
                    break;
            }
        }
    };

    public Handler getMessageHandler() {
        return mHandlerMessage;
    }

    @Override
    public void attachBaseContext(Context paramContext) {
        // Runs before super.attachBaseContext, so mContext exists from the start, and
        // mPluginContext picks up whatever the static field holds at this point.
        attachThemeContext(this);
        // Each getter checks mPluginContext on every call, not once. Before onCreate sets it,
        // lookups fall back to paramContext; afterwards assets, classes and resources come from
        // the plugin.
        super.attachBaseContext(new ContextWrapper(paramContext) {

            @Override
            public AssetManager getAssets() {
                if (ProxyFragmentActivity.getPluginContext(ProxyFragmentActivity.this) != null) {
                    return ProxyFragmentActivity.getPluginContext(ProxyFragmentActivity.this).getAssets();
                }
                return super.getAssets();
            }

            @Override
            public ClassLoader getClassLoader() {
                if (ProxyFragmentActivity.getPluginContext(ProxyFragmentActivity.this) != null) {
                    return ProxyFragmentActivity.getPluginContext(ProxyFragmentActivity.this).getClassLoader();
                }
                return super.getClassLoader();
            }

            @Override
            public Resources getResources() {
                if (ProxyFragmentActivity.getPluginContext(ProxyFragmentActivity.this) != null) {
                    return ProxyFragmentActivity.getPluginContext(ProxyFragmentActivity.this).getResources();
                }
                return super.getResources();
            }

        });
    }

    public boolean isEnableGuesture() {
        // Only API level 26 exactly disables the swipe gesture; every other level allows it.
        if (Build.VERSION.SDK_INT == 26) {
            return false;
        }
        return true;
    }

    public void onHandleMessage(Message msg) {

    }

    @Override
    public void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        // Any exception from applying the theme is printed and swallowed, so creation goes on
        // instead of crashing.
        try {
            super.onApplyThemeResource(theme, resid, first);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The plugin fragment consumes the event by returning true. An exception thrown by the
            // fragment is printed and the default back handling runs.
            if (mPluginFragmentHelper.getFragment() != null && mPluginFragmentHelper.getFragment().onBackPressed()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setCurrAcvitity();
        try {
            Intent intent = getIntent();
            // With no intent, or when the system recreates the activity from saved state, the
            // activity finishes at once. super.onCreate is still called first because the
            // framework requires it on every path.
            if (intent == null || savedInstanceState != null) {
                super.onCreate(savedInstanceState);
                finish();
                return;
            }

            // Each early-exit path below also calls super.onCreate before finish, for the same
            // reason.
            String pluginId = intent.getStringExtra("extra.pluginid");
            if (TextUtils.isEmpty(pluginId)) {
                super.onCreate(savedInstanceState);
                finish();
                return;
            }

            PluginLauncher launcher = PluginLauncher.getInstance(this);
            PluginPackage pack = launcher.getPackage(pluginId);
            // A package that is not loaded yet is created from the plugin's APK path and looked up
            // again; if it is still null, the activity finishes.
            if (pack == null) {
                launcher.getOrCreatePackage(pluginId, PluginUtil.getAPKPath(pluginId));
                pack = launcher.getPackage(pluginId);
                if (pack == null) {
                    super.onCreate(savedInstanceState);
                    finish();
                    return;
                }
            }

            // Set before super.onCreate so the base-context wrapper already serves plugin
            // resources and classes while the framework sets up the window.
            mPluginContext = pack.mContext;
            super.onCreate(savedInstanceState);
            // Requested before the fragment is loaded from the intent, because window features
            // must be requested before any content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            mPluginFragmentHelper.loadFromIntent(getIntent());
            // The swipe-back layout is added only for top-level activities on API levels where
            // isEnableGuesture allows it.
            if (getParent() == null && isEnableGuesture()) {
                mGuestureDelegate = new TranslucentActivityHelper(this);
                mGuestureDelegate.setupLayout();
                // 这里表明左边滑动
                setEdgeFromLeft();
            }

            mIsSearchBar = true;
            pageStatistics = new ShakeDetector(this);
            SystemBarUtil.initBaseStatusBar(this);

        } catch (Throwable e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same order as onBackPressed: the fragment sees the key first, but here exceptions are
        // not caught.
        if (mPluginFragmentHelper.getFragment() != null && mPluginFragmentHelper.getFragment().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPagePause(this);

        // Released here and bound again in onResume, so the detector is only active while the
        // activity is in the foreground.
        pageStatistics.release();

        try {
            // Hides any open soft keyboard when leaving; failures are printed and ignored.
            UiUtil.hideVirtualKeyboard(this, this.getWindow().getDecorView());
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The delegate is attached after the framework's post-create step, once the content view
        // exists.
        if (mGuestureDelegate != null) {
            mGuestureDelegate.attachToActivity();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Called from onCreate, onRestart and onResume, so APP keeps this activity as current
        // whenever it is top-level and visible.
        setCurrAcvitity();
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageResume(this);
        setCurrAcvitity();
        pageStatistics.bindActivity(this);
        NightThemeManager.refreshNightModeOnResume(this);
        BEvent.gaSendScreen("ActivitySearchPlugin");

    }

    public void scrollToFinishActivity() {
        // Embedded activities have no gesture layout, so nothing happens for them.
        if (getParent() == null) {
            GuestureLayout layout = getGuestureLayout();
            if (layout != null)
                layout.scrollToFinish();
        }
    }

    public void setCurrAcvitity() {
        if (getParent() == null)
            APP.setCurrentActivity(this);
    }

    public void setDialogEventListener(ListenerDialogEvent listener, Object obj, DialogInterface.OnKeyListener
            onKeyListener) {
        setDialogEventListener(listener, obj);
    }

    public void setDialogEventListener(ListenerDialogEvent listener, Object obj) {
        // Created once and reused; each call replaces the tag and the listener on the same
        // instance.
        if (dialogEventHelper == null) {
            dialogEventHelper = new AlertDialogManager();
        }
        dialogEventHelper.setTag(obj);
        dialogEventHelper.setDialogEvent(listener);
    }

    public void setEdgeFromLeft() {
        GuestureLayout layout = getGuestureLayout();
        if (layout != null) {
            layout.setEdgeTrackingEnabled(1);
        }
    }

    public void setGuestureEnable(boolean isEnable) {
        GuestureLayout layout = getGuestureLayout();
        if (layout != null)
            layout.setEnableGesture(isEnable);
    }

    public void setWindowControl() {
        if (mWindowControl == null) {
            // Lazily created once; later calls keep the existing instance.
            mWindowControl = new WindowControl(this);
        }
    }

    /**
     * 插件Context，加载外部插件的时候有用到
     */
    public static Context getPluginContext(ProxyFragmentActivity act) {
        // Static accessors read the instance fields of the given activity, so act must not be
        // null.
        return act.mPluginContext;
    }

    /**
     * 获取带主题的context
     */
    public static Context getThemedContext(ProxyFragmentActivity act) {
        return act.mContext;
    }

    public static boolean setSearchBarFlag(ProxyFragmentActivity act, boolean search) {
        // The assignment's value is returned, so the result always equals search.
        return act.mIsSearchBar = search;
    }

    /**
     * 清理无效书
     */
    public static void cleanInvalidBooks(ProxyFragmentActivity act) {
        act.deleteMissingBooks();
    }

    /**
     * 检测书籍，删除文件已不存在的书
     */
    private void deleteMissingBooks() {
        // Every shelf row is checked. A book is purged only when its path no longer exists on disk
        // and is not the literal "Net_Book_Path".
        Cursor cursor = new BookQuery().queryShelfBooks();
        while (cursor.moveToNext()) {
            String filePath = cursor.getString(cursor.getColumnIndex("path"));
            if (!FILE.isExist(filePath) && !filePath.equals("Net_Book_Path")) {
                // Purging removes the record entry, the database row, the book file, its cover,
                // its chapter index file and its cached chapters keyed by bookid.
                BookRecordManager.getInstance().removeBook(filePath);
                String coverPath = cursor.getString(cursor.getColumnIndex("coverpath"));
                int bookid = cursor.getInt(cursor.getColumnIndex("bookid"));

                DBAdapter.getInstance().deleteBook(filePath);
                FILE.delete(filePath);
                FILE.delete(coverPath);
                FILE.delete(PATH.getChapLIndexPath(bookid));
                FILE.clearChapCache(bookid, PATH.getChapDir());

            }
        }
        // Closed once the loop has visited every row.
        cursor.close();
    }

    /**
     * 删除书
     */
    public void showClearInvalidBookDialog(final String bookPath, final ClearInvalidBookListener listener) {
        // The dialog uses the themed mContext, and its two texts come from the application
        // holder's resources.
        DialogHelper.getInstance().showDeleteDialog(mContext, R.array.alert_btn_d,
                IreaderApplication.getInstance().getAppContextHolder().getResources()
                        .getString(R.string.clear_book_byBookshelf), IreaderApplication.getInstance()
                        .getAppContextHolder().getResources().getString(R.string.clear_other_book),
                new ListenerDialogEvent() {
                    @Override
                    public void onEvent(int which, Object deleteValue, Object withOtherValue, int id) {
                        switch (which) {
                            case 1: {
                                // Only button 1 is handled. deleteValue and withOtherValue must be Booleans:
                                // whether to delete, and whether to sweep every missing book
                                // instead of just bookPath.
                                boolean deleteFile = (Boolean) deleteValue;
                                boolean withOther = (Boolean) withOtherValue;
                                if (deleteFile) {
                                    if (withOther) {
                                        cleanInvalidBooks(ProxyFragmentActivity.this);
                                    } else {
                                        // The class name is read before deleteBook removes the
                                        // row, so the emptied folder can still be found
                                        // afterwards.
                                        String bookClassName = DBAdapter.getInstance().queryBookListClassById(bookPath);
                                        DBAdapter.getInstance().deleteBook(bookPath);
                                        BookRecordManager.getInstance().removeBook(bookPath);
                                        // The folder cleanup is skipped when the book has no class
                                        // name.
                                        if (!TextUtils.isEmpty(bookClassName)) {
                                            DBAdapter.getInstance().deleteFolderIfIsEmpty(bookClassName);
                                        }
                                    }
                                    // The listener is told only when deletion was chosen;
                                    // declining the dialog gives no callback.
                                    if (listener != null) {
                                        listener.ClearInvalidBookFinish(deleteFile);
                                    }
                                }
                            }
                            break;
                        }
                    }
                });
    }
}
