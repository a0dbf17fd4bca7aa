/*
 * Implements zzggy with no fields; both constructors leave the object with no state of its own.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgdl;
import com.google.android.gms.internal.ads.zzggy;

/**
 * 空密钥管理器
 */
public final class EmptyKeyManager implements zzggy {
    public EmptyKeyManager() {
        // 默认构造函数，委托给 Object()
    }

    public EmptyKeyManager(zzgdl primitiveWrapper) {
        // 带 zzgdl 包装器参数的构造函数
    }
}
