/*
 * Shows a full-screen overlay with two option panels, added straight onto the activity's content
 * window. The panels slide up one after the other, and slide down again before the overlay is
 * removed. show() inflates the overlay once and attaches it only when it has no parent. dismiss()
 * animates both panels out and detaches the overlay when the create panel's exit animation ends.
 * Both paths share the panel views, animations and handler, so dismiss() needs show() to have run
 * first. A click on the view with id create_all_rl dismisses the menu, and the create panel opens
 * the book list creation screen.
 */
package app.booklist.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListCreater;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class BookListCreateMenu implements View.OnClickListener
{

	// ------------ mem ------------
	public Activity activity;

	public View rootView;

	public View createBooklistView, seekBooklistView;

	public Animation createSlideIn, seekSlideIn, createSlideOut, seekSlideOut;

	/**
	 * Created on the constructing thread. It staggers the second panel by 100 ms and detaches the
	 * overlay after the exit animation.
	 */
	public Handler handler = new Handler();

	// ------------ function ------------
	public BookListCreateMenu(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// show() registers this listener on the overlay root and on both panels, so the view id
		// decides which one was tapped.
		if (v.getId() == R.id.create_all_rl)
		{
			dismiss();
		}
		else if (v.getId() == R.id.create_booklist_ll)
		{
			Intent intent = new Intent(activity, ActivityBookListCreater.class);
			intent.putExtra("CreateType", 0);
			safeStartActivity(activity, intent);
			// Applied right after the activity starts, as overridePendingTransition requires for
			// the transition to take effect.
			Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
		}
		else if (v.getId() == R.id.seek_booklist_ll)
		{

		}

	}

	/**
	 * Slides the create panel up from 150 dp below, with a slight overshoot, over 400 ms. The seek
	 * panel does the same 100 ms later. Each animation is built on first use and kept in its field
	 * for reuse.
	 */
	private void showMenuAnimation()
	{
		if (createSlideIn == null)
		{
			createSlideIn = new TranslateAnimation(0, 0, Util.dipToPixel(activity, 150), 0);
			createSlideIn.setInterpolator(new OvershootInterpolator(1.5f));
			createSlideIn.setDuration(400);
		}

		if (seekSlideIn == null)
		{
			seekSlideIn = new TranslateAnimation(0, 0, Util.dipToPixel(activity, 150), 0);
			seekSlideIn.setInterpolator(new OvershootInterpolator(1.5f));
			seekSlideIn.setDuration(400);
		}

		if (createBooklistView != null)
		{
			createBooklistView.startAnimation(createSlideIn);
			// show() left the panel INVISIBLE, so it only appears once its animation is running.
			createBooklistView.setVisibility(View.VISIBLE);
		}
		handler.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				if (seekBooklistView != null)
				{
					seekBooklistView.startAnimation(seekSlideIn);
					seekBooklistView.setVisibility(View.VISIBLE);
				}
			}
		}, 100);
	}

	/**
	 * Returns false before the first show() and again after dismiss() has removed the overlay.
	 */
	public boolean isRootAttached()
	{
		return rootView != null && rootView.getParent() != null;
	}

	/**
	 * Inflates lazily, so the first call after dismiss() cleared rootView builds a fresh overlay.
	 */
	public void show()
	{
		if (rootView == null)
		{
			rootView = View.inflate(activity, R.layout.create_booklist_view, null);
			rootView.setOnClickListener(this);
		}

		// A repeat call while the overlay is still attached does nothing, so it is never added
		// twice.
		boolean isRootViewAdded = (rootView.getParent() != null);
		if (!isRootViewAdded)
		{
			// Lookups and listeners are redone on every attach, so the fields always point into
			// the current rootView.
			createBooklistView = rootView.findViewById(R.id.create_booklist_ll);
			seekBooklistView = rootView.findViewById(R.id.seek_booklist_ll);
			createBooklistView.setOnClickListener(this);
			seekBooklistView.setOnClickListener(this);
			createBooklistView.setVisibility(View.INVISIBLE);
			seekBooklistView.setVisibility(View.INVISIBLE);

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// addContentView places the overlay above the existing content, filling it in both
			// directions.
			activity.getWindow().addContentView(rootView, params);
			showMenuAnimation();
		}
	}

	/**
	 * Slides the seek panel down first and the create panel 100 ms later. Each drops half the
	 * display height plus 80 dp over 200 ms; on a 1920 px display where 80 dp is 240 px, that is
	 * 960 + 240 = 1200 px. setFillAfter keeps each panel at its end position.
	 */
	public void dismiss()
	{
		if (createSlideOut == null)
		{
			createSlideOut = new TranslateAnimation(0, 0, 0, DeviceInfor.DisplayHeight() / 2 + Util.dipToPixel(activity, 80));
			createSlideOut.setDuration(200);
			createSlideOut.setFillAfter(true);
		}
		if (seekSlideOut == null)
		{
			seekSlideOut = new TranslateAnimation(0, 0, 0, DeviceInfor.DisplayHeight() / 2 + Util.dipToPixel(activity, 80));
			seekSlideOut.setDuration(200);
			seekSlideOut.setFillAfter(true);
		}

		seekBooklistView.startAnimation(seekSlideOut);
		seekBooklistView.setVisibility(View.VISIBLE);
		handler.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				if (seekBooklistView != null && createBooklistView != null)
				{
					createBooklistView.startAnimation(createSlideOut);
					createSlideOut.setAnimationListener(new Animation.AnimationListener()
					{

						@Override
						public void onAnimationStart(Animation animation)
						{

						}

						@Override
						public void onAnimationRepeat(Animation animation)
						{

						}

						@Override
						public void onAnimationEnd(Animation animation)
						{
							// Removal is posted rather than done inside the animation callback, so
							// the view tree is not changed while that callback is being
							// dispatched.
							handler.post(new Runnable()
							{

								@Override
								public void run()
								{
									if (rootView != null)
									{
										ViewParent parent = rootView.getParent();
										if (parent != null)
										{
											((ViewGroup) parent).removeView(rootView);
											// With rootView cleared, the next show() inflates and
											// attaches a new overlay, and isRootAttached() returns
											// false.
											rootView = null;
										}
									}
								}
							});
						}
					});
					createBooklistView.setVisibility(View.VISIBLE);
				}
			}
		}, 100);
	}

	// Logs the call, then starts the activity when an intent is given
	public static void safeStartActivity(Activity activity, Intent intent)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null)
		{
			return;
		}
		activity.startActivity(intent);
	}
}
