/*
 * Lets a window's content panel slide in from the left and be swiped back out to close. The panel
 * is the first child. onInterceptTouchEvent uses the distance from the press and the gradient of
 * the move to decide whether a drag has begun. onTouchEvent then moves the panel with the finger
 * and, on release, chooses an open or closed target by fling speed or by how far the panel has
 * moved. smoothScrollBy starts the Scroller, and dispatchDraw moves the panel each frame, turns
 * hardware layers off when the slide finishes and calls closeWithoutAnimation if the panel stopped
 * away from 0. A gradient edge shadow and a dimming rectangle are drawn to the right of the panel.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.reader.BookReader;

public abstract class AbsGestureWindow extends AbsWindow {
    /**
     * Upper bound on any slide in milliseconds, and also the duration used when no velocity is
     * given.
     */
    public final static int MAX_SCROLL_DURATION = 400; // 单位ms
    public Scroller scroller;
    public Point downPoint;
    public Point movePoint;
    public int touchSlop;
    public float downX;
    public boolean ignoreGesture = false;
    /**
     * One of STATE_IDLE, STATE_DRAGGING or STATE_SETTLING.
     */
    public int gestureState; //state of gesture check
    public VelocityTracker velocityTracker;
    /**
     * Set by onEnterAnimation and used up by the next onLayout, which needs the panel's measured
     * width to start the entry slide.
     */
    public boolean pendingEnterSlide = false;
    /**
     * True when a press lands to the right of a resting panel, so that release slides the panel
     * fully closed instead of settling.
     */
    public boolean pendingClose = false;
    public int minFlingVelocity;
    
    public View contentView;
    //--滑动--begin--
    public Drawable shadowDrawable; // 阴影
    public int shadowWidth;
    public Paint shadowPaint; // 遮罩阴影值
    public float shadowMaxAlpha = 0.7f;
    /**
     * onLayout puts the panel at this x on every pass, which also undoes any offset left by a drag
     * or slide.
     */
    public int contentOffsetX = 0;
    public boolean scrollEnabled = true;
    public static final int STATE_IDLE = 0; // 初始进屏，未移动
    public static final int STATE_DRAGGING = 1; // 拖拽
    public static final int STATE_SETTLING = 2; // 滑动
    
    public AbsGestureWindow(Context context) {
    	super(context);
    }

    public AbsGestureWindow(Context context, BookReader bookReader) {
        super(context);
    }

    public AbsGestureWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsGestureWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean hardwareLayer = false;

    private void setHardwareLayer(boolean enable) {
        hardwareLayer = enable;
        // Layer types exist only above API 10, and each child gets the layer, not the window
        // itself.
        if (Build.VERSION.SDK_INT > 10) {
            int layerType = enable ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE;
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                ViewCompat.setLayerType(getChildAt(i), layerType, null);
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
    	if(contentView == null) {
    		super.dispatchDraw(canvas);
    		return ;
    	}
        //为使滑动更加顺滑，这里使用硬件加速，动画完成后一定要关闭
        if (scroller.computeScrollOffset()) {
            // Shifts by the gap between the scroller's x and the current left, so getLeft()
            // follows getCurrX().
            contentView.offsetLeftAndRight(scroller.getCurrX() - contentView.getLeft());
            if (scroller.isFinished()) {
                if (hardwareLayer) {
                    setHardwareLayer(false);
                }
                // A finished slide that leaves the panel away from 0 has ended closed, so the
                // listener is told without another animation.
                if (contentView.getLeft() != 0) {
                    int left = downPoint.x;
                    left = contentView.getWidth();
                    closeWithoutAnimation();
                }
            }
            // Asks for another frame so the next dispatchDraw advances the slide again.
            ViewCompat.postInvalidateOnAnimation(AbsGestureWindow.this);
        }
        
        // Children are drawn first so the shadow and dimming paint over them.
        super.dispatchDraw(canvas);
        //绘制阴影
        if(shadowDrawable != null) {
        	// Shadow strip of shadowWidth starting at the panel's right edge and spanning the full
        	// height.
        	shadowDrawable.setBounds(contentView.getRight(), 0, contentView.getRight() + shadowWidth, getMeasuredHeight());
        	shadowDrawable.draw(canvas);
        }
        if(contentView.getRight() < getMeasuredWidth() && contentView.getRight() > 0) {
        	// The dimming fades with the panel's visible width; e.g. right edge 300 of a 600-pixel
        	// panel gives (int)(0.5 * 0.7 * 255) = 89.
        	float partmentOfOnePxDistance = (float)contentView.getRight() / contentView.getMeasuredWidth();
        	shadowPaint.setAlpha((int)(partmentOfOnePxDistance * shadowMaxAlpha * 255));
        	canvas.drawRect(contentView.getRight(), 0, getMeasuredWidth(), getMeasuredHeight(), shadowPaint);
        }        
    }

    public void abortScroll() {
        if (scroller != null && !scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }
    
    @Override
    public void init(Context context) {
        // Runs from the AbsWindow constructor before this class's field initializers, so only
        // fields without initializers are assigned here; values given here to initialized fields
        // such as scrollEnabled would be overwritten.
        super.init(context);
        scroller = new Scroller(context, AnimationUtils.loadInterpolator(context, R.anim.interpolator_decelerate));
        gestureState = STATE_IDLE;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        downPoint = new Point();
        movePoint = new Point();
        // RIGHT_LEFT places the first colour at the right, so the shade is strongest against the
        // panel edge.
        shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] {0x0, 0x55333333});
        shadowWidth = Util.dipToPixel(context, 5);
        this.shadowPaint = new Paint();
        this.shadowPaint.setColor(Color.BLACK);
        // With animation off, onOpen and close skip the enter and close hooks; this slide then
        // runs through the click listener, a drag or a later enableAnimation.
        disableAnimation();
        setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts the close slide directly, whatever mEnableAnimation says.
				onCloseAnimation();
				
			}
		});
    }
    
    //--滑动--begin---
    @Override
    public void onEnterAnimation() {
    	// Panel size is not known until layout, so the slide is only flagged here.
    	pendingEnterSlide = true;
    }
    
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    	// Only the first child is laid out, at its measured size.
    	contentView =  this.getChildAt(0);
    	contentView.layout(contentOffsetX, 0, contentOffsetX + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
    	if(pendingEnterSlide) {
    		// Starts fully hidden at -(width + shadowWidth) and moves by the same amount to 0;
    		// e.g. width 600 and shadow 15 slides from -615 to 0.
    		smoothScrollBy(-contentView.getWidth() - shadowWidth, contentView.getWidth() + shadowWidth, 0);
    		pendingEnterSlide = false;
    	}
    }    
    
    @Override
    public void onCloseAnimation() {
    	if(contentView == null) {
    		return ;
    	}
        int srcX = contentView.getLeft();
        // Target left is -(width + shadowWidth), measured from the current left; e.g. left -100,
        // width 600, shadow 15 gives dx = -515.
        smoothScrollBy(srcX, -contentView.getWidth() - shadowWidth - srcX, 0);
    }
    
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(!scrollEnabled) {
			return super.onInterceptTouchEvent(ev);
		}
		final float xx = ev.getX();
        final float yy = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = xx;
            downPoint.x = (int) xx;
            downPoint.y = (int) yy;
            ignoreGesture = false;
        }
		// While the app-wide flag is off, moves go to the default handling, and any other action
		// turns the flag back on.
		if (!APP.getEnableScrollToLeft()) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                return super.onInterceptTouchEvent(ev);
            }
            APP.setEnableScrollToLeft(true);
        }
        boolean intercept = false;
        // Once a gesture is active, moves over the panel are taken here and moves to its right get
        // the default handling.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && gestureState != STATE_IDLE) {
            if (xx < contentView.getRight()) {
                return true;
            }
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A press during a running slide counts as dragging, so the panel can be caught
                // mid-motion.
                gestureState = scroller.isFinished() ? STATE_IDLE : STATE_DRAGGING;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                movePoint.x = (int) xx;
                movePoint.y = (int) ev.getY();
                int distance = Util.calculateA2B(downPoint, movePoint);
                float gradient = Util.calculateGradient(downPoint, movePoint);
                if (!ignoreGesture && distance >= touchSlop) { //subscribed touchslop event
                	// A gradient above 2 in magnitude starts a drag. Below 0.8, if not already
                	// dragging, the gesture is ignored and left to children. Values in between
                	// leave the state as it is.
                	if (Math.abs(gradient) > 2) {
                        downX = xx;
                        gestureState = STATE_DRAGGING;
                        pendingClose = false;
                    } else {
                        if (gestureState != STATE_DRAGGING && Math.abs(gradient) < 0.8f) {
                            ignoreGesture = true;
                        }
                    }
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                gestureState = STATE_IDLE;
            }
            break;
        }
        // Events are taken only while a gesture is active and not ignored.
        if (gestureState != STATE_IDLE && !ignoreGesture) {
            intercept = true;
        }
        return intercept;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(!scrollEnabled) {
			// With scrolling off, every event is consumed without moving the panel.
			return true;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            ignoreGesture = false;
        }
		if (!APP.getEnableScrollToLeft()) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                return super.onTouchEvent(ev);
            }
            APP.setEnableScrollToLeft(true);
        }
		final float x = ev.getX();
        switch(ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // downX is reset to x after each move, so deltaX is the step since the previous
                // event, not since the press.
                float deltaX = x - downX;
                movePoint.x = (int) x;
                movePoint.y = (int) ev.getY();
                //process velocityTracker
                if(velocityTracker  == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(ev);
                // The step is applied only while left + deltaX stays within [-width, 0].
                float xv = contentView.getLeft();
                // 为了避免误触的情况， 滑动超过touchSlop才算是有效滑动
                if(Util.calculateA2B(downPoint, movePoint) >= touchSlop) {
                	float newX = xv + deltaX;
                	if(newX <= 0 && newX >= -contentView.getWidth()) {
                		// The first qualifying move only turns on hardware layers, and the panel
                		// starts moving on the next one.
                		if(!hardwareLayer) {
                			setHardwareLayer(true);
                		} else {
                			//触摸移动过程中产生动画 
                			contentView.offsetLeftAndRight((int)deltaX);
                        	ViewCompat.postInvalidateOnAnimation(this);
                		}
                	}
                	pendingClose = false;
                }
                downX = x;
                break;
            case MotionEvent.ACTION_DOWN:
                if(!scroller.isFinished()) {
                	// A press on the panel during a slide stops it where it is.
                	if(x < contentView.getRight()) {
                		pendingClose = false;
                        abortScroll();
                	}
                }

                // Only a press right of a panel at rest arms the close.
                if(scroller.isFinished() && x > contentView.getRight()) {
                	pendingClose = true;
                } else {
                	pendingClose = false;
                }
                downX = x;
                // 开启速率检测器
                if(velocityTracker == null) {
                    // An existing tracker is kept and this press is not added to it; resetGesture
                    // recycles it after release.
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                int velocityX = 0;
                if(velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // Units of 1000 give velocity in pixels per second, negative when moving left.
                    velocityTracker.computeCurrentVelocity(1000); // 1000ms/s
                    velocityX = (int)velocityTracker.getXVelocity();// pixel/s
                }
                if(pendingClose) {
                	pendingClose = false;
                	resetGesture();
                	// Slides from the current left to the fully closed position.
                	smoothScrollBy(contentView.getLeft(), -contentView.getWidth() - shadowWidth - contentView.getLeft(), 0);
                } else {
                	settleOnRelease(x, velocityX);
                }
                break;
        }
        return true;
	}

	
	public void setEnableScroll(boolean enable) {
		this.scrollEnabled = enable;
	}
	
    public void resetGesture() {
        gestureState = STATE_IDLE;
        if(velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = null;
    }
	private void settleOnRelease(float x, int xvel) {
        //reset gesture and seek to nearest page
		resetGesture();
		//惯性滑动和手指笃定滑动）
		int srcX = contentView.getLeft();
        // A fling faster than twice minFlingVelocity chooses by direction. Leftward closes and
        // rightward opens fully. e.g. with minFlingVelocity 50, -120 px/s closes and 80 px/s falls
        // through to the position test.
        if(xvel < -(minFlingVelocity << 1)) {
        	smoothScrollBy(srcX, -contentView.getWidth() - shadowWidth - srcX, Math.abs(xvel));
        } else if(xvel > minFlingVelocity << 1) {
        	smoothScrollBy(srcX, -srcX, Math.abs(xvel));
        } else {
        	// Closes when more than half the panel is off to the left, e.g. left -350 of 600, and
        	// otherwise returns to 0.
        	if(srcX < -contentView.getMeasuredWidth() * 0.5) {
        		smoothScrollBy(srcX, -contentView.getWidth() - shadowWidth - srcX, Math.abs(xvel));
        	} else {
        		smoothScrollBy(srcX, -srcX, Math.abs(xvel));
        	}
        }
	}
	
	public void smoothScrollBy(int srcX, int dx, int xvel) {
		// A zero distance starts nothing and only drops the hardware layer.
		if(dx != 0) {
			if(!hardwareLayer) {
				setHardwareLayer(true);
			}
			//速度自适应
			int height = getMeasuredWidth();
			int halfHeight = height / 2;
			float distanceRatio = Math.min(1.f, 1.0f * Math.abs(dx) / height);
			// Distance is half the measured width plus half of it weighted by
			// Util.distanceInfluenceForSnapDuration of the moved fraction, which is capped at 1.
			float distance = halfHeight + halfHeight * Util.distanceInfluenceForSnapDuration(distanceRatio);
	        int duration = 0;
	        if (xvel > 0) {
	            // e.g. a distance of 400 at 2000 px/s gives 4 * 200 = 800 ms, which the cap below
	            // cuts to 400.
	            duration = 4 * Math.round(1000 * Math.abs(distance / xvel));
	        } else {
	            duration = MAX_SCROLL_DURATION;
	        }

	        duration = Math.min(duration, MAX_SCROLL_DURATION);
			// dispatchDraw reads the scroller on each frame and moves the panel to match.
			this.scroller.startScroll(srcX, 0, dx, 0, duration);
			ViewCompat.postInvalidateOnAnimation(this);
			
		} else {
			if(hardwareLayer) {
				setHardwareLayer(false);
			}
		}
	}
	
	//--滑动---end--
    
}
