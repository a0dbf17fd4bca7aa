/*
 * Hosts a single body view in a WindowBase and places it by gravity. TOP goes through addTitleBar,
 * BOTTOM through addButtom, and the three centered cases go into the root with RelativeLayout
 * rules. setBodyGravity and setBodyView must be called before build, which reads them. The enter
 * and exit animations apply only to TOP and BOTTOM, falling back to bundled slide resources when
 * none was set.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.torbedor.read.R;

public class WindowGravity extends WindowBase {

    public Animation enterAnimation;
    public Animation exitAnimation;
    public View bodyView;
    public int gravity;

    public WindowGravity(Context context) {
        super(context);
    }

    public WindowGravity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void build(int id) {
        super.build(id);
        enableAnimation();
        // Gravity must equal one of the five values exactly. Gravity.START |
        // Gravity.CENTER_VERTICAL is a different int from LEFT | CENTER_VERTICAL and falls to
        // default, as does the field's initial 0; in that case the body view is not added.
        switch (gravity) {
            case Gravity.TOP:
                addTitleBar(bodyView);
                break;
            case Gravity.BOTTOM:
                addButtom(bodyView);
                break;
            case Gravity.CENTER:
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                bodyView.setLayoutParams(params);
                addRoot(bodyView);
                break;
            // Only vertical centering is added, because RelativeLayout already places a view at
            // the left by default.
            case Gravity.LEFT | Gravity.CENTER_VERTICAL:
                params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                bodyView.setLayoutParams(params);
                addRoot(bodyView);
                break;
            case Gravity.RIGHT | Gravity.CENTER_VERTICAL:
                params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                bodyView.setLayoutParams(params);
                addRoot(bodyView);
                break;
            default:
                break;
        }
    }


    public View getBodyView() {
        return bodyView;
    }


    /**
     * Only TOP and BOTTOM windows animate on close; other gravities do nothing here. An exit
     * animation set through setCloseAnimation replaces the default resource.
     */
    @Override
    public void onCloseAnimation() {
        switch (gravity) {
            case Gravity.TOP:
                Animation defTitleAnim = AnimationUtils.loadAnimation(getContext(),
                        R.anim.slide_out_top);
                Animation ot = exitAnimation == null ? defTitleAnim : exitAnimation;
                onCloseTitleAnimation(ot);
                break;
            case Gravity.BOTTOM:
                Animation defButtonAnim = AnimationUtils.loadAnimation(getContext(),
                        R.anim.options_panel_exit);
                defButtonAnim = exitAnimation == null ? defButtonAnim : exitAnimation;
                onCloseButtomAnimation(defButtonAnim);
                break;
            default:
                break;
        }
    }


    /**
     * Mirrors onCloseAnimation for entry, preferring an animation set through setStartAnimation.
     */
    @Override
    public void onEnterAnimation() {
        switch (gravity) {
            case Gravity.TOP:
                Animation defTitleAnim = AnimationUtils.loadAnimation(getContext(),
                        R.anim.slide_in_top);
                Animation st = enterAnimation == null ? defTitleAnim : enterAnimation;
                onStartTitleAnimation(st);
                break;
            case Gravity.BOTTOM:
                Animation defButtonAnim = AnimationUtils.loadAnimation(getContext(),
                        R.anim.options_panel_enter);
                defButtonAnim = enterAnimation == null ? defButtonAnim : enterAnimation;
                onStartButtomAnimation(defButtonAnim);
                break;
            default:
                break;
        }
    }

    /**
     * Read by build and by both animation methods, so it must be set before build.
     */
    public void setBodyGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }


    public void setCloseAnimation(Animation exit) {
        this.exitAnimation = exit;
    }


    public void setStartAnimation(Animation enter) {
        this.enterAnimation = enter;
    }

}
