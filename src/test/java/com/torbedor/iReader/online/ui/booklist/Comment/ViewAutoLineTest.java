package com.torbedor.iReader.online.ui.booklist.Comment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The flow layout places its tags inside itself, in even rows. */
@RunWith(RobolectricTestRunner.class)
public class ViewAutoLineTest {

    private static final int S = ViewAutoLine.SPACING;

    /** Four 100x40 tags in a 250 wide group placed at (30, 50) in its parent: two rows of two. */
    private static View[] place() {
        ViewAutoLine line = new ViewAutoLine(RuntimeEnvironment.getApplication());
        View[] tags = new View[4];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = new View(RuntimeEnvironment.getApplication());
            tags[i].setMinimumWidth(100);
            tags[i].setMinimumHeight(40);
            line.addView(tags[i]);
        }
        line.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        line.layout(30, 50, 280, 250);
        return tags;
    }

    @Test
    public void tagsStartAtTheGroupsOwnCorner() {
        View first = place()[0];
        assertEquals(S, first.getLeft());
        assertEquals(0, first.getTop());
    }

    @Test
    public void wrappedRowIsEven() {
        View[] tags = place();
        assertEquals(tags[1].getLeft(), tags[3].getLeft());
        assertEquals(tags[3].getTop(), tags[2].getTop());
    }

    /** With a wrap_content height the group is as tall as its two rows. */
    @Test
    public void wrappedHeightHoldsItsRows() {
        View line = (View) place()[0].getParent();
        line.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(40 + S + 40, line.getMeasuredHeight());
    }
}
