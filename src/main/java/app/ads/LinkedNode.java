/*
 * Holds one nullable value and a nullable next link; both constructors leave them null for callers
 * to fill in.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfop;

import javax.annotation.CheckForNull;

/**
 * 链表节点
 */
public final class LinkedNode {
    @CheckForNull
    public Object value;
    @CheckForNull
    public LinkedNode next;

    public LinkedNode() {
        // 默认构造函数
    }

    public LinkedNode(zzfop l) {
        // 带 zzfop 参数的构造函数
    }
}
