/*
 * Tracks the overlay windows an Activity shows, keyed by id in a LinkedHashMap whose insertion
 * order makes the last entry the top window. show builds a window, adds it to the activity's
 * content under the shared static lock and registers windowListener. When a window reports through
 * onWindowShow, a task posted to the main handler removes its entry and view, and onClosed follows
 * in a second posted task. The id 900000000 is the key the menu queries treat as the menu window,
 * and the back key closes the top window.
 */
package com.torbedor.iReader.ui.window;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.tools.LOG;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import ui.callback.WindowListener;
import app.core.AppFacade;
import app.theme.NightModeHelper;

public class WindowControl {
    /**
     * Static, so one lock guards adds and removes across every WindowControl instance.
     */
    public static final ReentrantLock lock = new ReentrantLock();

    /**
     * Insertion order matters here: dispathKey and isWindowTopMenu take the last entry as the
     * topmost window.
     */
    public LinkedHashMap<Integer, AbsWindow> windows;
    public Activity activity;
    public FrameLayout.LayoutParams defaultParams;

    public WindowControl(Activity activity) {
        this.activity = activity;
        windows = new LinkedHashMap<Integer, AbsWindow>();
        defaultParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public boolean canCloseMenu() {
        return isWindowTopMenu();
    }

    /**
     * Returns true exactly when no window is open; any entry, menu or not, gives false.
     */
    public boolean canOpenMenu() {
        if (windows.isEmpty()) {
            return true;
        } else if (windows.containsKey(900000000)) {
            return false;
        } else if (windows.size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * Also true only when the map is empty; an open menu or any other window gives false.
     */
    public boolean canShowMenu() {
        if (windows.containsKey(900000000)) {
            return false;
        }

        if (windows.containsKey(900000000) || windows.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public void clear() {
        windows.clear();
    }

    /**
     * 处理返回键事件
     *
     * @return true:不用继续处理该事件
     */
    public boolean dispathKey(KeyEvent event) {
        // An empty map returns false, leaving the key to the caller. Back key down closes the
        // last-opened window and consumes the event, and back key up is consumed without action,
        // so each press closes one window. Other keys and actions return false.
        if (windows.isEmpty())
            return false;

        AbsWindow w = null;
        switch (event.getAction()) {
            case KeyEvent.ACTION_UP:
            case KeyEvent.ACTION_DOWN:
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (KeyEvent.ACTION_UP == event.getAction()) {
                        return true;
                    }

                    // Walks the whole map to reach its last entry, the most recently added window.
                    for (Map.Entry<Integer, AbsWindow> entry : windows.entrySet()) {
                        w = entry.getValue();
                    }
                }
                break;
        }

        if (w != null) {
            w.close();
            return true;
        }
        return false;
    }

    /**
     * Looks the window up by view id in the activity's window, not in the map, so the view found
     * under id must be an AbsWindow. Nothing happens if no view has that id.
     */
    public void dissmiss(int id) {
        View dlg = activity.getWindow().findViewById(id);
        if (dlg == null)
            return;

        AbsWindow window = (AbsWindow) (dlg);
        window.close();
    }

    public AbsWindow getMenuWindows() {
        return getWindow(900000000);
    }

    public AbsWindow getWindow(int id) {
        return windows.get(id);
    }

    public boolean hasShowMenu() {
        return windows.containsKey(900000000);
    }

    public boolean hasShowWindow() {
        return windows.size() == 0 ? false : true;
    }

    public synchronized boolean isShowing(int id) {
        return windows.containsKey(id);
    }

    /**
     * True when the last-inserted id is the menu id. An empty map leaves -1, which gives false.
     */
    public boolean isWindowTopMenu() {
        int topId = -1;
        for (Map.Entry<Integer, AbsWindow> entry : windows.entrySet()) {
            topId = entry.getKey();
        }
        return topId == 900000000;
    }


    public void show(int id, AbsWindow window) {
        show(id, window, true);
    }

    public void show(int id, AbsWindow window, boolean needNightOverlay) {
        show(id, window, needNightOverlay, null);
    }

    public void show(int id, AbsWindow window, ViewGroup.LayoutParams params) {
        show(id, window, true, params);
    }

    /**
     * A null window is ignored. build runs before adding so the window is complete when it is
     * attached and onOpen runs. The night overlay is added afterwards, and only when requested and
     * in night mode.
     */
    public void show(int id, AbsWindow window, boolean needNightOverlay, ViewGroup.LayoutParams params) {
        if (window == null) {
            return;
        }
        LOG.I("LOG", "----------showWindowControl------------");
        window.build(id);
        if (params != null) {
            addWindowWithParams(id, window, params);
        } else {
            addWindow(id, window);
        }

        if (needNightOverlay && AppFacade.isNightMode())
            NightModeHelper.addNightOverlay(window);
    }

    /**
     * Removal is posted to the main handler so view changes run on the main thread. The view is
     * detached from its parent before the map entry is removed.
     */
    private void removeWindow(final int id) {

        AppFacade.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                try {
                    lock.lock();
                    AbsWindow win = windows.get(id);
                    if (win != null) {
                        LOG.I("LOG", "----------tryCloseWindowControl------------");
                        ViewGroup p = (ViewGroup) win.getParent();
                        if (p != null)
                            p.removeView(win);
                        windows.remove(id);
                    }
                } catch (Exception e) {
                } finally {
                    lock.unlock();
                }
            }
        });

    }

    /**
     * An id already present as a view in the activity window or as a map entry is ignored, so
     * showing the same id twice keeps the first window. The entry is stored before the view is
     * attached, and onOpen is called last.
     */
    private void addWindow(int id, AbsWindow window) {
        try {
            lock.lock();
            View dlg = activity.getWindow().findViewById(id);
            if (dlg != null)
                return;

            AbsWindow oldWindow = windows.get(id);
            if (oldWindow != null)
                return;

            windows.put(id, window);

            window.setListenerWindow(windowListener);
            activity.getWindow().addContentView(window, defaultParams);
            window.onOpen();
        } catch (Exception e) {

        } finally {
            lock.unlock();
        }
    }

    private void addWindowWithParams(int id, AbsWindow window, ViewGroup.LayoutParams params) {
        try {
            lock.lock();
            View dlg = activity.getWindow().findViewById(id);
            if (dlg != null) {
                return;
            }

            AbsWindow oldWindow = windows.get(id);
            if (oldWindow != null) {
                return;
            }
            windows.put(id, window);
            window.setListenerWindow(windowListener);
            if (params != null) {
                activity.addContentView(window, params);
            } else {
                activity.addContentView(window, defaultParams);
            }
            window.onOpen();
        } catch (Exception e) {
        } finally {
            lock.unlock();
        }
    }

    /**
     * onWindowShow is handled as a close: the window is removed, then onClosed is sent.
     * onWindowHide sends onOpened at once.
     */
    public WindowListener windowListener = new WindowListener() {

        @Override
        public void onWindowShow(final int id, final AbsWindow win) {
            removeWindow(id);
            // Posted after the removal, so onClosed runs once the entry and view are gone.
            AppFacade.getMainHandler().post(new Runnable() {

                @Override
                public void run() {
                    if (win.getListenerWindowStatus() != null) {
                        win.getListenerWindowStatus().onClosed(id);
                    }
                }
            });
        }

        @Override
        public void onWindowHide(int id, AbsWindow win) {
            if (win.getListenerWindowStatus() != null) {
                win.getListenerWindowStatus().onOpened(id);
            }

        }
    };
}
