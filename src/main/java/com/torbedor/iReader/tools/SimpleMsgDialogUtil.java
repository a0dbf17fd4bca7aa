/*
 * Builds and shows message dialogs on a ButtonDialog. Each builder inflates a text layout, or a
 * text-and-image layout, as the dialog's only center view, sets the title and tip text, loads
 * buttons from a string-array resource with fixed colors, and shows the dialog. Every button press
 * first dismisses the dialog, then passes the same four arguments to the caller's listener if one
 * was given. The select variants return the shown dialog; the plain select variants return null
 * when they cannot build the view.
 */
package com.torbedor.iReader.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import app.dialog2.ButtonDialog;

public class SimpleMsgDialogUtil {
    
    //region 确定弹窗
    /**
     * 显示确定弹窗
     *
     * @param context    上下文
     * @param barTitle   标题
     * @param dialogTips 提示文案
     */
    public static void showMsgOkDialog(Context context, String barTitle, String dialogTips) {
        // Passing a null callback means OK only dismisses the dialog.
        showMsgOkDialog(context, barTitle, dialogTips, null);
    }
    
    /**
     * 显示确定弹窗
     *
     * @param context                      上下文
     * @param barTitle                     标题
     * @param dialogTips                   提示文案
     * @param onCompoundChangeListenerback 点击弹窗回调
     */
    public static void showMsgOkDialog(Context context, String barTitle, String dialogTips, Listener_CompoundChange onCompoundChangeListenerback) {
        ButtonDialog mMsgDialog = new ButtonDialog(context);
        // The layout is inflated without a parent and handed to the dialog as its center view; the
        // tip text is written into that view afterwards.
        ViewGroup mDeleteView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.alert_txt_base, null);
        mMsgDialog.setCenterViewOnly(mDeleteView);
        mMsgDialog.setBarTitle(barTitle);
        ((TextView) mDeleteView.findViewById(R.id.delete_source_show)).setText(dialogTips);
        // The one-entry flag array goes with the one-button resource; the colors come from
        // app-wide resources, not the given context.
        mMsgDialog.setButtonsFromArray(R.array.ok, new Boolean[]{true},
                APP.getResources().getColor(R.color.color_font_default_title_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        // Dismissal happens before the optional callback, whichever button is pressed, so the
        // listener never has to close the dialog itself.
        mMsgDialog.setCompoundChangeListener((T, id, get, obj) -> {
            mMsgDialog.dismiss();
            if (onCompoundChangeListenerback != null) {
                onCompoundChangeListenerback.onCompoundChangeListener(T, id, get, obj);
            }
        });
        mMsgDialog.show();
    }
    //endregion 确定弹窗
    
    //region 确定取消弹窗
    public static ButtonDialog showMsgSelectDialog(Context context, String barTitle, String dialogTips, Listener_CompoundChange onCompoundChangeListenerback) {
        // Uses the default two-button resource.
        return showMsgSelectDialog(context, barTitle, dialogTips, R.array.alert_btn_d, onCompoundChangeListenerback);
    }
    
    public static ButtonDialog showMsgSelectDialog(Context context, String barTitle, String dialogTips, int buttonsArray, Listener_CompoundChange onCompoundChangeListenerback) {
        // A null context, an exception during inflation, or a null view each return null without
        // showing anything, so callers must check the result.
        if (context == null) {
            return null;
        }
        ButtonDialog mMsgDialog = new ButtonDialog(context);
        ViewGroup mDeleteView;
        try {
            mDeleteView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.alert_txt_base, null);
        } catch (Exception e) {
            return null;
        }
        if (mDeleteView == null) {
            return null;
        }
        mMsgDialog.setCenterViewOnly(mDeleteView);
        mMsgDialog.setBarTitle(barTitle);
        ((TextView) mDeleteView.findViewById(R.id.delete_source_show)).setText(dialogTips);
        mMsgDialog.setButtonsFromArray(buttonsArray, new Boolean[]{false, true},
                APP.getResources().getColor(R.color.color_font_default_title_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        mMsgDialog.setCompoundChangeListener((T, id, get, obj) -> {
            mMsgDialog.dismiss();
            if (onCompoundChangeListenerback != null) {
                onCompoundChangeListenerback.onCompoundChangeListener(T, id, get, obj);
            }
        });
        mMsgDialog.show();
        // Returned after show(), so the caller can dismiss it early.
        return mMsgDialog;
    }
    //endregion 确定取消弹窗
    
    //region 带图片
    public static ButtonDialog showMsgSelectDialogAddImage(Context context, String barTitle, String dialogTips, int buttonsArray, int id,
                                                           Listener_CompoundChange onCompoundChangeListenerback) {
        ButtonDialog mMsgDialog = new ButtonDialog(context);
        ViewGroup mDeleteView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.alert_txt_and_image_base, null);
        mMsgDialog.setCenterViewOnly(mDeleteView);
        mMsgDialog.setBarTitle(barTitle);
        TextView mTip = (TextView) mDeleteView.findViewById(R.id.delete_source_show);
        ImageView mImage = (ImageView) mDeleteView.findViewById(R.id.new_people_image);
        // The picture is set as the image view's background, not its source.
        mImage.setBackgroundResource(id);
        mTip.setText(dialogTips);
        mMsgDialog.setButtonsFromArray(buttonsArray, new Boolean[]{false, true},
                APP.getResources().getColor(R.color.color_font_default_title_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog),
                APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        // The lambda names its parameter id1 because the method parameter id is still in scope,
        // and Java forbids a lambda parameter from shadowing it.
        mMsgDialog.setCompoundChangeListener((T, id1, get, obj) -> {
            mMsgDialog.dismiss();
            if (onCompoundChangeListenerback != null) {
                onCompoundChangeListenerback.onCompoundChangeListener(T, id1, get, obj);
            }
        });
        mMsgDialog.show();
        return mMsgDialog;
    }
    
    
}
//endregion 带图片
