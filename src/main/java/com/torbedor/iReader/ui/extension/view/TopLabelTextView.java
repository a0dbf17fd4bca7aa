/*
 * Draws a text view as usual and, when enabled, paints a fixed drawable over its top-right corner.
 * Every constructor loads the drawable and a 4 dp vertical offset. onDraw adds the label after the
 * text, so it sits on top.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 让TextView文字不变并在右上角出现一个图标
 *
 */
public class TopLabelTextView extends AppCompatTextView{
    
    public boolean showTopLabel;  
    public Drawable labelDrawable; 
    /**
     * Gap in pixels from the top edge to the label, converted from 4 dp.
     */
    public int labelOffsetY;
    
    public TopLabelTextView(Context context) {
        super(context);
        showTopLabel = false;
        initLabel(context);
    }

    public TopLabelTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        showTopLabel = false;
        initLabel(context);
    }
    
    public TopLabelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showTopLabel = false;
        initLabel(context);
    }
    
    private void initLabel(Context context){
        labelDrawable = context.getResources().getDrawable(R.drawable.new_tts);
        labelDrawable.setBounds(0, 0, labelDrawable.getIntrinsicWidth(), labelDrawable.getIntrinsicHeight());
        labelOffsetY = Util.dipToPixel(context, 4);
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(showTopLabel && labelDrawable != null) {  
            // Moves the origin so the drawable's right edge meets the view's right edge; its
            // bounds were set from its intrinsic size, so it draws at that size.
            canvas.translate(getMeasuredWidth() - labelDrawable.getIntrinsicWidth(), labelOffsetY);  
            labelDrawable.draw(canvas);  
        }  
    }
    
    /**
     * Only stores the flag, so the label changes on the view's next draw.
     */
    public void setShowTopLabel(boolean show){
        showTopLabel = show;
    }
}
