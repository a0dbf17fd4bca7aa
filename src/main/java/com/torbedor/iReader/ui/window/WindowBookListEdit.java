/*
 * Shows a window for editing a book list's name and introduction, or only its introduction, that
 * slides up from the bottom over a dimmed backdrop. Construction inflates the edit layout, finds
 * its views and binds the text watchers and button listener. setCurrentType then picks the mode,
 * and setIBookListClickListener picks who receives the result. The watchers refresh
 * remaining-character counters, the complete button hands trimmed text to the listener and logs an
 * event, and EditAnimation drives the progress value that onDraw uses to slide and dim the window.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.read.R;

import java.util.HashMap;

/**
 * 书单编辑界面
 */
public class WindowBookListEdit extends WindowBase {
    /**
     * These limits feed only the remaining-character counters; the watchers here count and never
     * shorten the text.
     */
    public static final int MAX_NAME_LENGTH = 15;
    public static final int MAX_DESC_LENGTH = 240;
    public static final int ANIMATION_DURATION = 300;
    public static final int TYPE_NAME_EDIT = 1;
    public static final int TYPE_DESC_EDIT = 2;

    public int currentType = TYPE_NAME_EDIT;
    public LinearLayout contentTopLayout;
    public EditText nameEdit;
    public TextView nameCountTv;
    public TextView titleTv;
    public EditText introEdit;
    public TextView introCountTv;
    public TextView completeBtn;
    public TextView cancelBtn;
    public TextView titlefilterPromptTv;
    public TextView contentfilterPromptTv;

    /**
     * A single instance is reused for both opening and closing; isEntering picks the direction.
     */
    public EditAnimation animation = new EditAnimation();
    public EditListener listener;
    /**
     * At 0 the window is drawn fully shifted down and undimmed; at 1 it is drawn in place with the
     * full dim.
     */
    public float progress;// 动画进度，用于截取显示绘制背景

    public static interface EditListener {
        void onSubmit(BookListNameInfo info);

        void onCancel();
    }

