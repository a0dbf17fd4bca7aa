package com.torbedor.iReader.networkDiagnose;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The diagnosis page's scroll view. The radar set with setShaderRotateView fades out as the page
 * scrolls up over it.
 */
public class DiagnoseScrollView extends ScrollView {

    private ShaderRotateView shaderRotateView;

    public DiagnoseScrollView(Context context) {
        super(context);
    }

    public DiagnoseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShaderRotateView(ShaderRotateView view) {
        shaderRotateView = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (shaderRotateView != null && shaderRotateView.getHeight() > 0) {
            shaderRotateView.setAlpha(Math.max(0f, 1f - (float) t / shaderRotateView.getHeight()));
        }
    }
}
