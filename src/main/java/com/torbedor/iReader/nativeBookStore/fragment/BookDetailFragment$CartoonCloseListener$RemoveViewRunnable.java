/*
 * Runnable that the cartoon close listener posts once the close animation ends. When it runs, it
 * detaches from the stored parent whatever view the fragment holds as its cartoon preview at that
 * moment.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

public class BookDetailFragment$CartoonCloseListener$RemoveViewRunnable implements Runnable
{
	public final BookDetailFragment$CartoonCloseListener listener;
	
	public BookDetailFragment$CartoonCloseListener$RemoveViewRunnable(
    final BookDetailFragment$CartoonCloseListener bookDetailFragment$CartoonCloseListener) {
        this.listener = bookDetailFragment$CartoonCloseListener;
    }
	
	@Override
	public void run() {
		this.listener.parent.removeView(BookDetailFragment.getCartoonView(this.listener.fragment));
	}
}
