/*
 * A text view that switches between a collapsed limit of defaultMaxLines and an expanded limit of
 * expandedMaxLines, and reports where a trailing hint can sit after the last shown line.
 * toggleExpand, setMaxLine and the setMaxLines override keep the maxLines field, the real line
 * limit and the expanded flag in step. getTailPosition and hasHiddenText read the laid-out text,
 * so they are called after measuring, as TextAbsoluteLayout does.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ExpandableTextView extends AppCompatTextView {

    public int spacing;

    /** 收起态默认行数 */
    public static int defaultMaxLines = 3;
    /** 展开态行数 */
    public static int expandedMaxLines = 20;

    public int textSize;
    public Paint normalPaint;
    public Paint linkPaint;
    public String deployText;
    public String upText;

    public boolean fromDetail = true;

    /**
     * Mirror of the current limit; setMaxLines derives the expanded flag from this field, not from
     * its argument.
     */
    public int maxLines = defaultMaxLines;
    public boolean expanded = false;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Paints and both label strings are built once here, with a text size from
        // Util.dipToPixel2(context, 13).
        spacing = Util.dipToPixel2(context, 5);
        textSize = Util.dipToPixel2(context, 13);
        setMaxLines(maxLines);

        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(APP.getResources().getColor(R.color.book_list_tag_and_user_name));

        linkPaint = new Paint();
        linkPaint.setAntiAlias(true);
        linkPaint.setTextSize(textSize);
        linkPaint.setColor(APP.getResources().getColor(R.color.book_list_E8554D));

        deployText = APP.getString(R.string.booklist_detail_deploy);
        upText = APP.getString(R.string.booklist_detail_up);
    }

    /**
     * Any limit other than defaultMaxLines, including one set through setMaxLine, toggles back to
     * collapsed.
     */
    public void toggleExpand() {
        if (maxLines == defaultMaxLines) {
            maxLines = expandedMaxLines;
            setMaxLines(maxLines);
        } else {
            maxLines = defaultMaxLines;
            setMaxLines(maxLines);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isFromDetail() {
        return fromDetail;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFromDeail(boolean isdetail) {
        fromDetail = isdetail;
    }

    public void setIsExpanded(boolean isExpanded) {
        expanded = isExpanded;
    }

    public void setMaxLine(int line) {
        // Zero or negative counts become one line.
        if (line < 1) {
            line = 1;
        }
        this.maxLines = line;
        setMaxLines(line);
    }

    @Override
    public void setMaxLines(int maxlines) {
        if (maxlines < 1) {
            maxlines = 1;
        }
        super.setMaxLines(maxlines);
        // Checks the field, so a direct setMaxLines(20) call while the field still holds 3 leaves
        // expanded false; update the field first, as toggleExpand and setMaxLine do.
        if (maxLines == expandedMaxLines) {
            expanded = true;
        } else {
            expanded = false;
        }
    }

    public float[] getTailPosition(int hintWidth) {
        int numLines = getLineCount();

        //行数受当前设置的maxlines影响
        if (!expanded && numLines > defaultMaxLines) {
            numLines = defaultMaxLines;
        }


        // Returns {x, y} in the text view's own coordinates; both stay 0 while no layout exists.
        float[] position = new float[2];
        Layout layout = getLayout();
        if (layout == null) {
            return position;
        }

        int lastLine = numLines - 1;

        float rightPos = layout.getLineRight(lastLine);
        int width = getMeasuredWidth();


        //防止尾部与文字重合
        if (width - rightPos > hintWidth) {
            // Example: measured width 1000, line right edge 700, hint 200 wide: 300 > 200, so the
            // hint sits at x 700 on the last shown line, raised by Util.dipToPixel3(…, 1.5f).
            position[0] = rightPos;
            position[1] = layout.getLineTop(lastLine) - Util.dipToPixel3(getContext(), 1.5f);
        } else {
            // With a right edge of 900 only 100 is free, so the hint starts a new row at x 0, at
            // the top of the line after the last shown one, which is that line's bottom.
            position[0] = 0;
            position[1] = layout.getLineTop(numLines);
        }
        return position;
    }

    public boolean hasHiddenText() {
        int numLines = getLineCount();
        // Precondition: a layout must exist, since getLayout() is used unchecked. Text counts as
        // hidden when the last laid-out line ends before the end of the text.
        int lastLineEndPos = getLayout().getLineEnd(numLines - 1);

        if (lastLineEndPos >= getText().toString().length()) {
            return false;
        } else {
            return true;
        }
    }
}
