/*
 * Binds the activity's lifecycle to the BookStoreFragmentManager singleton. Fragments are created
 * in onCreate and key presses go to the manager first. Both finish paths release the fragments
 * before the base finish runs. Back-gesture state follows the fragment count, and top-fragment
 * removal is delegated with or without animation.
 */
package com.torbedor.iReader.app.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;

/**
 * 公用activiy
 */
public class CommonFragmentActivityBase extends FragmentActivityBase
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		BookStoreFragmentManager.getInstance().initFragments();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning true here consumes the key, so the activity's default handling, such as back
		// closing the screen, runs only when the manager declines it.
		if (BookStoreFragmentManager.getInstance().handleKeyDown(keyCode, event))
			return true;
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish()
	{
		// The fragments are released before the base finish, so the singleton holds none of this
		// activity's fragments afterwards.
		BookStoreFragmentManager.getInstance().releaseFragments();
		super.finish();
	}

	@Override
	public void finishNoAnim()
	{
		BookStoreFragmentManager.getInstance().releaseFragments();
		super.finishNoAnim();
	}

	/**
	 * refresh guesture.
	 * set guesture enable when only on fragment
	 */
	@Override
	public void refreshGuesture()
	{
		// A count of 0 or 1 enables the gesture and 2 or more disables it.
		if(BookStoreFragmentManager.getInstance().getFragmentCount()<=1)
		{
			setGuestureEnable(true);
		}
		else
			setGuestureEnable(false);
	}
	
	/**移除一个Fragment**/
	@Override
	public void removeTopFragment() {
		BookStoreFragmentManager.getInstance().popTopFragment();
	}

	/**移除一个Fragment**/
	@Override
	public void removeTopFragmentNoAnim() {
		// Same removal as removeTopFragment, but popTopFragmentWithAnim(false) pops without
		// animation.
		BookStoreFragmentManager.getInstance().popTopFragmentWithAnim(false);
	}
	
}
