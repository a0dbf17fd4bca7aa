/*
 * Vertical layout with a row of equal-width tabs and a thin coloured indicator line that slides
 * under the selected tab. setupTabs or setupTabsAt must run once before any click or animateToTab
 * call, since they create tabContainer and indicator. A tab click reads the tab's index from its
 * tag, animates the indicator there, then reports selectedIndex to the OnTabSwitchListener. The
 * indicator's width is the screen width divided by the tab count.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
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

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;
import com.torbedor.read.R;

import java.util.ArrayList;

public class HLineSwitchAnimation extends LinearLayout {

  public LineSwitchHLinearLayout.OnTabSwitchListener listener;
  public LinearLayout tabContainer;
  /** 指示线 */
  public ImageView indicator;
  /** 指示线的高度，单位像素 */
  public int lineHeight = Util.dipToPixel(getContext(), 1);


  /**
   * Tab the indicator currently points at, after any animation.
   */
  public int selectedIndex = 0;
  /**
   * Tab whose position the indicator's layout margin was set to; animation offsets are measured
   * from it, and only setupTabsAt changes it.
   */
  public int lastIndex;

  public HLineSwitchAnimation(Context context) {
    super(context);
  }

  public HLineSwitchAnimation(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  /**
   * Must be called before setup to affect the indicator; the default is 1 dp converted to pixels.
   */
  public void setLineHeight(int height) {
    lineHeight = height;
  }

  public void setListenerSwitchTab(LineSwitchHLinearLayout.OnTabSwitchListener listener) {
    this.listener = listener;
  }

  public void setupTabs(ArrayList<Aliquot> aliquots, int indicatorColor) {
    
    this.setOrientation(LinearLayout.VERTICAL);

    LayoutInflater inflater = LayoutInflater.from(getContext());

    // Every tab is 50 dp high with weight 1, so tabs share the row's width equally.
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dipToPixel(getContext(), 50));

    tabContainer = new LinearLayout(getContext());
    params.weight = 1; // 均分
    params.gravity = Gravity.CENTER; // 设置中心布局
    tabContainer.setOrientation(LinearLayout.HORIZONTAL);

    int count = aliquots == null ? 0 : aliquots.size();
    for (int index = 0; index < count; index++) {
      Aliquot aliquot = aliquots.get(index);
      // Inflated without a parent, so the height and weight come from params passed to addView.
      FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.h_scroll_animation, null);
      TextView tabTextView = (TextView) frameLayout.findViewById(R.id.scroll_h_item);

      // Empty content, a 0 background or a 0 colour keeps the inflated layout's default.
      if (!TextUtils.isEmpty(aliquot.mContent))
        tabTextView.setText(aliquot.mContent);
      
      if (aliquot.mBackgroundId != 0)
        tabTextView.setBackgroundResource(aliquot.mBackgroundId);

      if (aliquot.mAliquotColor != 0)
        tabTextView.setTextColor(aliquot.mAliquotColor);
      
      // Index tag read back by tabClickListener.
      frameLayout.setTag(index);
      frameLayout.setOnClickListener(tabClickListener);
      
      tabContainer.addView(frameLayout, params);
      // The first tab starts described as on and the rest as off; updateTabDescriptions later
      // flips only the first two.
      if (index == 0) {
        Util.setContentDesc(frameLayout, "bg_color_tab/on");
      } else {
        Util.setContentDesc(frameLayout, "font_color_tab/off");
      }
      
    }

    this.addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    DisplayMetrics metrics = APP.getDisplayMetrics(getContext());
    indicator = new ImageView(this.getContext());

    // Screen width, not the view's width, is split, e.g. 1080 px over 3 tabs gives 360 px; zero
    // tabs give width 0 and avoid dividing by zero.
    LayoutParams lineParam = new LinearLayout.LayoutParams(count == 0 ? 0 : metrics.widthPixels / count, lineHeight);
    // Pulls the line up by its own height so it overlaps the bottom edge of the tab row; setupTabs
    // leaves it under the first tab.
    lineParam.topMargin = -lineHeight;

    indicator.setLayoutParams(lineParam);
    indicator.setBackgroundColor(indicatorColor);
    this.addView(indicator, lineParam);
    
  }

  public void setupTabsAt(ArrayList<Aliquot> aliquots, int indicatorColor, int index) {

    this.setOrientation(LinearLayout.VERTICAL);

    LayoutInflater inflater = LayoutInflater.from(getContext());

    // Same construction as setupTabs, but tabs are 45 dp high and no content descriptions are set.
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dipToPixel(getContext(), 45));

    tabContainer = new LinearLayout(getContext());
    params.weight = 1; // 均分
    params.gravity = Gravity.CENTER; // 设置中心布局
    tabContainer.setOrientation(LinearLayout.HORIZONTAL);

    int count = aliquots == null ? 0 : aliquots.size();
    for (int i = 0; i < count; i++) {
      Aliquot aliquot = aliquots.get(i);
      FrameLayout frameLayout = (FrameLayout) inflater.inflate(R.layout.h_scroll_animation, null);
      TextView tabTextView = (TextView) frameLayout.findViewById(R.id.scroll_h_item);

      if (!TextUtils.isEmpty(aliquot.mContent))
        tabTextView.setText(aliquot.mContent);

      if (aliquot.mBackgroundId != 0)
        tabTextView.setBackgroundResource(aliquot.mBackgroundId);

      if (aliquot.mAliquotColor != 0)
        tabTextView.setTextColor(aliquot.mAliquotColor);

      frameLayout.setTag(i);
      frameLayout.setOnClickListener(tabClickListener);

      tabContainer.addView(frameLayout, params);
    }

    this.addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    DisplayMetrics metrics = APP.getDisplayMetrics(getContext());
    indicator = new ImageView(this.getContext());

    LayoutParams lineParam = new LinearLayout.LayoutParams(count == 0 ? 0 : metrics.widthPixels / count, lineHeight);
    lineParam.topMargin = -lineHeight;

    // 超出范围时指向最后一个标签
    if (index >= count)
      index = count - 1;

    // Integer division happens before the multiply, e.g. 1080/4 = 270 and index 2 gives 540. An
    // index below 0 is passed through unchanged, and with no tabs index becomes -1 while the
    // margin stays 0.
    lineParam.leftMargin = count == 0 ? 0 : metrics.widthPixels / count * index;
    // Both start equal, so the first animation begins with a zero offset from the laid-out
    // position.
    selectedIndex = index;
    lastIndex = index;

    indicator.setLayoutParams(lineParam);
    indicator.setBackgroundColor(indicatorColor);
    this.addView(indicator, lineParam);
  }

  /**
   * Only the first two tabs are described. selectedIndex 1 marks the second on and the first off;
   * any other index, including 2 or more, marks the first on.
   */
  private void updateTabDescriptions() {
    int count = tabContainer.getChildCount();
    if (count >= 2) {
      if (selectedIndex == 1) {
        Util.setContentDesc(tabContainer.getChildAt(0), "bg_color_tab/off");
        Util.setContentDesc(tabContainer.getChildAt(1), "font_color_tab/on");
      } else {
        Util.setContentDesc(tabContainer.getChildAt(0), "bg_color_tab/on");
        Util.setContentDesc(tabContainer.getChildAt(1), "font_color_tab/off");
      }
    }
  }

  public View.OnClickListener tabClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View view) {
      Integer currIndex = (Integer) view.getTag();
      animateToTab(currIndex);
      // Reports selectedIndex, which animateToTab has just set to the clicked index.
      if (listener != null)
        listener.onTabSwitch(selectedIndex);
    }
  };

  /**
   * The layout margin stays at lastIndex, so both ends of the translation are offsets from there.
   * For example, with lastIndex 0, selectedIndex 1, tab 2 and width 360, it moves from 360 to 720.
   * fillAfter keeps the line at its end point for the next call. Before the indicator is measured
   * its width is 0, so no movement shows.
   */
  public synchronized void animateToTab(int tabIndex) {
    int currWidth = indicator.getMeasuredWidth();
    // 指示线从当前位置平移到目标标签，偏移相对于初始位置 lastIndex
    Animation translateAnimation = new TranslateAnimation((selectedIndex - lastIndex) * currWidth, (tabIndex - lastIndex) * currWidth, 0, 0);
    selectedIndex = tabIndex;
    translateAnimation.setFillAfter(true);
    translateAnimation.setDuration(300);
    indicator.startAnimation(translateAnimation);
    updateTabDescriptions();
  }
}
