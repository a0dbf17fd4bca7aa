/*
 * Abstract GridView base for the bookshelf that maps touch coordinates to item positions and
 * animates covers moving between cells during drag reordering. Subclasses supply getFingureCount
 * and getImagePaddingTop, which the hit tests use to decide which children to scan and where a
 * cover starts. The shift animations walk positions in one direction, offset each child in the
 * range by one cell or across a row, and set animationFinished to true from the listener on the
 * last animated child. A scroll listener keeps isScrolling true only while the grid flings.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.general.AnimationHelper;
import com.torbedor.read.R;

import app.listener2.PositionHolder;
import app.listener2.ImageClickListener;
import app.action.ItemActionListener;
import app.book.BookSettings;
import app.shelf.ui.ShelfView;

/**
 * 书架网格视图基类
 * 提供书籍封面的拖拽排序功能和滚动动画效果
 */
public abstract class AbsViewGridBookShelf extends GridView {

	public static final int SCROLL_DURATION_SHORT = 200;
	public static final int ANIM_DURATION = 250;
	public static final int ANIM_DURATION_DRAG = 250;
	public static final int ANIM_DURATION_RESET = 250;
	public static final int ANIM_DURATION_LONG = 300;
	public static final int INVALID_COLUMNS = -1;
	public static final int INVALID_POSITION = -1;
	public static final float DRAG_SCALE_UP = 1.1f;
	public static final float DRAG_SCALE_DOWN = 0.95f;
	public static final float DRAG_SCALE_NORMAL = 1.0f;

	/**
	 * Converted to pixels once, when the class is loaded, from the application context.
	 */
	public static final int HORIZONTAL_SPACING_DP = Util.dipToPixel2(APP.getAppContext(), 15);

	/** 计算列时封面右边界的偏移量 */
	public static final int COLUMN_WIDTH_OFFSET = Util.dipToPixel(IreaderApplication.getInstance(), 25);

	public PositionHolder dragHandler;

	public ShelfView dragListener;

	public BookSettings reorderController;

	public ItemActionListener reorderHelper;

	public ImageClickListener dropHandler;

	/** 触摸滑动距离阈值 */
	public int touchSlop;

	/**
	 * On API levels below 11, getNumColumns returns this field, so it only holds a real count
	 * there once something assigns it. The shift animations copy getNumColumns into it before any
	 * modulo arithmetic.
	 */
	public int numColumns = INVALID_COLUMNS;

	public BookDragView dragView;

	public int downPosition;

	public int dropPosition;

	public boolean isDragging;

	/** 是否正在惯性滚动 */
	public boolean isScrolling = false;

	/** 动画是否已结束 */
	public boolean animationFinished = true;

	public boolean enableAnimations = true;

	public boolean isLongPressed = false;

	public PopupWindow mPopupWindow;

	public FrameLayout dragLayout;

	public float touchDownX;

	public float touchDownY;

	public float touchX;

	public float touchY;

	public boolean isSorting = false;

	public int hoverPosition = -1;

	public int lastDragRow;

	public int lastPosition;

	public float scaleFactor = 0.0f;

	public int dragStartPosition;

	public int scrollTargetPosition = -1;

	public long lastDropTime = 0;

	public long lastAnimTime = 0;

