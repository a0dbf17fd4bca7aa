/*
 * Shows a horizontally swiping banner carousel of image items with page-indicator dots, timed
 * auto-advance and an optional curved bottom edge. setDatas turns the data list into wrapped image
 * views and passes them to setViews, which rebuilds the dots, hands the views to the looping
 * adapter, centres the pager in a large virtual page range and installs the page listener. A
 * Handler drives auto-play, which is paused by touches, hidden windows and detaching, and resumed
 * by touch release and becoming visible again. Pager positions are always reduced modulo count
 * before they index datas or the dots.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;

import app.analytics2.SensorDataReporter;
import app.bookstore.ImageLoadUtil;

import floatviewandbanner.FloatViewAndBannerManager;

import java.util.ArrayList;
import java.util.List;

public class BannerLayout extends FrameLayout {

  public final int MSG_SCROLL = 1000;

  public int cornerRadius;
  public int arcHeight;

  public ViewPager pager;
  public LinearLayout indicatorLayout;
  public int itemMargin;
  public OnBannerItemClickListener itemClickListener;
  public final int MSG_SCROLL_DELAY = 1000;
  public boolean autoPlay = true;
  public boolean showArc = false;//是否切圆角
  /**
   * Kept as given; indexed only with pager positions reduced modulo its size or count.
   */
  public List<? extends BannerItem> datas;
  /**
   * Number of real data items, which can be fewer than the number of adapter views: two items are
   * backed by four views.
   */
  public int count;
  /**
   * Raw ViewPager position, often in the hundreds, not a data index; use getCurrentPosition for
   * the data index.
   */
  public int currentPosition;

  public Drawable indicatorDrawable;
  public Drawable selectedIndicatorDrawable;
  //渐变圆角的效果使用特定的 bitmap叠加的方式实现的 需要两个paint画笔
  public Paint bgPaint;
  public Paint arcPaint;
  public RectF arcRect;
  public static final int STYLE_PLAIN = 0;
  public static final int STYLE_DELETABLE = 1;

  /**
   * 容器样式
   */
  public int style = STYLE_PLAIN;
  public int deleteType;
  public OnPageSelectedCallback pageSelectedCallback;
  public String channelId;

  /** 广告位宽高比 */
  public static final float ASPECT_RATIO = 4.1566267F;

  /**
   * 根据宽高比把宽度像素值转换为高度像素值
   */
  public int scaleByAspectRatio(int width) {
    // Integer cast truncates, e.g. width 1080 gives 1080 / 4.1566267 ≈ 259.8, so 259.
    return (int) (width / ASPECT_RATIO);
  }

  public interface OnBannerItemClickListener {
    void onItemClick(int position);
  }

  public void setOnBannerItemClickListener(OnBannerItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setOnPageSelectedCallback(OnPageSelectedCallback pageSelectedCallback) {
    this.pageSelectedCallback = pageSelectedCallback;
  }

  public interface BannerItem {

    String getUrl();
  }

  public void setAutoPlay(boolean autoPlay) {
    this.autoPlay = autoPlay;
  }

  public void setChannelID(String channelID) {
    this.channelId = channelID;
  }

  public interface OnPageSelectedCallback {
    void onPageSelected2(BannerItem data, int position);
  }

  public BannerLayout(Context context) {
    this(context, null);
  }

  public BannerLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BannerLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context, attrs, defStyle);
  }

  private void initView(Context context, AttributeSet attrs, int defStyle) {
    int bottomPadding = 0;
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerLayout, defStyle,
          0);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        this.saveAttributeDataForStyleable(context, R.styleable.BannerLayout, attrs, ta, defStyle,
            0);
      }
      // Styleable attributes are read by index; bottomPadding becomes the pager's bottom margin
      // and defines the strip the indicator is centred in.
      bottomPadding = ta.getDimensionPixelOffset(0, 0);
      itemMargin = ta.getDimensionPixelOffset(2,
          getResources().getDimensionPixelOffset(R.dimen.dp_15));
      cornerRadius = ta.getDimensionPixelOffset(1,
          getResources().getDimensionPixelOffset(R.dimen.dp_5));
      selectedIndicatorDrawable = ta.getDrawable(4);
      indicatorDrawable = ta.getDrawable(6);
      style = ta.getInt(3, 0);
      // The default deleteType of 2 applies only when attrs exist; without attrs the field stays
      // 0.
      deleteType = ta.getInt(5, 2);
      ta.recycle();
    } else {
      itemMargin = getResources().getDimensionPixelOffset(R.dimen.dp_15);
      cornerRadius = getResources().getDimensionPixelOffset(R.dimen.dp_5);
    }
    // 圆角高度的默认值
    arcHeight = Util.dipToPixel(getContext(), 15);
    pager = new TouchViewPager(getContext());
    // Pager fills the width and wraps its height.
    LayoutParams pagerParams = new LayoutParams(-1, -2);
    pagerParams.bottomMargin = bottomPadding;
    addView(pager, pagerParams);
    indicatorLayout = new LinearLayout(getContext());
    indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
    LayoutParams indicatorParams = new LayoutParams(-2, -2);
    indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
    // Centres the dots vertically in the bottom strip: bottomPadding 40 with a selected drawable
    // 10 high gives a bottom margin of 15.
    if (bottomPadding > 0 && selectedIndicatorDrawable != null) {
      indicatorParams.bottomMargin =
          (bottomPadding - selectedIndicatorDrawable.getIntrinsicHeight()) / 2;
    } else {
      indicatorParams.bottomMargin = Util.dipToPixel(getContext(), 10);
    }
    addView(indicatorLayout, indicatorParams);

    // Runs after the attributes are read, so it fills in only the drawables that XML did not
    // supply.
    createIndicatorDrawables(context);
  }

  private void createIndicatorDrawables(Context context) {
    int width = context.getResources().getDimensionPixelOffset(R.dimen.dp_5);
    int selectedWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_15);
    float radius = context.getResources().getDimension(R.dimen.dp_2_5);
    // Default unselected dot is a semi-transparent white circle, width x width from dimension
    // resource dp_5.
    if (indicatorDrawable == null) {
      GradientDrawable shape = new GradientDrawable();
      shape.setShape(GradientDrawable.OVAL);
      shape.setColor(0x88FFFFFF);
      shape.setSize(width, width);
      indicatorDrawable = new LayerDrawable(new Drawable[]{shape});
    }
    // Default selected dot is an opaque white rounded bar, dp_15 wide and dp_5 high, so the active
    // page reads as a wider pill.
    if (selectedIndicatorDrawable == null) {
      GradientDrawable selectedShape = new GradientDrawable();
      selectedShape.setShape(GradientDrawable.RECTANGLE);
      selectedShape.setColor(0xFFFFFFFF);
      selectedShape.setCornerRadius(radius);
      selectedShape.setSize(selectedWidth, width);
      selectedIndicatorDrawable = new LayerDrawable(new Drawable[]{selectedShape});
    }
  }

  public List<? extends BannerItem> getDatas() {
    return datas;
  }

  public void setDatas(List<? extends BannerItem> datas1) {
    // Must be non-null; size() is read immediately.
    datas = datas1;
    List<View> items2 = new ArrayList();
    count = datas1.size();
    if (count >= 1) {
      // One item gives one view and a single-page adapter, so there is no looping and the
      // indicator is hidden.
      if (count < 2) {
        items2.add(createBannerItem(datas1.get(0).getUrl(), 0));
      } else if (count < 3) {
        items2.add(createBannerItem(datas1.get(0).getUrl(), 0));
        items2.add(createBannerItem(datas1.get(1).getUrl(), 1));
        items2.add(createBannerItem(datas1.get(0).getUrl(), 0));
        items2.add(createBannerItem(datas1.get(1).getUrl(), 1));
      } else {
        for (int i = 0; i < datas1.size(); i++) {
          items2.add(createBannerItem(datas1.get(i).getUrl(), i));
        }
      }
    }
    // INVISIBLE rather than GONE, so the dot row keeps its space.
    setIndicatorShow(count > 1);
    setViews(items2);
  }
  public int pendingIndex = 0;
  /**
   * 设置数据并指定起始位置
   */
  public void setDatasAndStartIndex(List<? extends BannerItem> datas1, int startIndex) {
    // Consumed and reset to 0 by setViews, so it affects only this one data load.
    pendingIndex = startIndex;
    setDatas(datas1);
  }

  /**
   * 支持删除的广告
   */
  private FrameLayout createBannerItem(String url, int position) {
    View bannerView;
    // Deletable items are configured entirely by FloatViewAndBannerManager with deleteType and
    // position; no image URL is loaded and no click listener or click report is attached here.
    if (style == STYLE_DELETABLE) {
      ImageWithDelete customImageView = new ImageWithDelete(getContext());
      FloatViewAndBannerManager.INSTANCE.showBanner(deleteType, customImageView, position, "");
      bannerView = customImageView;
    } else {
      ShapeableImageView imageView = new ShapeableImageView(getContext());
      imageView.setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(cornerRadius).build());
      imageView.setOnClickListener(view -> {
        // Clicks are reported only when a listener is set; position is the data index, not a pager
        // position.
        if (itemClickListener != null) {
          itemClickListener.onItemClick(position);
          reportBannerEvent(datas, "banner_click", position);
        }
      });
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      ImageLoadUtil.loadImageWithPlaceholder(imageView, url, R.drawable.img_store_banner_default);
      bannerView = imageView;
    }
    // The wrapper supplies itemMargin on both sides, so adjacent pages show a gap while each page
    // still spans the pager width.
    FrameLayout wrapper = new FrameLayout(getContext());
    MarginLayoutParams imageParams = new MarginLayoutParams(-1, -1);
    imageParams.rightMargin = imageParams.leftMargin = itemMargin;
    wrapper.addView(bannerView, imageParams);
    return wrapper;
  }

  /**
   * Loops by reporting many pages and mapping each page to items[position % size]; the same View
   * objects are reused rather than inflated per page.
   */
  public class LoopPagerAdapter extends PagerAdapter {

    @NonNull
    public List<View> items;

    public LoopPagerAdapter(List<View> items) {
      this.items = items;
    }

    @Override
    public int getCount() {
      // Fewer than two views means a single page; otherwise 1000 virtual pages, and setViews
      // starts near page 500 so the user can swipe both ways.
      return items.size() < 2 ? 1 : 1000;
    }

    @SuppressWarnings("all")
    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      if (items.size() > 0) {
        View v = items.get((position) % items.size());
        // A reused view may still be attached from an earlier page, and a View can have only one
        // parent, so it is detached before being added again.
        boolean contains = container.equals(v.getParent());
        if (contains) {
          container.removeView(v);
        }
        container.addView(v);
        return v;
      } else {
        return new View(getContext());
      }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      // Views still in items stay attached because the same instance can be shown again; only
      // views dropped by setItems are removed.
      if (!items.contains(object)) {
        container.removeView((View) object);
      }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
      // After setItems, views missing from the new list return POSITION_NONE, so
      // notifyDataSetChanged makes the ViewPager destroy and replace them.
      return items.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }

    public void setItems(@NonNull List<View> views) {
      items = views;
      notifyDataSetChanged();
    }
  }

  private void setViews(@NonNull List<View> items) {
    indicatorLayout.removeAllViews();
    // One dot per real data item (count), not per adapter view, so two items with four views still
    // show two dots.
    for (int i = 0; i < count; i++) {
      ImageView img = new ImageView(getContext());
      img.setScaleType(ImageView.ScaleType.FIT_XY);
      img.setImageDrawable(indicatorDrawable);
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
      layoutParams.leftMargin = Util.dipToPixel(getContext(), 3);
      layoutParams.rightMargin = Util.dipToPixel(getContext(), 3);
      indicatorLayout.addView(img, layoutParams);
    }
    if (pager.getAdapter() != null) {
      ((LoopPagerAdapter) pager.getAdapter()).setItems(items);
    } else {
      LoopPagerAdapter adapter = new LoopPagerAdapter(items);
      pager.setAdapter(adapter);
    }
    // With no data there are no positions to compute, and modulo count would divide by zero, so it
    // stops after clearing listeners.
    if (count == 0) {
      currentPosition = 0;
      pager.clearOnPageChangeListeners();
      return;
    }
    // Chooses a page near the middle that maps to data item 0: count 3 gives 500 - 2 = 498, and
    // 498 % 3 = 0.
    int firstItem = 500 - 500 % count;

    // With a single view the adapter has only page 0.
    if (items.size() < 2) {
      firstItem = 0;
    }
    if (pendingIndex > 0) {
      // Offsets from the aligned start: count 3 and pendingIndex 4 give 498 + 1 = 499, which is
      // data item 1.
      firstItem = firstItem + pendingIndex % count;
      pendingIndex = 0;
    }
    currentPosition = firstItem;
    // The jump happens before the new listener is added, so the initial placement reports no
    // exposure and invokes no callback through it.
    pager.setCurrentItem(firstItem, false);
    updateIndicator(firstItem % count);

    pager.clearOnPageChangeListeners();
    pager.addOnPageChangeListener(
        new ViewPager.SimpleOnPageChangeListener() {

          @Override
          public void onPageSelected(int position) {
            // Stores the raw page; newPos is the data index used for the dots and the callback,
            // while reportBannerEvent reduces the raw page itself.
            currentPosition = position;
            int newPos = position % count;
            updateIndicator(newPos);
            reportBannerEvent(datas, "banner_expose", position);
            if (pageSelectedCallback != null) {
              pageSelectedCallback.onPageSelected2(datas.get(newPos), newPos);
            }
          }
        });
    if (autoPlay) {
      startAutoPlay();
    }
  }

  private void updateIndicator(int position) {
    for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
      ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
      imageView.setImageDrawable(i == position ? selectedIndicatorDrawable : indicatorDrawable);
    }
  }

  public final int AUTO_PLAY_DELAY = 4000;
  /**
   * Each MSG_SCROLL re-posts itself before advancing, which gives a steady AUTO_PLAY_DELAY
   * cadence; clearing autoPlay stops the chain at the next message.
   */
  public final Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      if (msg.what == MSG_SCROLL && pager != null) {
        if (autoPlay) {
          handler.sendEmptyMessageDelayed(MSG_SCROLL, AUTO_PLAY_DELAY);
          pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
      }
      return false;
    }
  });

  public void startAutoPlay() {
    // Clears pending messages first so repeated starts never run parallel scroll chains.
    stopAutoPlay();
    if (autoPlay) {
      handler.sendEmptyMessageDelayed(MSG_SCROLL, AUTO_PLAY_DELAY);
    }
  }

  /**
   * 外部指定首次自动播放的延迟，之后按默认间隔播放
   * @param delay 首次播放的延迟（毫秒）
   */
  public void startAutoPlay(int delay) {
    stopAutoPlay();
    if (autoPlay) {
      // Only the first tick uses the custom delay; handleMessage re-posts with AUTO_PLAY_DELAY
      // afterwards.
      handler.sendEmptyMessageDelayed(MSG_SCROLL, delay);
    }
  }

  public void stopAutoPlay() {
    // Null token removes every pending callback and message on this handler.
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    switch (ev.getAction()) {
      // Holding a finger on the banner pauses auto-play, and release or cancel restarts the full
      // delay.
      case MotionEvent.ACTION_DOWN:
        stopAutoPlay();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        startAutoPlay();
        break;
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    // Resumes only when both the window and this view are visible; any other state stops the
    // timer.
    if (visibility == VISIBLE && getVisibility() == VISIBLE) {
      if (autoPlay) {
        startAutoPlay();
      }
    } else {
      stopAutoPlay();
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the message chain once the view leaves the window.
    stopAutoPlay();
  }

  /**
   * ViewPager that claims a gesture from its parents once the finger has moved far enough and
   * mostly sideways.
   */
  public static class TouchViewPager extends ViewPager {
    public float lastX;
    public float lastY;
    public float totalDx = 0;
    public float totalDy = 0;
    public float touchDistanceX = 0;
    public final float touchSlop;

    public TouchViewPager(Context context) {
      super(context);
      // Half the platform touch slop, so the horizontal decision is made after a shorter movement
      // than the default.
      touchSlop = ViewConfiguration.get(APP.getAppContext()).getScaledTouchSlop() / 2F;
    }

    private void resetTouch() {
      totalDx = 0;
      totalDy = 0;
      touchDistanceX = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        checkIntercept(ev);
      }
      // Both APP scroll flags are set to false on every event that reaches interception.
      APP.setEnableScrollToLeft(false);
      APP.setEnableScrollToRight(false);
      if (checkIntercept(ev)) {
        // Once the gesture is judged horizontal, ancestors are told not to intercept, and the
        // pager still sees the event so its drag state stays in sync.
        getParent().requestDisallowInterceptTouchEvent(true);
        super.onInterceptTouchEvent(ev);
        return true;
      } else {
        return super.onInterceptTouchEvent(ev);
      }
    }

    public boolean checkIntercept(MotionEvent ev) {
      // A new gesture records the start point and zeroes the totals; nothing is claimed on down.
      if (ev.getAction() == MotionEvent.ACTION_DOWN) {
        lastX = ev.getX();
        lastY = ev.getY();
        resetTouch();
        return false;
      }
      // touchDistanceX is the path length so far. After it exceeds the slop, the gesture is
      // claimed if horizontal movement exceeds half the vertical: totals 30 and 40 give 30 > 20,
      // so it is claimed. Otherwise parents may intercept again.
      if (this.touchDistanceX > touchSlop) {
        if (totalDx > (totalDy / 2)) {
          getParent().requestDisallowInterceptTouchEvent(true);
          return true;
        }
        getParent().requestDisallowInterceptTouchEvent(false);
      }
      float dx = lastX - ev.getX();
      float dy = lastY - ev.getY();
      totalDx += Math.abs(dx);
      totalDy += Math.abs(dy);
      // Adds Euclidean step length, so diagonal movement counts fully toward the slop.
      touchDistanceX += Math.hypot(dx, dy);
      lastX = ev.getX();
      lastY = ev.getY();
      return false;
    }
  }

  public void setIndicatorShow(boolean visible) {
    if (indicatorLayout != null) {
      indicatorLayout.setVisibility(visible ? VISIBLE : INVISIBLE);
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
    // A deletable banner with exact width and unconstrained or at-most height gets its height
    // forced from the aspect ratio; every other case measures normally.
    if (style == STYLE_DELETABLE && width > 0 && MeasureSpec.EXACTLY == widthSpecMode
        && MeasureSpec.EXACTLY != heightSpecMode) {
      super.onMeasure(widthMeasureSpec,
          MeasureSpec.makeMeasureSpec((int) (width / ASPECT_RATIO), MeasureSpec.EXACTLY));
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  /**
   * 保存和还原当前位置
   */
  public static class SavedState extends BaseSavedState {

    /**
     * Holds the raw pager position; writeToParcel and the Parcel constructor must read and write
     * it in the same order after the super state.
     */
    public int savedPosition;

    public SavedState(Parcel source) {
      super(source);
      savedPosition = source.readInt();
    }

    public SavedState(Parcelable superState) {
      super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(savedPosition);
    }

    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel source) {
        return new SavedState(source);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };


  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());
    // Only the field is restored; the pager's current item is not changed here.
    currentPosition = savedState.savedPosition;
    requestLayout();
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState ss;
    ss = new SavedState(superState);
    ss.savedPosition = currentPosition;
    return ss;
  }

  public void setShowArc(boolean showArc) {
    this.showArc = showArc;
    if (showArc) {
      if (arcRect == null) {
        arcRect = new RectF();
      }
      if (bgPaint == null) {
        bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
      }
      if (arcPaint == null) {
        arcPaint = new Paint();
        arcPaint.setColor(Color.BLUE);
        arcPaint.setStyle(Paint.Style.FILL);
        arcPaint.setAntiAlias(true);
        // CLEAR erases whatever it covers inside the layer, so this paint's colour never shows.
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        arcPaint.setXfermode(xfermode);
      }
    }
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    // Children are drawn first, and the arc is composited on top of them.
    super.dispatchDraw(canvas);
    try {
      if (showArc) {
        // 兼容以前版本
        int layer;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          // An offscreen layer confines the CLEAR circle to the white band drawn in it, so the
          // children beneath stay visible where the circle clears.
          layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        } else {
          //noinspection deprecation
          layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        }
        arcRect.set(0, getMeasuredHeight() - arcHeight, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRect(arcRect, bgPaint);
        float halfWidth = getMeasuredWidth() / 2F;
        // Radius of the circle whose chord across the full width has depth arcHeight: r = (w²/4 +
        // h²) / (2h). Width 1080 and arcHeight 45 give (291600 + 2025) / 90 = 3262.5. The circle
        // touches the bottom at the centre and the band top at the edges, leaving white only below
        // the curve.
        float radius = (halfWidth * halfWidth + arcHeight * arcHeight) / (arcHeight * 2);
        canvas.drawCircle(halfWidth, getMeasuredHeight() - radius, radius, arcPaint);
        canvas.restoreToCount(layer);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /***
   * 上报运营位所有事件
   * @param datas 运营数据
   * @param eventName 事件名字
   * @param pos 点击事件,此时为框架内position位置
   */
  public void reportBannerEvent(List<? extends BannerItem> datas, String eventName, int pos) {
    if (datas == null) {
      return;
    }
    // Reduces a pager position to a data index, e.g. page 499 with three items gives 1. The size
    // check that follows then passes for every non-empty list.
    int clickTag = pos % datas.size();
    if (datas.size() <= clickTag) {
      return;
    }
    // Only StoreImageBean entries are reported; exposure events omit banner_url, while other event
    // names include it.
    if (datas.get(clickTag) instanceof StoreImageBean) {
      StoreImageBean bean = (StoreImageBean) datas.get(clickTag);
      if ("banner_expose".equals(eventName)) {
        SensorDataReporter.INSTANCE.trackEventPairs(eventName,
            "banner_id", bean.getID(),
            "banner_channel", channelId,
            "position", String.valueOf(clickTag)
        );
      } else {
        SensorDataReporter.INSTANCE.trackEventPairs(eventName,
            "banner_id", bean.getID(),
            "banner_url", bean.getValue(),
            "banner_channel", channelId,
            "position", String.valueOf(clickTag)
        );
      }
    }
  }

  public BannerItem getCurrentData() {
    // Uses the data index derived from currentPosition, not the raw pager position.
    int index = getCurrentPosition();
    if (datas != null && datas.size() > index) {
      return datas.get(index);
    }
    return null;
  }

  /**
   * 获取当前的位置，范围在数据范围内，与ViewPager存在大范围的偏差
   */
  public int getCurrentPosition() {
    if (count > 0) {
      // For example, a raw position of 499 with count 3 returns 1.
      return currentPosition % count;
    } else {
      return 0;
    }
  }

  public ViewPager getPager() {
    return pager;
  }

  public void clearPagerViews() {
    if (pager != null) {
      // Removes the pager's child views directly without changing its adapter.
      pager.removeAllViews();
    }
  }
}
