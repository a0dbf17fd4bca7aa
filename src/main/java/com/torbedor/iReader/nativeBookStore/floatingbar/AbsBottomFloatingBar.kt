package com.torbedor.iReader.nativeBookStore.floatingbar

import androidx.lifecycle.DefaultLifecycleObserver
import app.overlay.Overlay

/**
 * 底部浮窗基类。
 * 实现 DefaultLifecycleObserver 以得到生命周期的回调
 */
abstract class AbsBottomFloatingBar : Overlay, DefaultLifecycleObserver
