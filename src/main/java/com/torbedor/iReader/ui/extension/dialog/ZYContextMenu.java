/*
 * ButtonDialog that shows a grid menu of Aliquot items, either as text entries through
 * MenuVerticals or as images through MenuVerticals_IMG. Each constructor first styles the bar's
 * title text and then installs a single cancel button whose change listener dismisses the dialog.
 * A build call sets the bar title when one is given, puts the new grid in place of the center view
 * and shows the dialog, so one call both fills and opens the menu.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.MenuVerticals;
import com.torbedor.iReader.View.box.MenuVerticals_IMG;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import app.dialog2.ButtonDialog;
import app.util.StringUtils;
import view.listener.ViewAliquotListener;

import java.util.ArrayList;

public class ZYContextMenu extends ButtonDialog {

    public ZYContextMenu(Context context) {
        super(context);
        styleTitleView();
        initButtons();
    }

    public ZYContextMenu(Context context, int theme, int height) {
        super(context, theme, height);
        styleTitleView();
        initButtons();
    }

    /** The container the menu grid is put in. */
    public View getItemsView() {
        return centerLayout;
    }

    /** The title text in the bar. */
    public View getTitleView() {
        return barLayout.getChildAt(0);
    }

    /** The row that holds the cancel button. */
    public LinearLayout getBottomLayout() {
        return buttonGroup.getBottomLayout();
    }

    private void setTitleText(String title) {
        setConfirmTipText(title);
    }

    private void styleTitleView() {
        // With no bar there is no title to style, so nothing is changed.
        if (barLayout == null)
            return;
        // Assumes the bar's first child is a TextView whose layout params are MarginLayoutParams,
        // as the cast below also requires.
        TextView titleTextView = (TextView) barLayout.getChildAt(0);
        titleTextView.setPadding(0, 0, 0, Util.dipToPixel(APP.getAppContext(), 8));
        titleTextView.setTextColor(getContext().getResources().getColor(R.color.setting_dialog_title_text_color));
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX instead of the default sp
        // unit.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (getContext().getResources().getDimension(R.dimen.font_size_larger)));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleTextView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleTextView.setLayoutParams(params);
    }

    private void setTitleRes(int resId) {
        setTitle(resId);
    }

    public void build(ArrayList<Aliquot> aliquots, int column, ListenerSlideText l) {
        // An empty title skips setBarTitle, and padding 0 adds no drawable padding.
        buildWithTitle("", aliquots, column, 0, l);
    }


    public void initButtons() {

        setButtonsFromArray(R.array.cancel, new Boolean[]{true}, getContext().getResources().getColor(R.color.color_font_default_title_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog));

        // Any selection in the button group, which here holds only the cancel button, closes the
        // dialog.
        setCompoundChangeListener(new Listener_CompoundChange() {

            @Override
            public void onCompoundChangeListener(View view, CharSequence label,
                                                 int index, Object value) {

                dismiss();
            }
        });
    }

    public ZYContextMenu(Context context, int theme, int height, int gravity) {
        super(context, theme, height, gravity);
        styleTitleView();
        initButtons();
    }

    public ZYContextMenu(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, int theme) {
        super(context, cancelable, cancelListener, theme);
        styleTitleView();
        initButtons();
    }

    public void buildWithSpacing(ArrayList<Aliquot> aliquots, int column, int paddingSpace,
                                 ListenerSlideText l) {
        buildWithTitle("", aliquots, column, paddingSpace, l);
    }

    public void buildWithTitle(String title, ArrayList<Aliquot> aliquots, int column,
                               int paddingSpace, ListenerSlideText l) {
        // A blank title leaves the bar title as it was.
        if (!StringUtils.isBlank(title)) {
            setBarTitle(title);
        }
        MenuVerticals v = new MenuVerticals(getContext());
        v.setListenerSlideText(l);
        // paddingSpace only sets the drawable padding; item spacing is fixed at 24dp converted to
        // pixels.
        v.setDrawablePadding(paddingSpace);
        v.setPaddingSpace(Util.dipToPixel(getContext(), 24));
        v.buildMenu(aliquots, column);
        replaceCenterView(v);
        show();
    }

    public void buildImages(ArrayList<Aliquot> aliquotsImg, int column, ViewAliquotListener l) {
        buildImagesWithTitle("", aliquotsImg, column, l);
    }

    public void buildImagesWithTitle(String title, ArrayList<Aliquot> aliquotsImg, int column,
                                     ViewAliquotListener l) {
        if (!StringUtils.isBlank(title)) {
            setBarTitle(title);
        }
        MenuVerticals_IMG v = new MenuVerticals_IMG(getContext());
        v.setListenerAliquot(l);
        // Image items use a fixed 10dp spacing, converted to pixels for the current screen.
        v.setSpace(Util.dipToPixel(getContext(), 10));
        v.buildImageMenu(aliquotsImg, column);
        replaceCenterView(v);
        super.show();
    }
}