	public AbsViewGridBookShelf(Context context) {
		super(context);
		initView(context);
	}
	/**
	 * 初始化控件。 独立出来主要是为了构造方法可以方便调用。
	 * 
	 * @param context
	 */
	private void initView(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		// Only the exact 1080x1800 display gets a fixed 15dp horizontal spacing and a 103dp column
		// width. Every other size keeps its layout or default values.
		if (DeviceInfor.DisplayWidth() == 1080 && DeviceInfor.DisplayHeight() == 1800) {
			this.setHorizontalSpacing(Util.dipToPixel2(context, 15));
			this.setColumnWidth(Util.dipToPixel2(context, 103));
		}
		// 监听滚动状态
		this.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Touch scrolling and idle both clear the flag, so it marks flinging only.
				if (scrollState == SCROLL_STATE_FLING) {
					isScrolling = true;
				} else {
					isScrolling = false;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

			}
		});
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dragLayout = (FrameLayout) inflater.inflate(R.layout.bookshelf_drag_layout, null);

	}

	public void setDragListener(ShelfView listener) {
		this.dragListener = listener;
	}
	
	public AbsViewGridBookShelf(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AbsViewGridBookShelf(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * 取消当前的长按事件
	 */
	@Override
	public abstract void cancelLongPress();

	/**
	 * 计算当前屏幕的封面个数
	 * 
	 * @return 封面的个数
	 */
	public abstract int getFingureCount();

	/**
	 * 低版本系统返回记录的列数
	 * 
	 * @return
	 */
	@Override
	public int getNumColumns() {
		// GridView.getNumColumns is only available from API 11, so older systems fall back to the
		// recorded field.
		if (Build.VERSION.SDK_INT < 11) {
			return numColumns;
		} else {
			return super.getNumColumns();
		}
	};

	public abstract int getImagePaddingTop();

	/**
	 * Animates positions start to end-1 when end > start, or start down to end+1 otherwise. Each
	 * of these positions must be a visible child, because its width and height are read without a
	 * null check. Rect.set stores the x and y offsets in left and top, and translateView receives
	 * them in left, right, top, bottom order, that is (x, 0, y, 0).
	 */
	public void animateShiftForward(int start, int end) {
		numColumns = getNumColumns();
		boolean forward;
		forward = end > start;

		if (forward) {
			for (int i = start; i < end; i++) {
				// 获取要移动的view
				View movedView = getChildAt(i - getFirstVisiblePosition());
				if (movedView instanceof BookImageView) {
					((BookImageView) movedView).setDraging(false);
					movedView.invalidate();
				}
				Rect fromFrame = new Rect();

				// Example with 3 columns, start 1 and end 4: position 1 gets an x offset of w,
				// position 2 ends a row and gets x -2w and y h, and position 3 gets w. Only
				// position end-1 carries the listener.
				if ((i + 1) % numColumns == 0) {// 当前位置处于行末
					fromFrame.set(-(movedView.getWidth() * (numColumns - 1)), movedView.getHeight(), 0, 0);
				} else {
					fromFrame.set(movedView.getWidth(), 0, 0, 0);
				}

				AnimationHelper.translateView(movedView, fromFrame.left, fromFrame.right, fromFrame.top, fromFrame.bottom, ANIM_DURATION, false,
						(i < end - 1 ? null : new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
								// do nothing
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
								// do nothing
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								animationFinished = true;
							}
						}));
			}
		} else {
			for (int i = start; i > end; i--) {
				View movedView = getChildAt(i - getFirstVisiblePosition());
				if (movedView instanceof BookImageView) {
					((BookImageView) movedView).setDraging(false);
					movedView.invalidate();
				}
				Rect fromFrame = new Rect();
				// For a non-negative i this tests for the first column. Such a view gets x
				// w*(cols-1) and y -h, every other view gets -w, and only position end+1 gets the
				// end listener.
				if ((i + numColumns) % numColumns == 0) {
					fromFrame.set((movedView.getWidth() * (numColumns - 1)), -movedView.getHeight(), 0, 0);
				} else {
					fromFrame.set(-movedView.getWidth(), 0, 0, 0);
				}
				AnimationHelper.translateView(movedView, fromFrame.left, fromFrame.right, fromFrame.top, fromFrame.bottom, ANIM_DURATION, false,
						(i > end + 1 ? null : new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
								// do nothing
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
								// do nothing
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								animationFinished = true;
							}
						}));
			}
		}
	}

	/**
	 * Walks from start down to end inclusive and skips positions with no visible child. Here the
	 * offsets sit in the right and bottom slots, so translateView gets them as its second and
	 * fourth arguments, and its boolean is true. Both end+1 and end get end listeners: for start 5
	 * and end 3, positions 4 and 3 get them.
	 */
	public void animateShiftBackward(int start, int end) {
		numColumns = getNumColumns();

		for (int i = start; i >= end; i--) {
			View movedView = getChildAt(i - getFirstVisiblePosition());
			if (movedView != null) {
				Rect fromFrame = new Rect();
				// 位于行末的view移动到下一行
				if ((i + 1 + numColumns) % numColumns == 0) {
					// A view in the last column gets (-w - Util.distance) times cols-1, plus one
					// row height. Every other view gets w + Util.distance.
					fromFrame.set(0, 0, (-movedView.getWidth() - Util.distance) * (numColumns - 1), movedView.getHeight());
				} else {
					fromFrame.set(0, 0, movedView.getWidth() + Util.distance, 0);
				}
				AnimationHelper.translateView(movedView, fromFrame.left, fromFrame.right, fromFrame.top, fromFrame.bottom, ANIM_DURATION, true,
						(i > end + 1 ? null : new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
								// do nothing
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
								// do nothing
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								animationFinished = true;
							}
						}));
			}
		}
	}

	/**
	 * 取得当前x y坐标所处的position值
	 * 
	 * @param x
	 *            横轴坐标
	 * @param y
	 *            纵轴坐标
	 * @return 当前坐标所处的position值
	 */
	public int getPositionAtPoint(int x, int y) {
		// A point below the last counted child clamps to the last position. Any other point goes
		// to findPositionAtPoint and may come back as -1.
		int len = getFingureCount();
		// 如果拖动位置处于最后一个之下 直接返回最后一个的位置 不需要进一步判断
		if (len > 0) {
			View lastView = getChildAt(len - 1);
			if (y > lastView.getBottom()) {
				return getFirstVisiblePosition() + len - 1;
			} else {
				return findPositionAtPoint(x, y);
			}
		} else {
			return findPositionAtPoint(x, y);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 取得当前x y坐标所处的position值
	 * 
	 * @param x
	 * @param y
	 * @return 坐标所处的position 位于最后一个之下时返回-1
	 */
	public int getPositionAtPointOrNone(int x, int y) {
		// Same hit test as getPositionAtPoint, except that a point below the last counted child
		// gives -1 instead of the last position.
		int len = getFingureCount();
		if (len > 0) {
			View lastView = getChildAt(len - 1);
			if (y > lastView.getBottom()) {
				return -1;
			} else {
				return findPositionAtPoint(x, y);
			}
		} else {
			return findPositionAtPoint(x, y);
		}
	}

	/**
	 * 先按纵坐标找出行, 再以封面右边界为准找出列
	 */
	private int findPositionAtPoint(int x, int y) {
		int len = getFingureCount();
		int rows = -1;

		for (int i = 0; i < len; i++) {
			View view = getChildAt(i);
			// Only the first child of each row is tested: the else branch adds cols-1 and the loop
			// adds one, so i jumps a whole row. The y range starts below the child's top by the
			// image and cover top paddings.
			if (y <= view.getBottom() && y >= view.getTop() + getImagePaddingTop() + BookImageView.COVER_PADDING_TOP) {
				rows = i / getNumColumns();
				break;
			} else {
				i += getNumColumns() - 1;
			}
		}

		if (rows == -1) {
			return -1;
		}

		int rest = len - getNumColumns() * rows;
		int stride;

		// stride is the item count of the found row. A partial last row holds len % cols items, so
		// len 7, cols 3 and row 2 give stride 1.
		if (rest < getNumColumns()) {
			stride = len % getNumColumns();
		} else {
			stride = getNumColumns();
		}

		int column = -1;
		// Each boundary is a cover's right edge minus COVER_PADDING_RIGHT and COLUMN_WIDTH_OFFSET.
		// The first column takes x up to its own boundary, a middle column takes x above the
		// previous boundary, and the last column takes x from the previous boundary on, so every x
		// in a row of two or more gets a column. With boundaries 100 and 250, x 120 gives column 1
		// and x 260 gives column 2.
		that: if (stride == 1) {
			column = 0;
		} else {
			for (int i = 0; i < stride; i++) {
				View view = getChildAt(rows * getNumColumns() + i);
				if (i == stride - 1) {
					View preView = getChildAt(rows * getNumColumns() + stride - 2);
					if (x >= preView.getRight() - BookImageView.COVER_PADDING_RIGHT - COLUMN_WIDTH_OFFSET) {
						column = stride - 1;
						break that;
					}
				} else if (i == 0) {
					if (x <= view.getRight() - BookImageView.COVER_PADDING_RIGHT - COLUMN_WIDTH_OFFSET) {
						column = i;
						break that;
					}
				} else {
					View preView = getChildAt(rows * getNumColumns() + i - 1);
					if ((x <= (view.getRight() - BookImageView.COVER_PADDING_RIGHT - COLUMN_WIDTH_OFFSET)) && (x > (preView.getRight() - BookImageView.COVER_PADDING_RIGHT - COLUMN_WIDTH_OFFSET))) {
						column = i;
						break that;
					}
				}
			}
		}

		if (rows == -1 || column == -1) {
			return INVALID_POSITION;
		} else {
			return getFirstVisiblePosition() + rows * getNumColumns() + column;
		}
	}

	/**
	 * 找到x y坐标所在位置
	 * 
	 * @param x
	 * @param y
	 * @return
	 */
	public int getPositionAt(int x, int y) {
		// Stricter than findPositionAtPoint: it scans all children, leaves out the title area
		// below the cover, and needs x strictly inside a cover's padded left and right edges.
		// Points in the gaps between covers therefore return INVALID_POSITION.
		int len = getChildCount();
		int rows = -1;

		for (int i = 0; i < len; i++) {
			View view = getChildAt(i);
			if (y <= view.getBottom() - BookImageView.TITLE_AREA_HEIGHT && y >= view.getTop() + getImagePaddingTop() + BookImageView.COVER_PADDING_TOP) {
				rows = i / getNumColumns();
				break;
			} else {
				i += getNumColumns() - 1;
			}
		}

		if (rows == -1) {
			return -1;
		}

		int rest = len - getNumColumns() * rows;
		int stride;

		if (rest < getNumColumns()) {
			stride = len % getNumColumns();
		} else {
			stride = getNumColumns();
		}

		int column = -1;
		for (int i = 0; i < stride; i++) {
			View view = getChildAt(rows * getNumColumns() + i);
			if (x <= view.getRight() - BookImageView.COVER_PADDING_RIGHT && x > view.getLeft() + BookImageView.COVER_PADDING_LEFT) {
				column = i;
				break;
			}
		}


		if (rows == -1 || column == -1) {
			return INVALID_POSITION;
		} else {
			return getFirstVisiblePosition() + rows * getNumColumns() + column;
		}
	}
}
