/*
 * Dims views in night mode with a semi-transparent black mask view that is tagged for later
 * lookup. attachNightMask waits for the target's next layout, then either refits an existing mask
 * to the target's bounds or adds a new one. When the parent cannot place the mask by margins, it
 * wraps the target in a tagged FrameLayout. addNightOverlay instead adds one overlay to a window's
 * decor view and fades it in, and createNightView builds the mask for both paths.
 */
package app.theme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.torbedor.iReader.ui.extension.view.DecorBottomView;
import com.torbedor.read.common.R;

import app.core.AppFacade;

public class NightModeHelper {
    public static final String KEY_IS_ADDING = "isAdding";
    public static final String KEY_IS_REMOVING = "isRemoving";
    /**
     * ARGB color: alpha 0x88 (136 of 255, about 53 percent opaque) over black.
     */
    public static final int NIGHT_MODE_COLOR = 0x88000000;
    public static final int MODE_OVERLAY = 0x02;
    public static final String KEY_NIGHT_MODE_SNACKBAR = "night_mode_snackbar_key";

    public static final String TAG_NIGHT_MODE_FRAME = "night_mode_fl_tag";
    public static final String TAG_NIGHT_MODE_VIEW = "night_mode_view_tag";

	/**
	 * Does nothing unless the target is attached to a ViewGroup parent and night mode is on.
	 */
	public static void attachNightMask(final View target) {
		if (target == null || target.getParent() == null)
			return;
		
        if(!(target.getParent() instanceof ViewGroup)){
            return;
        }
		if (!AppFacade.isNightMode()) {
			return;
		}

        // The work waits for layout so that getWidth, getHeight, getLeft and getTop hold real
        // values; the listener removes itself first, so it runs once per call.
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup parent = (ViewGroup) target.getParent();
                View nightMaskView = null;

                // A mask is looked for as a direct child or one level down inside a tagged wrapper
                // frame; the first match found in a container ends the search of that container.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View childView = parent.getChildAt(i);
                    
                    if (TAG_NIGHT_MODE_VIEW.equals(childView.getTag())) {
                        nightMaskView = childView;
                        break;
                    } else if (TAG_NIGHT_MODE_FRAME.equals(childView.getTag())) {
                        ViewGroup frameLayout = (ViewGroup) childView;
                        for (int j = 0; j< frameLayout.getChildCount(); j++) {
                            View view1 = frameLayout.getChildAt(j);
                            if (TAG_NIGHT_MODE_VIEW.equals(view1.getTag())) {
                                nightMaskView = view1;
                                break;
                            }
                        }
                    }
                }
                if (nightMaskView == null) {
                    View nightModeView = createNightView(AppFacade.getTopActivity());
                    // The mask copies the target's size and offset: a 300x200 target at left 10,
                    // top 40 gets a 300x200 mask with those margins.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
                    params.leftMargin = target.getLeft();
                    params.topMargin = target.getTop();

                    // Margins position the mask only inside a FrameLayout. Any other parent gets
                    // the target moved into a tagged FrameLayout, which takes the target's place.
                    if (parent instanceof FrameLayout) {
                        parent.addView(nightModeView, params);
                    } else {
                        // The wrapper takes the target's index and original layout params, so
                        // siblings keep their order and the space is sized as before.
                        int index = parent.indexOfChild(target);
                        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
                        parent.removeView(target);
                        FrameLayout frameLayout = new FrameLayout(AppFacade.getTopActivity());
                        frameLayout.setTag(TAG_NIGHT_MODE_FRAME);
                        
                        // Inside the wrapper the target fills the frame, so the mask sits at the
                        // frame's origin.
                        params.leftMargin = 0;
                        params.topMargin = 0;
                        frameLayout.addView(target, new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        frameLayout.addView(nightModeView, params);
                        parent.addView(frameLayout, index, targetParams);
                    }
                    
                } else {
                    // The cast expects the mask to sit in a FrameLayout, as both insert paths
                    // above place it; the mask is then refitted to the target's current bounds.
                    FrameLayout.LayoutParams p2 = (FrameLayout.LayoutParams) nightMaskView.getLayoutParams();
                    p2.width = target.getWidth();
                    p2.height = target.getHeight();
                    p2.leftMargin = target.getLeft();
                    p2.topMargin = target.getTop();
                    nightMaskView.setLayoutParams(p2);
                }
            }
        });

	}

	/**
	 * Animates alpha from 0 to 1 over 300 ms.
	 */
	public static void fadeIn(View target) {
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(300);
		target.startAnimation(anim);
	}

	public static void addNightOverlay(View decorView) {
		if(!AppFacade.isNightMode()){
			return ;
		}
        
		if (!(decorView instanceof ViewGroup)) {
			return ;
		}

		ViewGroup finalDecorView = (ViewGroup) decorView;
        // The decor view is tagged as adding on every night-mode call, before the overlay check.
        finalDecorView.setTag(R.id.decor_view_night_view_key, KEY_IS_ADDING);
		// The night_view_id lookup keeps repeated calls from stacking overlays; a null mask from
		// createNightView adds nothing.
		if (finalDecorView.findViewById(R.id.night_view_id) == null) {
			View nightOverlayView = createNightView(AppFacade.getTopActivity());
			if (nightOverlayView != null) {
                nightOverlayView.setId(R.id.night_view_id);
                finalDecorView.addView(nightOverlayView);
                fadeIn(nightOverlayView);
			}
		}
	}

	/**
	 * Uses the app context when no context is given, and returns null only if that is also
	 * missing.
	 */
	public static View createNightView(Context ctx) {
		if(ctx==null){
			ctx = AppFacade.getAppContext();
		}
		
		if (ctx == null) {
			return null;
		}
		
		DecorBottomView mask = new DecorBottomView(ctx);
		mask.setTag(TAG_NIGHT_MODE_VIEW);
		mask.setBackgroundColor(NIGHT_MODE_COLOR);
		return mask;
	}

}
