/*
 * Pauses and resumes an ImageLoader as a RecyclerView's scroll state changes: the loader's
 * release() runs when a drag starts (only if pauseOnFling is set) and reset() runs when the list
 * goes idle. Both scroll callbacks are then forwarded to an optional wrapped listener, so a caller
 * can keep its own scroll handling.
 */
package com.torbedor.iReader.cache.extend;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

/**
 * RecyclerView 的滚动监听，拖动时暂停图片加载，停止后恢复
 */
public class RVPauseOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Checked only in the dragging state; when false, a drag leaves the loader untouched.
     */
    public boolean pauseOnFling;
    public ImageLoader pauser;
    public RecyclerView.OnScrollListener externalListener;

    public RVPauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnFling) {
        this(imageLoader, pauseOnFling, null);
    }

    /**
     * customListener may be null; the two-argument constructor passes null, so callbacks stop
     * here.
     */
    public RVPauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnFling, RecyclerView.OnScrollListener customListener) {
        this.pauser = imageLoader;
        this.pauseOnFling = pauseOnFling;
        externalListener = customListener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Settling makes no loader call, so a fling keeps whatever state the drag left until the
        // idle state runs reset().
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                pauser.reset();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (pauseOnFling) {
                    pauser.release();
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                break;
        }
        // Forwarded after the loader call, so the wrapped listener sees the loader already
        // updated.
        if (externalListener != null) {
            externalListener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (externalListener != null) {
            externalListener.onScrolled(recyclerView, dx, dy);
        }
    }
}
