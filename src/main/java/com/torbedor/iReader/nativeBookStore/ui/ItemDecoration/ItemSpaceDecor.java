/*
 * Sets the spacing around each store home page item from view tags. A layout type tag picks a
 * spacing scheme, and a position tag picks the variant within that scheme. Every size is a field
 * computed once per instance through Util.dipToPixel with the application context, so that context
 * must be ready when the decoration is built. A separate last-view tag adds extra bottom space on
 * top of whatever the type case set.
 */
package com.torbedor.iReader.nativeBookStore.ui.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ItemSpaceDecor extends RecyclerView.ItemDecoration {

    public static final int TYPE_0 = 0;
    
    public static final int TYPE_1_A = 1;
    
    public static final int TYPE_2_A = 2;
    
    public static final int TYPE_3_A = 3;
    
    public static final int TYPE_4_A = 4;
    
    public static final int TYPE_5_A = 5;

    public static final int TYPE_6_A = 6;

    public static final int TYPE_7_A = 7;
    /**
     * The _B constants repeat the values 1 to 7 of the _A constants, so a tag set with either name
     * reaches the same case in getItemOffsets.
     */
    public static final int TYPE_1_B = 1;

    public static final int TYPE_2_B = 2;

    public static final int TYPE_3_B = 3;

    public static final int TYPE_4_B = 4;

    public static final int TYPE_5_B = 5;

    public static final int TYPE_6_B = 6;

    public static final int TYPE_7_B = 7;

    public int  leftInset = Util.dipToPixel(APP.getAppContext(), 7f);

    public int  sideSpacing = Util.dipToPixel(APP.getAppContext(),10f);

    public int topSpacing = Util.dipToPixel(APP.getAppContext(),20f);

    public int edgeSpacing = Util.dipToPixel(APP.getAppContext(),12f);

    public int verticalSpacing = Util.dipToPixel(APP.getAppContext(),6f);

    /**
     * pairGap and pairEdge are read only by TYPE_3_A, where the outer side of a two-item row gets
     * the wider pairEdge and the inner side gets pairGap.
     */
    public int pairGap = Util.dipToPixel(APP.getAppContext(),6f);

    public int pairEdge = Util.dipToPixel(APP.getAppContext(),16f);

    public int bottomSpacing = Util.dipToPixel(APP.getAppContext(),11f);

    public int wideSpacing = Util.dipToPixel(APP.getAppContext(), 15f);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // When present, the type tag must hold an Integer because it is unboxed by a cast. Views
        // without it go straight to the last-view check and keep whatever outRect already held.
        if (view.getTag(R.id.store_home_page_position_type) != null) {
            int type = (int) view.getTag(R.id.store_home_page_position_type);
            switch (type) {
                case TYPE_0:
                    // The position tag must be set for this type, because equals is called on it
                    // directly. It matches only an Integer of the same value, and any other value
                    // falls to the else branch. Position 1 gets double vertical space on top: if
                    // verticalSpacing is 18 pixels, the top is 36 and the bottom is 18.
                    if (view.getTag(R.id.store_home_page_position).equals(1)) {
                        outRect.set(edgeSpacing, verticalSpacing << 1, edgeSpacing, verticalSpacing);
                    } else if (view.getTag(R.id.store_home_page_position).equals(2)) {
                        outRect.set(edgeSpacing, verticalSpacing, edgeSpacing, 0);
                    } else {
                        outRect.set(edgeSpacing, verticalSpacing, edgeSpacing, verticalSpacing);
                    }
                    break;
                case TYPE_1_A:
                    if (view.getTag(R.id.store_home_page_position).equals(1)) {
                        outRect.set(edgeSpacing, 0, edgeSpacing, verticalSpacing);
                    } else if (view.getTag(R.id.store_home_page_position).equals(2)) {
                        outRect.set(edgeSpacing, verticalSpacing, edgeSpacing, 0);
                    } else if (view.getTag(R.id.store_home_page_position).equals(3)) {
                        // Position 3 closes the group with four times the vertical space below it,
                        // for example 72 pixels when verticalSpacing is 18.
                        outRect.set(edgeSpacing, 0, edgeSpacing, verticalSpacing << 2);
                    } else {
                        outRect.set(edgeSpacing, verticalSpacing, edgeSpacing, verticalSpacing);
                    }

                    break;
                case TYPE_2_A:
                    if (view.getTag(R.id.store_home_page_position).equals(1)) {
                        // Only the left inset is set here, except at position 2, which also gets a
                        // right inset. Only that position ends up with a right margin.
                        outRect.set(edgeSpacing, 0, 0, 0);
                    } else if (view.getTag(R.id.store_home_page_position).equals(2)) {
                        outRect.set(edgeSpacing, 0, edgeSpacing, 0);
                    } else {
                        outRect.set(edgeSpacing, 0, 0, 0);
                    }
                    break;
                case TYPE_3_A:
                    if (view.getTag(R.id.store_home_page_position).equals(1)) {
                        outRect.set(pairEdge, 0, pairGap, 0);
                    } else if (view.getTag(R.id.store_home_page_position).equals(2)) {
                        outRect.set(pairGap, 0, pairEdge, 0);
                    } else {
                        outRect.set(pairGap, 0, pairGap, 0);
                    }
                    break;
                case TYPE_4_A:
                    // Applies no horizontal margin and puts bottomSpacing under the item whatever
                    // its position.
                    outRect.set(0, 0, 0, bottomSpacing);
                    break;
                case TYPE_5_A:
                    if (view.getTag(R.id.store_home_page_position).equals(1)) {
                        outRect.set(edgeSpacing, 0, edgeSpacing, wideSpacing);
                    } else if (view.getTag(R.id.store_home_page_position).equals(2)) {
                        outRect.set(edgeSpacing, wideSpacing, edgeSpacing, 0);
                    } else if (view.getTag(R.id.store_home_page_position).equals(3)) {
                        // Position 3 doubles wideSpacing below the item, because shifting left by
                        // one multiplies by two.
                        outRect.set(edgeSpacing, 0, edgeSpacing, wideSpacing<<1);
                    } else {
                        outRect.set(edgeSpacing, wideSpacing, edgeSpacing, wideSpacing);
                    }

                    break;
                case TYPE_6_A:
                    outRect.set(leftInset,0,0,0);
                    break;
                case TYPE_7_A:
                    // This case checks the position with instanceof instead of casting, so a
                    // missing or non-Integer tag leaves outRect untouched. Only positions 1, 5, 6
                    // and 7 get offsets. Positions 1 and 5 put topSpacing on the left and
                    // sideSpacing on the right, 6 and 7 mirror that, and 1 and 7 also get
                    // topSpacing above.
                    Object position = view.getTag(R.id.store_home_page_position);
                    if(position instanceof Integer){
                        int pos = (int) position;
                        switch (pos){
                            case 1:
                                outRect.set(topSpacing,topSpacing,sideSpacing,0);
                                break;
                            case 5:
                                outRect.set(topSpacing,0,sideSpacing,0);
                                break;
                            case 6:
                                outRect.set(sideSpacing,0,topSpacing,0);
                                break;
                            case 7:
                                outRect.set(sideSpacing,topSpacing,topSpacing,0);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Runs after the switch, so it adds to the offsets just set instead of being overwritten
        // by set. For example, a TYPE_4_A last view ends with bottomSpacing plus this extra
        // amount.
        if (view.getTag(R.id.store_tag_last_view) != null){
            outRect.bottom += Util.dipToPixel(APP.getAppContext(), 10f);
        }
    }
}
