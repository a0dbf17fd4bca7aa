/*
 * Supplies display details from the system WindowManager. create returns null when the context
 * yields no window service, so callers must check for null.
 */
package app.ads;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzyr;
import com.google.android.gms.internal.ads.zzyx;

/**
 * 窗口显示信息提供者
 */
public final class WindowDisplayProvider implements DisplayInfoSource {
    public final WindowManager windowManager;

    public WindowDisplayProvider(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Nullable
    public static DisplayInfoSource create(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            return new WindowDisplayProvider(windowManager);
        }
        return null;
    }

    @Override
    public void release() {
        // 空实现
    }

    @Override
    public void updateDisplayInfo(zzyr info) {
        // The default display is fetched on every update rather than cached, so each call uses the
        // display as it is at that moment, passing it with info.while__4 to zzyx.while__5.
        Display display = windowManager.getDefaultDisplay();
        zzyx.while__5(info.while__4, display);
    }
}
