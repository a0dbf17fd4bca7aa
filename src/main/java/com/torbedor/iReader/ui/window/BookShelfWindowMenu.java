/*
 * Shows a bookshelf menu as a grid of item views built from a MenuItem list, laid out in
 * horizontal rows of a set column count. setMenus, and optionally setCol, setIWindowMenu and
 * setMenuIpenIv, are called before build, which reads the list and column count to create the
 * rows. Tapping an item closes the window and passes the item and its view to the listener. Enter
 * and close animations share an animating flag and also open or close the attached
 * BookShelfMenuView.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.extension.view.BookShelfMenuView;
import com.torbedor.iReader.ui.extension.view.ImageView_TH;
import com.torbedor.read.R;

import java.util.ArrayList;

import ui.callback.MenuItemListener;

public class BookShelfWindowMenu extends WindowBase {
    public ArrayList<MenuItem> menus;
    public MenuItemListener    menuListener;
    public BookShelfMenuView   menuView;
    /**
     * Guards against starting a second animation; set when an enter or close animation starts and
     * cleared only when the enter animation ends.
     */
    public boolean             animating      = false;
    public int                 columns        = 4;
    /**
     * Row height of 80 dp in pixels, computed once when the class loads, using the application
     * context.
     */
    public static final int    menuHeight     = Util.dipToPixel(APP.getAppContext(), 80);

    public BookShelfWindowMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BookShelfWindowMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookShelfWindowMenu(Context context) {
        super(context);
    }

    /**
     * Empty override, so any bottom background resource passed here is ignored.
     */
    @Override
    public void setButtomBackground(int resBg) {

    }

    @Override
    public void build(int bgId) {
        super.build(bgId);

        enableAnimation();

        // One LayoutParams with weight 1 is shared by every row and every item, so items in a row
        // split its width equally and each is menuHeight tall.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                menuHeight);
        lp.weight = 1;
        // menus must be set and columns must be positive before build; a null list or zero columns
        // throws.
        int len = menus.size();

        // The row count rounds up: with 6 items and 4 columns, 6 / 4 gives 1 and the remainder 2
        // adds a row, giving 2 rows that hold items 0-3 and 4-5.
        int row = menus.size() / columns;

        if (menus.size() % columns != 0) {
            row += 1;
        }
        for (int r = 0; r < row; r++) {
            LinearLayout parent = new LinearLayout(getContext());
            parent.setLayoutParams(lp);
            parent.setOrientation(LinearLayout.HORIZONTAL);

            for (int i = r * columns; i < (r + 1) * columns && i < len; i++) {
                View item_layout = createMenuItemView(menus.get(i));
                // The id is the item's index in menus; the click listener reads the MenuItem from
                // the view's tag instead.
                item_layout.setId(i);
                item_layout.setOnClickListener(itemClickListener);
                parent.addView(item_layout, lp);
                // Adds a 1 px tiled vertical divider after every column slot except the last; in
                // the example's second row, item 5 still gets one because 5 is less than 7.
                if (i < (r + 1) * columns - 1) {
                    Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                            R.drawable.menu_bookshelf_v_line);
                    BitmapDrawable bd = new BitmapDrawable(bitmap);
                    bd.setTileModeY(Shader.TileMode.REPEAT);
                    bd.setDither(true);
                    LinearLayout.LayoutParams elp = new LinearLayout.LayoutParams(1,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    View ver = new View(getContext());
                    ver.setBackgroundDrawable(bd);
                    parent.addView(ver, elp);
                }
            }
            // Each row is passed to addButtom along with its row index.
            addButtom(parent, r);
            if (r == 1) {
                Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.menu_bookshelf_h_line);
                BitmapDrawable bd1 = new BitmapDrawable(bitmap);
                bd1.setTileModeX(Shader.TileMode.REPEAT);
                bd1.setDither(true);
                LinearLayout.LayoutParams elp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 1);
                View hor = new View(getContext());
                hor.setBackgroundDrawable(bd1);
                hor.setLayoutParams(elp);
                addButtom(hor, r);
            }
        }
    }

    public void setIWindowMenu(MenuItemListener listener) {
        menuListener = listener;
    }

    public OnClickListener itemClickListener = new OnClickListener() {
        public void onClick(View view) {
            // The tag is the MenuItem set in createMenuItemView; the window closes before the
            // listener is told, and with no listener a tap only closes it.
            MenuItem tmpMenuItem = (MenuItem) view.getTag();
            close();
            if (menuListener != null) {
                menuListener.onItemClick(tmpMenuItem, view);
            }
        }
    };

    @Override
    public void onCloseAnimation() {

        if (animating) {
            return;
        }
        animating = true;

        // The exit animation runs for 250 ms with an overshoot tension of 1.5 and has no end
        // listener, so the flag stays set after closing.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.options_panel_exit);
        anim.setInterpolator(new OvershootInterpolator(1.5F));
        anim.setDuration(250);
        onCloseButtomAnimation(anim);

        if (menuView != null) {
            menuView.close();
        }
    }

    @Override
    public void onEnterAnimation() {

        if (animating) {
            return;
        }
        animating = true;
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bookshelf_menu_enter);

        anim.setInterpolator(new OvershootInterpolator(1.5F));
        anim.setDuration(250);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Clearing the flag here lets the next close animation run.
                animating = false;
            }
        });
        onStartButtomAnimation(anim);
        if (menuView != null) {
            menuView.open();
        }
    }

    private View createMenuItemView(MenuItem item) {
        // A null item yields no view.
        if (item == null) {
            return null;
        }
        LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.bookshelf_menu_item, null);
        TextView text = (TextView) view.findViewById(R.id.menu_item_text);
        ImageView_TH imageView = (ImageView_TH) view.findViewById(R.id.menu_item_image);
        text.setText(item.mName);
        // The eye-protection item is recognised by its display name; while the read config's
        // mProtectEyes is true it shows the eye-on icon in the selected text color, and every
        // other case uses the item's own icon and the normal color.
        if (APP.getString(R.string.menu_bookshelf_eyes).equals(item.mName)
                && ConfigMgr.getInstance().getReadConfig().mProtectEyes) {
            imageView.setBackgroundResource(R.drawable.menu_icon_eye_on);
            text.setTextColor(getResources().getColor(R.color.color_font_box_Subject_select));
        } else {
            imageView.setBackgroundResource(item.mImageId);
            text.setTextColor(getResources().getColor(R.color.color_font_box_Subject));
        }
        view.setTag(item);
        // mVISIBLE goes straight to setVisibility, so it must be one of View's visibility
        // constants.
        view.setVisibility(item.mVISIBLE);

        return view;
    }

    /**
     * Takes effect only on the next build.
     */
    public void setCol(int col) {
        columns = col;
    }

    public void setMenus(ArrayList<MenuItem> menus) {
        this.menus = menus;
    }

    public void setMenuIpenIv(BookShelfMenuView img) {
        menuView = img;
    }
}
