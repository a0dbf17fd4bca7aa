/*
 * Holds the book-store fragment a presenter works for and answers lifecycle questions about it.
 * detach clears the reference, after which isAttached is false and getHostActivity falls back to
 * the app's current activity.
 */
package bookstore2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;

public class BasePresenter {
	public BookStoreFragmentBase fragment;

	public BasePresenter() {
	}

	public Activity getHostActivity() {
		Fragment fragment = this.fragment;
		return fragment == null ? APP.getCurrActivity() : fragment.getActivity();
	}

	public Context getContext() {
		// Unlike getHostActivity this has no null fallback, so it throws after detach or before
		// setFragment.
		return fragment.getContext();
	}

	public BookStoreFragmentBase getFragment() {
		return fragment;
	}

	public boolean isAttached() {
		return fragment != null && fragment.isAdded() && fragment.getActivity() != null;
	}

	public void setFragment(BookStoreFragmentBase fragment) {
		this.fragment = fragment;
	}

	public BasePresenter(BookStoreFragmentBase fragment) {
		if (fragment == null) throw new NullPointerException("View cannot be null!");
		this.fragment = fragment;
	}

	public void detach() {
		this.fragment = null;
	}
}
