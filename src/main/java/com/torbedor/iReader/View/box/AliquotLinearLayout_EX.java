/*
 * Horizontal bar that splits its width equally among CompoundButton_EX items built from
 * PageStateRecord entries, each button added directly as a child. Each button carries margins
 * taken from a dimension resource. populate builds the buttons, and the lookup and state methods
 * walk the children, casting each to CompoundButton_EX and matching the record held in its tag by
 * id. Clicks are passed straight to the ModuleListener without changing which item is checked.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

import app.book.PageStateRecord;

import status.BindStatusChecker;

import app.listener.ModuleListener;

import java.util.List;

public class AliquotLinearLayout_EX extends ThemeLinearLayout implements BindStatusChecker {
    /** 条目 */
    public List<PageStateRecord> items = null;
    /** 后台Listener */
    public ModuleListener listener;
    /** 条目点击事件 */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {  
            // Unlike the grouped variant, selectItem is not called here, so changing the checked
            // item is left to the caller.
            if (listener != null) {
                listener.onItemClick(view, (PageStateRecord) view.getTag());
            }
        }
    };
    /**
     * Pixel size used by populate; 0 means the medium font dimension is read on the first titled
     * item and kept for later ones.
     */
    public float textSize;

    public AliquotLinearLayout_EX(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliquotLinearLayout_EX(Context context) {
        super(context);
    }

    public void setListener_Module(ModuleListener module) {
        this.listener = module;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    /**
     * 填充数据
     */
    public void populate(List<PageStateRecord> pages, int backgroundID, boolean margin) {
      // A 0 id keeps the current background.
      if (backgroundID !=0)
          setBackgroundResource(backgroundID);
      
        // A null or empty list adds nothing but still replaces items; existing children are not
        // removed before new ones are added.
        items = pages;
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL); // 设置中心布局
        if (items != null) {
            int count = items.size();
            if (count > 0) {
                // One params object is shared by every button. Weight 1 gives equal shares of the
                // width. The paddingGroupTop dimension is used as top and bottom margin, and also
                // as left and right margin when margin is true.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1; // 均分
                int top_margin = (int) getResources().getDimension(R.dimen.paddingGroupTop);
                params.topMargin = top_margin;
                params.bottomMargin = top_margin;
                if (margin) {
                    params.leftMargin = top_margin;
                    params.rightMargin = top_margin;
                }
                params.gravity = Gravity.CENTER; // 设置中心布局
                Context context = getContext();
                PageStateRecord item;
                for (int i = 0; i < count; i++) {
                    item = items.get(i);
                    if (item != null) {
                        CompoundButton_EX imageView = new CompoundButton_EX(context);
                        imageView.setGravity(Gravity.CENTER);
                        if (item.title != null && !item.title.equals("")) {
                            if (textSize == 0) {
                                textSize = getResources().getDimension(R.dimen.font_size_medium);
                            }
                            imageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                            // Colour comes straight from resources here, not from the theme as in
                            // the grouped layout.
                            imageView.setTextColor(getResources().getColor(
                                    R.color.color_font_box_Subject));
                            imageView.setSingleLine();
                            // Resolves to TruncateAt.MIDDLE, so a single-line title that does not
                            // fit is shortened with an ellipsis in its middle.
                            imageView.setEllipsize(TextUtils.TruncateAt.valueOf("MIDDLE")); // 中间省略号
                        }
                        // The view passed to the click handler is the button itself, whose tag is
                        // its record.
                        imageView.setOnClickListener(itemClickListener);
                        bindItem(item, imageView);
                        this.addView(imageView, params);
                    }
                }
            }
        }
    }

    /**
     * The background is applied here, so updateItem's copied background does take effect. An empty
     * title leaves earlier text. With nonzero gravity and icon, Gravity.CENTER makes the icon the
     * button drawable, and any other gravity places it as a compound drawable on that side.
     */
    private void bindItem(PageStateRecord item, CompoundButton_EX imageView) {
      if (item.background != 0) {          // 条目背景
          imageView.setBackgroundResourceId(item.background);
      }
        imageView.setChecked(item.checked);
        imageView.setTag(item);
        if (item.title != null && !item.title.equals("")){
            imageView.setText(item.title);
        }
        if (item.gravity != 0) {
            if (item.icon != 0) {
                if (item.gravity == Gravity.CENTER) 
                    imageView.setButtonDrawable(item.icon);
                else
                    imageView.setCompoundDrawableRes(item.gravity, item.icon);
            }
        }
    }

    /**
     * 条目选中
     */
    public void selectItem(int itemID) {
        // Exclusive selection: each button is checked only when its id equals itemID, and the
        // record's checked flag follows; an unknown id unchecks all.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            CompoundButton_EX checkBox = (CompoundButton_EX) getChildAt(i);
            PageStateRecord item = (PageStateRecord) checkBox.getTag();
            boolean isCheck = item.id == itemID;
            item.checked = isCheck;
            checkBox.setChecked(isCheck);
        }
    }

    /**
     * 禁用条目
     */
    public void disableItem(int itemID) {
        // Only the first button with the id is disabled.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            CompoundButton_EX checkBox = (CompoundButton_EX) getChildAt(i);
            PageStateRecord item = (PageStateRecord) checkBox.getTag();
            if (item.id != itemID)
                continue;

            if (checkBox.isEnabled())
                checkBox.setEnabled(false);
            break;
        }
    }

    /**
     * 启用条目
     */
    public void enableItem(int itemID) {
        // Only the first button with the id is re-enabled.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            CompoundButton_EX checkBox = (CompoundButton_EX) getChildAt(i);
            PageStateRecord item = (PageStateRecord) checkBox.getTag();
            if (item.id != itemID)
                continue;

            if (!checkBox.isEnabled())
                checkBox.setEnabled(true);
            break;
        }
    }

  /**
   * Each list entry's id is read directly, so the list must not contain null entries here, even
   * though populate skips them.
   */
  public PageStateRecord findItem(int itemID) {
    int count = items == null ? 0 : items.size();
    for (int i = 0; i < count; i++) {
      PageStateRecord item = items.get(i);
      if (itemID == item.id)
        return item;
    }
    return null;
  }

  /**
     * 条目更新
     */
    public void updateItem(PageStateRecord item) {
        // Copies title and background into the tagged record and rebinds; icon, gravity and
        // checked state are kept.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            CompoundButton_EX compoundButton = (CompoundButton_EX) getChildAt(i);
            PageStateRecord itemRecord = (PageStateRecord) compoundButton.getTag();
            if (itemRecord.id != item.id)
                continue;

            itemRecord.id = item.id;
            itemRecord.title = item.title;
            itemRecord.background = item.background;
            bindItem(itemRecord, compoundButton);
            break;
        }
    }

  /**
   * The button itself becomes GONE, so the remaining weighted buttons share its width.
   */
  public void hideItem(int itemID) {
    int count = getChildCount();
    for (int i = 0; i < count; i++) {
      CompoundButton_EX compoundButton = (CompoundButton_EX) getChildAt(i);
      PageStateRecord itemRecord = (PageStateRecord) compoundButton.getTag();
      if (itemRecord.id != itemID)
        continue;
      compoundButton.setVisibility(GONE);
      break;
    }
  }

  @Override
    synchronized public void setEnabledState(Object state) {
        // state must be an Integer: positive enables every needCheck item, 0 or negative disables
        // them, and items without needCheck are left alone.
        if (state != null) {
            int downloadState = (Integer) state;
            int count = getChildCount();
            boolean isLogin = downloadState > 0 ? false : true;
            for (int i = 0; i < count; i++) {
                CompoundButton_EX view = (CompoundButton_EX) getChildAt(i);
                PageStateRecord itemRecord = (PageStateRecord) view.getTag();
                if (!itemRecord.needCheck)
                    continue;

                if (!isLogin)
                    view.setEnabled(true);
                else
                    view.setEnabled(false);
            }
        }
    }
}
