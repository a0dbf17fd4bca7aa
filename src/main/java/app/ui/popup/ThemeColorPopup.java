/*
 * Lets the user pick a reading font colour or background colour, each from a grid of swatches on
 * its own page. onPopupClick, run by every constructor, builds both grids from resource colour
 * arrays and marks the colour currently set in the read theme config. It also links the tab strip
 * and the horizontal pager both ways, so either one moves the other. A tap on a swatch moves the
 * selection mark and sends the colour to the SizeListener, with code 1 for font and 0 for
 * background. selectedPosition is shared by both grids and holds the index last tapped in
 * whichever grid was touched.
 */
package app.ui.popup;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import pager.OnPageChangeListener;
import app.popup.SizeListener;

import ui.popup.BasePopupWindow;

import com.torbedor.iReader.View.box.HLineSwitchAnimation;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.animation.ScrollerFullScreenHorizontal;
import com.torbedor.iReader.ui.extension.pop.item.GalleryDrawableItem;
import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;
import com.torbedor.read.R;

public class ThemeColorPopup extends BasePopupWindow {
    public HLineSwitchAnimation tabSwitch;
    public ScrollerFullScreenHorizontal pager;
    public GridView bgColorGrid;
    public ColorAdapter bgAdapter;
    public GridView fontColorGrid;
    public ColorAdapter fontAdapter;
    /**
     * -1 means no swatch has been tapped since onPopupClick last ran.
     */
    public int selectedPosition = -1;
    public SizeListener selectionListener;
    /**
     * Holds one colour per position. The item views are built once in the constructor from colors
     * and the starting colour, so assigning either field later does not change the rows already
     * built.
     */
    public class ColorAdapter extends BaseAdapter{
        public int[] colors=null;
        public int selectedColor;
        public LinearLayout[] itemViews;
        public ColorAdapter(int[] colors,int selectedColor){
            this.colors = colors;
            this.selectedColor=selectedColor;
            buildItemViews();
        }
        private void buildItemViews(){
            int count = this.getCount();
            itemViews = new LinearLayout[count];
            for(int i=0;i<count;i++){
                LinearLayout itemView = new LinearLayout(APP.getAppContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        Util.dipToPixel(APP.getAppContext(), 43),
                        Util.dipToPixel(APP.getAppContext(), 43));
                params.gravity = Gravity.CENTER;
                itemView.setOrientation(LinearLayout.VERTICAL);
                GalleryDrawableItem item = new GalleryDrawableItem(APP.getAppContext(),
                        colors[i], R.drawable.pdf_thumb_border,true);
                item.setLayoutParams(params);
                // Every swatch equal to the configured colour is marked, so if the array holds
                // that colour twice, both show as selected until the first tap.
                item.setCover(colors[i]==selectedColor);
                // Border colour, opaque black in ARGB.
                item.setRectColor(0xFF000000);
                itemView.addView(item);
                itemViews[i]=itemView;
            }
        }

        @Override
        public int getCount() {
            return colors==null?0:colors.length;
        }

        @Override
        public Object getItem(int position) {
            return colors==null?null:colors[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored and the prebuilt view for this position is returned, so rows
            // are never rebuilt while scrolling.
            return itemViews[position];
        }
        /**
         * Marks only the swatch at index and clears all others. An index outside 0..count-1 clears
         * every mark.
         */
        public void setSelectedIndex(int index){
            int count = this.getCount();
            for(int i=0;i<count;i++){
                GalleryDrawableItem item =  (GalleryDrawableItem)itemViews[i].getChildAt(0);
                if(i==index){
                    item.setCover(true);
                }else{
                    item.setCover(false);
                }
            }
        }
    }
    public ThemeColorPopup(View contentView, int width, int height) {
        super(contentView, width, height);
        onPopupClick(contentView);
    }

    public ThemeColorPopup(View contentView, int width, int height,
                           boolean focusable) {
        super(contentView, width, height, focusable);
        onPopupClick(contentView);
    }

    public ThemeColorPopup(View contentView) {
        super(contentView);
        onPopupClick(contentView);
    }

    @Override
    public void onPopupClick(View v) {
        selectedPosition = -1;
        tabSwitch =(HLineSwitchAnimation) v.findViewById(R.id.custom_bg_layout_id);
        tabSwitch.setupTabs(IMenu.initReadCustomTab(), APP.mITheme.loadColor(R.color.md_text_color));
        pager = (ScrollerFullScreenHorizontal) v.findViewById(R.id.setting_scroll_h);

        fontAdapter = new ColorAdapter(APP.getResources().
                getIntArray(R.array.custom_color_font_array),
                ConfigMgr.getInstance().
                getReadConfig().mRead_Theme.fontColor);
        fontColorGrid = (GridView) v.findViewById(R.id.gridview_label_font);
        fontColorGrid.setAdapter(fontAdapter);

        bgAdapter = new ColorAdapter(APP.getResources().
                getIntArray(R.array.custom_color_bg_array),
                ConfigMgr.getInstance().
                getReadConfig().mRead_Theme.bgColor);
        bgColorGrid =  (GridView) v.findViewById(R.id.gridview_label_bg);
        bgColorGrid.setAdapter(bgAdapter);
        bgColorGrid.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 5));
        fontColorGrid.setHorizontalSpacing(Util.dipToPixel(APP.getAppContext(), 5));
        pager.setOnChangeViewListener(new OnPageChangeListener() {

            @Override
            public void onPageSelected(int whichScreen, View v) {
                tabSwitch.animateToTab(whichScreen);
            }

            @Override
            public void onPageUnselected(View view) {

            }

        });
        tabSwitch.setListenerSwitchTab(new LineSwitchHLinearLayout.OnTabSwitchListener() {
            @Override
            public void onTabSwitch(int index) {
                pager.scrollToPage(index);
            }
        });

        fontColorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition=position;
                fontAdapter.setSelectedIndex(selectedPosition);
                // getItem returns the colour boxed as an Object, so it is cast back to Integer and
                // unboxed before being sent.
                int color = (Integer) fontAdapter.getItem(selectedPosition);
                if(selectionListener!=null){
                    // 1：字体颜色
                    selectionListener.onSizeChanged(1,color);
                }
            }
        });
        bgColorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition=position;
                bgAdapter.setSelectedIndex(selectedPosition);
                int color = (Integer) bgAdapter.getItem(selectedPosition);
                if(selectionListener!=null){
                    // 0：背景颜色
                    selectionListener.onSizeChanged(0,color);
                }
            }
        });
    }

    @Override
    public void onPopupCreate() {

    }

    @Override
    public void onPopupTouch(View v, MotionEvent e) {
        // Dismisses on a press only when isUnset accepts the touch's y coordinate. Moves and
        // releases are ignored.
        if(isShowing() && e.getAction() == MotionEvent.ACTION_DOWN &&
                isUnset((int) e.getY()))
        {
            dismiss();
        }
    }

    public void setSlideListener(ListenerSlideText listener){

    }

    public void setOnSelectionListener(SizeListener listener) {
        this.selectionListener = listener;
    }
}
