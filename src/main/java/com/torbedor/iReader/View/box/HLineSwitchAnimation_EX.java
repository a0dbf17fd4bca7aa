/*
 * Builds a row of equal-width tabs over a sliding indicator image and moves the indicator under
 * whichever tab is selected. buildTabs must run first: it creates indicatorView and the container
 * whose id switchViewId is later used to find the tabs, and both are read by animateTo. A tap on a
 * tab goes through tabClickListener to selectTab, which starts a 300 ms slide. When the slide
 * ends, the listener is told only if notifyEnabled is set, the tab text colors are refreshed, and
 * notifyEnabled is cleared again.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;
import com.torbedor.read.R;

import java.util.ArrayList;

/**
 * 带滑动指示条的横向tab切换控件
 * 使用时请注意两点：
 * 1.调用{@link #buildTabs(ArrayList, int)}方法初始化子view
 * 2.调用{@link #setListenerSwitchTab(com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout.OnTabSwitchListener)}
 *   监听tab点击
 */
public class HLineSwitchAnimation_EX extends FrameLayout
{
	public int selectedColorResId;
	public int selectedResId;
	public int switchViewId;
	public int selectedIndex;

	public LineSwitchHLinearLayout.OnTabSwitchListener listener;
	public ImageView indicatorView;

	public boolean notifyEnabled = false;

	public HLineSwitchAnimation_EX(Context context)
	{
		super(context);
	}

	public HLineSwitchAnimation_EX(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public int getSelectedIndex()
	{
		return selectedIndex;
	}

	public void setListenerSwitchTab(LineSwitchHLinearLayout.OnTabSwitchListener listener)
	{
		this.listener = listener;
	}

	public void setSelectedColorResId(int selectedColorResId)
	{
		this.selectedColorResId = selectedColorResId;
	}

	public void setSelectedResId(int selectedResId)
	{
		this.selectedResId = selectedResId;
	}

	/**
	 * Each tab's tag holds its index. notifyEnabled is raised right after the slide starts, so it
	 * is already true when that slide ends and the listener is told.
	 */
	public OnClickListener tabClickListener = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			selectTab((Integer) v.getTag());
			notifyEnabled = true;
		}
	};

	/**
	 * @param aliquots  子view的内容集合
	 * @param colorId   指示条的背景资源id
	 */
	public void buildTabs(ArrayList<Aliquot> aliquots, int colorId)
	{
		// colorId becomes the indicator background.
		selectedResId = colorId;

		LayoutInflater inflater = LayoutInflater.from(getContext());
		LinearLayout container = new LinearLayout(getContext());
		switchViewId = R.id.hline_switch_view;
		container.setId(R.id.hline_switch_view);
		LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		containerParams.weight = 1.0F;
		containerParams.gravity = Gravity.CENTER;
		container.setOrientation(LinearLayout.HORIZONTAL);
		// Null aliquots give zero tabs. Math.max below avoids dividing by zero, and the indicator
		// then spans the full screen width.
		int countCount = aliquots == null ? 0 : aliquots.size();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		indicatorView = new ImageView(getContext());
		// The indicator is one tab wide, based on screen width. For example, 1080 px and 4 tabs
		// give 270 px.
		FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(dm.widthPixels / Math.max(countCount, 1),
		        FrameLayout.LayoutParams.WRAP_CONTENT);
		indicatorParams.gravity = Gravity.CENTER_VERTICAL;
		indicatorView.setLayoutParams(indicatorParams);
		indicatorView.setBackgroundResource(selectedResId);
		addView(indicatorView, indicatorParams);
		for (int i = 0; i < countCount; i++)
		{
			Aliquot aliquot = aliquots.get(i);
			FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.switch_animation,
			        null);
			TextView tv = (TextView) layout.findViewById(R.id.scroll_h_item);
			if (!TextUtils.isEmpty(aliquot.mContent))
			{
				tv.setText(aliquot.mContent);
			}
			if (aliquot.mBackgroundId != 0)
			{
				tv.setBackgroundResource(aliquot.mBackgroundId);
			}
			if (aliquot.mAliquotColor != 0)
			{
				tv.setTextColor(aliquot.mAliquotColor);
			}
			// The index tag is read back by tabClickListener.
			layout.setTag(i);
			// The plain tag holds the Aliquot, and the keyed tag holds the text colors as set
			// here. onAnimationEnd uses both to restore unselected tabs.
			tv.setTag(aliquot);
			tv.setTag(R.id.scroll_h_item, tv.getTextColors());
			layout.setOnClickListener(tabClickListener);
			container.addView(layout, containerParams);
		}
		addView(container, new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void selectTab(int index)
	{
		animateTo(index);
	}

	public void animateTo(int index)
	{
		// Offsets are multiples of the indicator width. Going from tab 1 to tab 3 at 270 px slides
		// from 270 to 810.
		TranslateAnimation animation = new TranslateAnimation(indicatorView.getMeasuredWidth() * selectedIndex,
		        indicatorView.getMeasuredWidth() * index, 0, 0);
		// Updated before the slide runs, so getSelectedIndex reports the target at once, and the
		// next slide starts from here.
		selectedIndex = index;
		// TranslateAnimation does not move the view's layout, so fillAfter keeps the indicator
		// drawn at the target tab.
		animation.setFillAfter(true);
		animation.setDuration(300);
		indicatorView.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener()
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
				if (listener != null && notifyEnabled)
					listener.onTabSwitch(selectedIndex);
				LinearLayout linearLayout = (LinearLayout) findViewById(switchViewId);
				int childCount = linearLayout.getChildCount();
				for (int i = 0; i < childCount; i++)
				{
					FrameLayout childLayout = (FrameLayout) linearLayout.getChildAt(i);
					// Each inflated tab layout is expected to hold its TextView as child 0.
					TextView itemView = (TextView) childLayout.getChildAt(0);
					// Unselected tabs get their Aliquot color if nonzero, otherwise the saved
					// original colors. The selected tab changes only when selectedColorResId is
					// set.
					if (selectedIndex != i)
						itemView.setTextColor(((Aliquot) itemView.getTag()).mAliquotColor != 0
						        ? ColorStateList.valueOf(((Aliquot) itemView.getTag()).mAliquotColor)
						        : (ColorStateList) itemView.getTag(R.id.scroll_h_item));
					else
					{
						if (selectedColorResId != 0)
						{
							itemView.setTextColor(getContext().getResources().getColor(selectedColorResId));
						}
					}
				}
				// Cleared so that a later selectTab call made from code, not a tap, slides
				// silently.
				notifyEnabled = false;
			}
		});
	}

}
