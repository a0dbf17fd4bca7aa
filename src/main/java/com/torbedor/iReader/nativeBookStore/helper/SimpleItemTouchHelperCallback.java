/*
 * ItemTouchHelper callback that reorders list items by long-press drag, with swipe turned off.
 * Each item view's tag decides whether it may move, and moves reach the PageListener as a from/to
 * pair. View holders that implement StateListener get onRetry when a drag starts and onLoadFailed
 * when it ends. The DragFinishListener is also notified at the end.
 */
package com.torbedor.iReader.nativeBookStore.helper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.store.callback.PageListener;
import app.store.callback.StateListener;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public final PageListener adapter;
    public DragFinishListener dragListener;
    public static final float FULL_ALPHA = 1.0f;

    public SimpleItemTouchHelperCallback(PageListener adapter, DragFinishListener dragListener) {
        this.adapter = adapter;
        this.dragListener = dragListener;
    }

    /**
     * 设置滑动类型标记
     *
     * @param recyclerView The RecyclerView to which ItemTouchHelper is attached to.
     * @param viewHolder   The ViewHolder for which the movement information is necessary.
     * @return int
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // An item whose tag is null or equals Boolean true cannot move. Other items drag in four
        // directions in a grid and only up and down otherwise. Swipe flags are always 0.
        if (viewHolder.itemView.getTag() != null && !viewHolder.itemView.getTag().equals(true)) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
        return makeMovementFlags(0, 0);
    }

    /**
     * 是否开启长按拖拽，此处返回true的话，就可以开启长按拖拽；返回false，就不能拖拽
     *
     * @return boolean
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * 是否开启滑动删除，暂时不用
     *
     * @return boolean
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * ItemTouchHelper 处于Idle状态
     *
     * @param viewHolder The ViewHolder which is controlled by the ItemTouchHelper.
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores full opacity, which onChildDraw lowers during a swipe.
        viewHolder.itemView.setAlpha(FULL_ALPHA);
        // The drag-finished listener and onLoadFailed are called only for holders that implement
        // StateListener.
        if (viewHolder instanceof StateListener) {
            StateListener stateListener = (StateListener) viewHolder;
            dragListener.onDragFinished();
            stateListener.onLoadFailed();
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        // A target with a null or true tag rejects the move, so locked items cannot be displaced
        // either. On accept, shouldLoadPage gets the source and target adapter positions, e.g.
        // dragging item 2 over item 5 passes (2, 5).
        if (target.itemView.getTag() != null && !target.itemView.getTag().equals(true)) {
            adapter.shouldLoadPage(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }
        return false;

    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // Any non-idle state calls onRetry on a StateListener holder before the default handling.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof StateListener) {
            ((StateListener) viewHolder).onRetry();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }


    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with horizontal distance: on a 400 px wide item, dX = -100
            // gives 1 - 100/400 = 0.75. Drags use the default drawing.
            float alpha = FULL_ALPHA - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    /**
     * 拖拽结束的监听器
     */
    public interface DragFinishListener {
        void onDragFinished();
    }
}
