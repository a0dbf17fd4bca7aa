/*
 * Horizontal bar that splits its width equally among items described by PageStateRecord, each
 * shown as a CompoundButton_EX wrapped in its own LinearLayout. populate builds the children from
 * a list, and the later calls walk those children by position. Each later call assumes every child
 * is a LinearLayout whose first child is the button, with the item's record as its tag. The same
 * record object is the tag of both the wrapper and the button, so state written through either is
 * seen by the other. A click on a wrapper first makes that item the only checked one, then
 * forwards the click to the ModuleListener.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

import app.book.PageStateRecord;

import status.BindStatusChecker;

import app.listener.ModuleListener;

import java.util.List;

/**
 * 
 * @Description 平分布局，每个条目外包一层LinearLayout
 * 
 */
public class AliquotGroupLinearLayout_EX extends ThemeLinearLayout implements BindStatusChecker {

    /** 条目 */
    public List<PageStateRecord> items = null;
    /** 后台Listener */
    public ModuleListener listener;
    /** 条目点击事件 */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no listener set nothing happens, not even selection; otherwise selectItem runs
            // first so the listener already sees the record's checked flag updated.
            if (listener != null) {
                PageStateRecord item = (PageStateRecord) view.getTag();
                selectItem(item.id);
                listener.onItemClick(view, (PageStateRecord) view.getTag());
            }
        }
    };
   
    /**
     * 字体大小
     */
    public float textSize;

    public AliquotGroupLinearLayout_EX(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public AliquotGroupLinearLayout_EX(Context context) {
        super(context);
    }

    public void setListener_Module(ModuleListener module) {
        this.listener = module;
    }

    /**
     * Size in pixels, applied by populate with COMPLEX_UNIT_PX; it only affects buttons built
     * after the call, and 0 lets populate substitute the medium font dimension.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    /**
     * 填充数据
     */
    public void populate(List<PageStateRecord> pages, int backgroundID) {
      // A 0 id keeps the current background rather than clearing it.
      if (backgroundID !=0)
          setBackgroundResource(backgroundID);
        
        // items is replaced even when pages is null or empty, in which case no children are added;
        // existing children are never removed, so a second call appends another set.
        items = pages;
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL); // 设置中心布局
        if (items != null) {
            final int count = items.size();
            if (count > 0) {

                LinearLayout.LayoutParams linearLayoutParams;
                // Every wrapper gets weight 1, so equal weights give equal shares of the bar's
                // width, e.g. four items each take a quarter.
                linearLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.weight = 1; // 均分
                linearLayoutParams.gravity = Gravity.CENTER; // 设置中心布局

                final Context context = getContext();
                LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER; // 设置中心布局

                PageStateRecord item;
                for (int i = 0; i < count; i++) {
                    item = items.get(i);
                    // Null entries are skipped, so child positions can differ from list positions;
                    // the other methods therefore match items by id, not by index.
                    if (item != null) {
                        LinearLayout linearLayout = new LinearLayout(getContext());

                        CompoundButton_EX imageView = new CompoundButton_EX(context);
                        imageView.setGravity(Gravity.CENTER);

                        if (item.title != null && !item.title.equals("")) {
                            // Resolved lazily on the first titled item and stored in the field, so
                            // later items and later populate calls reuse the same value.
                            if (textSize == 0) {
                                textSize = getResources().getDimension(R.dimen.font_size_medium);
                            }
                            imageView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,
                                    textSize);
                            imageView.setTextColor(APP.mITheme
                                    .loadColor(R.color.color_font_box_Subject));
                            imageView.setSingleLine();
                        }
                        bindItem(item, imageView);
                        // The listener sits on the wrapper, so the view passed to onClick is the
                        // wrapper, whose tag is the record.
                        linearLayout.setOnClickListener(itemClickListener);
                        if (item.background != 0) // 条目背景
                        linearLayout.setBackgroundResource(item.background);
                        linearLayout.setTag(item);
                        linearLayout.setGravity(Gravity.CENTER);
                        linearLayout.setLayoutParams(params);
                        linearLayout.addView(imageView);
                        this.addView(linearLayout, linearLayoutParams);
                    }
                }
            }
        }
    }

    /**
     * An empty or null title leaves any earlier text in place. The icon is applied only when both
     * gravity and icon are nonzero. It is always set first as the button background. For
     * Gravity.CENTER that background is then replaced by the theme's drawable when the theme
     * returns one. For any other gravity the icon is also placed as a compound drawable on that
     * side.
     */
    private void bindItem(PageStateRecord item, CompoundButton_EX imageView) {
      
        imageView.setChecked(item.checked);
        imageView.setTag(item);
        if (item.title != null && !item.title.equals("")){
            imageView.setText(item.title);
        }

        if (item.gravity != 0) {
            if (item.icon != 0) {
                imageView.setBackgroundResource(item.icon);
                if (item.gravity == Gravity.CENTER) {
                    Drawable drawable = APP.mITheme.theme(item.icon);
                    if (drawable != null)
                        imageView.setBackgroundDrawable(drawable);
                    else
                        imageView.setBackgroundResource(item.icon);
                } else
                imageView.setCompoundDrawableRes(item.gravity, item.icon);
            }
        }
    }

    /**
     * 条目选中
     */
    public void selectItem(int itemID) {
        // Exclusive selection: each child is checked only when its id equals itemID, and the
        // record's checked flag is written too; an unknown id unchecks every item, and duplicate
        // ids would all be checked.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout itemLinearLayout = (LinearLayout) getChildAt(i);
            CompoundButton_EX checkBox = (CompoundButton_EX) itemLinearLayout.getChildAt(0);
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
        // Stops at the first matching id, so a later item sharing that id stays enabled; only the
        // button is disabled, not its wrapper.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout itemLinearLayout = (LinearLayout) getChildAt(i);
            CompoundButton_EX checkBox = (CompoundButton_EX) itemLinearLayout.getChildAt(0);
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
        // Same search as disableItem; only the first child with the id is re-enabled.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout itemLinearLayout = (LinearLayout) getChildAt(i);
            CompoundButton_EX checkBox = (CompoundButton_EX) itemLinearLayout.getChildAt(0);
            PageStateRecord item = (PageStateRecord) checkBox.getTag();
            if (item.id != itemID)
                continue;
            if (!checkBox.isEnabled())
                checkBox.setEnabled(true);
            break;
        }
    }

    /**
     * Searches the items list rather than the children, skipping null entries; returns the first
     * record with the id, or null when none matches or the list is null.
     */
    public PageStateRecord findItem(int itemID) {
        int count = items == null ? 0 : items.size();
        for (int i = 0; i < count; i++) {
            PageStateRecord item = items.get(i);
            if (item != null && itemID == item.id)
                return item;
        }
        return null;
    }

    /**
     * 条目更新
     */
    public void updateItem(PageStateRecord item) {
        // Matches by id and copies title and background into the record held as tag, then rebinds
        // the button. Icon, gravity and checked state keep their old values.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout itemLinearLayout = (LinearLayout) getChildAt(i);
            CompoundButton_EX compoundButton = (CompoundButton_EX) itemLinearLayout.getChildAt(0);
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
     * Only the button is set GONE; its wrapper stays in place and keeps its weighted share of the
     * width.
     */
    public void hideItem(int itemID) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            LinearLayout itemLinearLayout = (LinearLayout) getChildAt(i);
            CompoundButton_EX compoundButton = (CompoundButton_EX) itemLinearLayout.getChildAt(0);
            PageStateRecord itemRecord = (PageStateRecord) compoundButton.getTag();
            if (itemRecord.id != itemID)
                continue;
            compoundButton.setVisibility(GONE);
            break;
        }
    }

    @Override
    synchronized public void setEnabledState(Object state) {
        // state must be an Integer. A positive value enables every item whose record has
        // needCheck, and 0 or a negative value disables them; e.g. 1 gives isLogin false and
        // enables, while 0 disables. Items without needCheck are never touched, and a null state
        // changes nothing.
        if (state != null) {
            int downloadState = (Integer) state;
            int count = getChildCount();
            boolean isLogin = downloadState > 0 ? false : true;
            for (int i = 0; i < count; i++) {
                LinearLayout itemLinearLayout = (LinearLayout) getChildAt(i);
                CompoundButton_EX compoundButton = (CompoundButton_EX) itemLinearLayout
                        .getChildAt(0);
                PageStateRecord itemRecord = (PageStateRecord) compoundButton.getTag();
                if (!itemRecord.needCheck)
                    continue;
                if (!isLogin)
                    compoundButton.setEnabled(true);
                else
                    compoundButton.setEnabled(false);
            }
        }
    }
}