    /**
     * Changes no Transformation: each frame it only sets progress and requests a redraw, so the
     * sliding happens in onDraw.
     */
    public class EditAnimation extends Animation {
        public boolean isEntering = true;

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            if (isEntering) {
                progress = interpolatedTime;
            } else {
                // Closing runs progress from 1 back to 0; for example, interpolated time 0.25
                // gives 0.75.
                progress = 1 - interpolatedTime;
            }
            postInvalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(ANIMATION_DURATION);
            // Keeps the last frame applied, so progress stays at its end value after the animation
            // stops.
            setFillAfter(true);
        }
    }

    public WindowBookListEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after super() returns and after this class's field initializers, so the watchers
        // and click listener bound in bindListeners are already set.
        init(context);
    }

    public WindowBookListEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WindowBookListEdit(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void build(int index) {
        super.build(index);
    }


    @Override
    public boolean contains(float x, float y) {
        // Unlike the base class, every point counts as inside, so the whole area, backdrop
        // included, belongs to this window.
        return true;
    }

    public OnClickListener buttonClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == completeBtn) {
                UiUtil.hideVirtualKeyboard(getContext(), completeBtn);
                // With no listener nothing is submitted and no event is logged, though the
                // keyboard is still hidden.
                if (listener != null) {
                    {
                        HashMap<String, String> map = new HashMap<String, String>();

                        // Name mode sends the subclass that carries both fields, with event
                        // position 1; the other mode sends only the introduction text, with
                        // position 2.
                        if (currentType == TYPE_NAME_EDIT) {
                            map.put("pos", "1");
                            BookListNameDescInfo info = new BookListNameDescInfo();
                            info.name = introEdit.getText().toString().trim();
                            info.desc = nameEdit.getText().toString().trim();
                            listener.onSubmit(info);
                        } else {
                            map.put("pos", "2");
                            BookListNameInfo info = new BookListNameInfo();
                            info.name = introEdit.getText().toString().trim();// 书单简介
                            listener.onSubmit(info);
                        }

                        BEvent.event("bklist_editSubmit", map);
                    }
                }
            } else if (v == cancelBtn) {
                UiUtil.hideVirtualKeyboard(getContext(), cancelBtn);
                if (listener != null) {
                    listener.onCancel();
                }
            }
        }

    };

    /**
     * 描述：绑定事件
     */
    private void bindListeners() {
        // The check runs once, and when reached from the constructors currentType still holds its
        // initial name-edit value; a later setCurrentType neither adds nor removes this watcher.
        if (currentType == TYPE_NAME_EDIT) {
            nameEdit.addTextChangedListener(nameWatcher);
        }
        introEdit.addTextChangedListener(introWatcher);
        completeBtn.setOnClickListener(buttonClickListener);
        cancelBtn.setOnClickListener(buttonClickListener);
    }

    public TextWatcher nameWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Over the limit the counter is left as it was. Example: 4 characters gives 15 - 4 =
            // 11 remaining.
            if (nameEdit.getText().toString().length() > MAX_NAME_LENGTH) {
                return;
            }
            int nameLength = MAX_NAME_LENGTH - nameEdit.getText().toString().length();
            nameCountTv.setText(IMenu.file2ShelfHTML(
                    APP.getString(R.string.booklist_detail_last_name_number), nameLength));
            // Any edit hides the title filter prompt if it is showing.
            if (titlefilterPromptTv != null && titlefilterPromptTv.getVisibility() == View.VISIBLE) {
                titlefilterPromptTv.setVisibility(View.GONE);
            }
        }
    };

    public TextWatcher introWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (introEdit.getText().toString().length() > MAX_DESC_LENGTH) {
                return;
            }
            // Same scheme as the name counter with the 240 limit; for example, 40 characters
            // leaves 200.
            int nameLength = MAX_DESC_LENGTH - introEdit.getText().toString().length();
            introCountTv.setText(IMenu.file2ShelfHTML(
                    APP.getString(R.string.booklist_detail_last_name_number), nameLength));
            if (contentfilterPromptTv != null && contentfilterPromptTv.getVisibility() == View.VISIBLE) {
                contentfilterPromptTv.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 描述：初始化界面控件
     */
    @Override
    public void init(Context context) {
        super.init(context);
        /** 开启动画效果 **/
        enableAnimation();
        // Inflated without a parent, then handed to addRoot with match-parent size in both
        // directions.
        LinearLayout root = (LinearLayout) mInflater.inflate(
                R.layout.booklist_detail_edit_window, null);
        addRoot(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        contentTopLayout = (LinearLayout) root.findViewById(R.id.content_top_ll);
        /** 书单名 **/
        nameEdit = (EditText) root.findViewById(R.id.booklist_name_etv);
        nameCountTv = (TextView) root.findViewById(R.id.booklist_overplus_name_number);
        titleTv = (TextView) root.findViewById(R.id.title_tv);
        introEdit = (EditText) root.findViewById(R.id.booklist_intruduce_etv);
        introCountTv = (TextView) root.findViewById(R.id.booklist_overplus_description_number);
        completeBtn = (TextView) root.findViewById(R.id.booklist_name_complete);
        cancelBtn = (TextView) root.findViewById(R.id.booklist_name_cancel);

        titlefilterPromptTv = (TextView) root.findViewById(R.id.booklist_filter_prompt_title);
        contentfilterPromptTv = (TextView) root.findViewById(R.id.booklist_filter_prompt_content);


        bindListeners();
    }

    @Override
    public void onCloseAnimation() {
        // Only closing gets mAnimationListener, and isEntering false makes progress fall from 1 to
        // 0.
        animation.setAnimationListener(mAnimationListener);
        animation.setDuration(ANIMATION_DURATION);
        animation.isEntering = false;
        onCloseAnimation(this, animation);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Shifts everything drawn after this down by the part not yet revealed, then fills with
        // black whose alpha grows with progress. Example: height 1000 and progress 0.5 give a 500
        // pixel shift and alpha 35; progress 1 gives no shift and alpha 70.
        canvas.translate(0, (1 - progress) * getHeight());
        canvas.drawARGB((int) (70 * progress), 0, 0, 0);
        super.onDraw(canvas);
    }

    @Override
    public void onEnterAnimation() {
        animation.setDuration(ANIMATION_DURATION);
        // Resets the direction, because the shared animation may have last run as a close.
        animation.isEntering = true;
        onOpenAnimation(this, animation);
    }

    /**
     * 描述：设置书单名称
     *
     * @param name
     */
    public void setBookListName(String name) {
        nameEdit.setText(name);
    }

    /**
     * 描述：设置书单介绍
     *
     * @param introduce
     */
    public void setIntruduce(String introduce) {
        introEdit.setText(introduce);
    }

    /**
     * 描述：设置事件监听器
     *
     * @param listener
     */
    public void setIBookListClickListener(EditListener listener) {
        this.listener = listener;
    }

    /**
     * 描述：设置当前Window的类别
     */
    public void setCurrentType(int type) {
        // Name mode shows the top section. The other mode only retitles the header and changes the
        // introduction hint, and leaves the top section's visibility alone.
        currentType = type;
        if (type == TYPE_NAME_EDIT) {
            contentTopLayout.setVisibility(View.VISIBLE);
        } else {
            titleTv.setText(APP.getString(R.string.booklist_detail_book_des));
            introEdit.setHint(APP.getString(R.string.booklist_detail_input_book_des));
        }
    }

    public int getCurrentType() {
        return currentType;
    }

    public TextView getTitlefilterPromptTv() {
        return titlefilterPromptTv;
    }

    public TextView getContentfilterPromptTv() {
        return contentfilterPromptTv;
    }

    /**
     * Extends BookListNameInfo so both kinds of result pass through onSubmit; a receiver can tell
     * name mode apart by this type.
     */
    public class BookListNameDescInfo extends BookListNameInfo {

        public String desc;

    }

    public class BookListNameInfo {
        public String name;
    }

}
