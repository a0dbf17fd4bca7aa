/*
 * Builds a row of dialog buttons from an array of labels and reports clicks without leaving any
 * button checked. setButtonTexts, or setEntriesByResource which loads a string array, creates one
 * button per label. Each button's text colour, view id and background come from its first, middle
 * or last position. Buttons go into the inherited buttonGroup, except that with three or more
 * labels the first one goes into bottomBar. populateButtons is a second builder that makes centred
 * buttons with fixed margins. Layout params, minimum width and background ids are read only while
 * buttons are created, so they must be set before building. Clicks go through clickListener, which
 * unchecks every button in buttonGroup, records selectedIndex and notifies compoundListener.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.util3.LanguageManager;

/**
 * 对话框窗口组合按钮，从左往右排列。
 * 此窗口按钮被点击时没有选中标识
 */
public class GroupButtonUnSelected extends GroupButtonCompound {

    /**
     * Sentinel meaning no custom background was given, so the default selector drawable is used
     * instead.
     */
    public static final int UNSET_VALUE = -100;
    /**
     * Optional params for the leading and middle buttons; when null, getBottomLeftLp falls back to
     * defaultLp.
     */
    public LinearLayout.LayoutParams bottomLeftLp;
    public LinearLayout.LayoutParams bottomRightLp;
    /**
     * Applied to every button created by setButtonTexts; 0 leaves the minimum width at zero.
     */
    public int minWidth = 0;

    public int leftBackgroundId = UNSET_VALUE;
    public int rightBackgroundId = UNSET_VALUE;
    public int middleBackgroundId = UNSET_VALUE;

	/**
	 * Obtained once in the constructor and used to inflate each button from
	 * R.layout.default_compound_btn.
	 */
	public LayoutInflater inflater;
	public LinearLayout.LayoutParams defaultLp;

    /**
     * Instantiate a new GroupButton with the given Context and parameters.
     *
     * @param context the application environment
     * @param attrs   A collection of attributes
     */
    public GroupButtonUnSelected(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Full width and weight 1, so buttons that use the default params share the row's width
        // equally.
        this.defaultLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        defaultLp.weight = 1.0f;
    }

    public LinearLayout.LayoutParams getBottomLeftLp() {
        return bottomLeftLp == null ? defaultLp : bottomLeftLp;
    }

    public LinearLayout.LayoutParams getBottomRightLp() {
        return bottomRightLp == null ? defaultLp : bottomRightLp;
    }

    public void setBottomLayoutParams(LinearLayout.LayoutParams bottomLeftLp, LinearLayout.LayoutParams bottomRightLp) {
        this.bottomLeftLp = bottomLeftLp;
        this.bottomRightLp = bottomRightLp;
    }

    public void setBtnMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public GroupButtonUnSelected(Context context) {
        this(context, null);
    }

    @Override
    public void setEntriesByResource(int entries) {
        // Resolves the array resource to labels and builds the buttons at once, replacing any
        // texts set earlier.
        setButtonTexts(APP.getResources().getTextArray(entries));
    }


    /**
     * Must be called before setButtonTexts or populateButtons; any id left at UNSET_VALUE keeps
     * the default drawable.
     */
    public void setBackgroundIds(int leftBackgroundId, int rightBackgroundId, int middleBackgroundId) {
        this.leftBackgroundId = leftBackgroundId;
        this.rightBackgroundId = rightBackgroundId;
        this.middleBackgroundId = middleBackgroundId;
    }

    /**
     * 从左往右排列
     *
     * @param texts
     */
    public void setButtonTexts(CharSequence[] texts) {
        this.texts = texts;

        int size = texts.length;

        // With three or more labels, the first button moves into bottomBar, so that bar is shown
        // only in this case.
        if (size >= 3) {
            bottomBar.setVisibility(View.VISIBLE);
        }

        // For exactly two labels, when the app language starts with "ru-", the buttons are added
        // in reverse order. The row is also switched to vertical when the inherited buttons array
        // holds two entries, and those entries are swapped.
        boolean isReverse = (size == 2 && LanguageManager.detectAppLanguage().startsWith("ru-"));

        if (isReverse && buttons.length == 2) {
            buttonGroup.setOrientation(LinearLayout.VERTICAL);
            CompoundButton_EX tmp = buttons[0];
            buttons[0] = buttons[1];
            buttons[1] = tmp;
        }

        // Runs i from 0 to size-1, or from size-1 down to 0 when reversed. i still indexes texts,
        // so colour, id and background follow the label's position, not the order of insertion.
        for (int i = isReverse ? size - 1 : 0; isReverse ? i >= 0 : i < size; i = isReverse ? i - 1 : i + 1) {
            CompoundButton_EX btn = (CompoundButton_EX) inflater.inflate(R.layout.default_compound_btn, null);
            // A view id is set only in the first three colour branches, so the left, right and
            // middle ids exist only when the matching colour was configured. A lone button is
            // treated as the last one and gets lastTextColor and the right id.
            if (this.firstTextColor != 0 && i == 0) {// 第一个按钮．
				if (size == 1) {
					btn.setTextColor(lastTextColor);
					btn.setId(R.id.dialog_bottom_right);
				} else {
					btn.setTextColor(firstTextColor);
					btn.setId(R.id.dialog_bottom_left);
				}
            } else if (this.lastTextColor != 0 && i == size - 1) {// 最后一个按钮．
				btn.setTextColor(lastTextColor);
				btn.setId(R.id.dialog_bottom_right);
            } else if (this.middleTextColor != 0) {
				btn.setTextColor(middleTextColor);
				btn.setId(R.id.dialog_bottom_middle);
            } else if (themeColorRes != 0) {
				btn.setTextColor(APP.mITheme.loadColor(themeColorRes));
            } else {
				btn.initTextColor();
            }

            btn.setOnClickListener(clickListener);

			// One label uses the single-button selector. Otherwise the last label gets the right
			// drawable, the first the left one, and any middle label reuses the right drawable
			// unless middleBackgroundId is set.
			if (texts.length == 1) {
				btn.setBackgroundResourceId(rightBackgroundId == UNSET_VALUE ? R.drawable.common_buttons_selector : rightBackgroundId);
			} else {
				if (texts.length - 1 == i) {
					btn.setBackgroundResourceId(rightBackgroundId == UNSET_VALUE ? R.drawable.btn_right_selector : rightBackgroundId);
				} else if (i == 0) {
					btn.setBackgroundResourceId(leftBackgroundId == UNSET_VALUE ? R.drawable.btn_left_selector : leftBackgroundId);
				} else {
					btn.setBackgroundResourceId(middleBackgroundId == UNSET_VALUE ? R.drawable.btn_right_selector : middleBackgroundId);
				}
			}

            btn.setText(texts[i]);

            if (getBottomLeftLp() != null) {
                btn.setMinimumWidth(minWidth);
            }
            // 根据按钮个数，判断使用上面的layoutParams
            if (i == 0 && size >= 3) {
                bottomBar.addView(btn, getBottomLeftLp());

            } else {
                if (i < size - 1) {
                    buttonGroup.addView(btn, getBottomLeftLp());
                } else {
                    buttonGroup.addView(btn, getBottomRightLp());
                }

            }

        }

    }

    /**
     * 根据文字资源生成居中排列的按钮
     *
     * @param menuEntries
     * @param test
     */
    public void populateButtons(int menuEntries, boolean test) {
        // Unlike setButtonTexts, this neither inflates a layout nor uses bottomBar; every button
        // goes into buttonGroup.
        this.texts = APP.getResources().getTextArray(menuEntries);


			// One shared params object: wrap content, equal weight, centred, with a 10-pixel
			// margin on each side.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			params.weight = 1F;

			params.gravity = Gravity.CENTER;
			params.leftMargin = 10;
			params.rightMargin = 10;

			int i = 0;
			int size = texts.length;

			for (i = 0; i < size; i++) {
				CompoundButton_EX btn = new CompoundButton_EX(APP.getAppContext(), texts[i]);
				if (this.firstTextColor != 0 && i == 0) {// 第一个按钮．
					btn.setTextColor(firstTextColor);
				} else if (this.lastTextColor != 0 && i == size - 1) {
					btn.setTextColor(lastTextColor);
				} else if (this.middleTextColor != 0) {
					btn.setTextColor(middleTextColor);
				} else if (themeColorRes != 0) {
					btn.setTextColor(APP.mITheme.loadColor(themeColorRes));
				} else {
					btn.initTextColor();
				}

				btn.setGravity(Gravity.CENTER);// 文字居中
				btn.setOnClickListener(clickListener);
				btn.setText(texts[i]);

				// Whether a custom background is used here depends only on middleBackgroundId;
				// when it is set, the first and last buttons take leftBackgroundId and
				// rightBackgroundId.
				if (i == 0) {
					btn.setBackgroundResourceId(middleBackgroundId == UNSET_VALUE ? R.drawable.common_buttons_selector : leftBackgroundId);
				} else if (i == size - 1) {
					btn.setBackgroundResourceId(middleBackgroundId == UNSET_VALUE ? R.drawable.common_buttons_selector : rightBackgroundId);
				} else {// middle
					btn.setBackgroundResourceId(middleBackgroundId == UNSET_VALUE ? R.drawable.common_buttons_selector : middleBackgroundId);
				}

				buttonGroup.addView(btn, params);


			}
    }

    @Override
    public int resetCheckedAndGetIndex(View view) {
        int index = -1;
        int size = buttonGroup.getChildCount();
        for (int i = 0; i < size; i++) {
            CompoundButton_EX button = (CompoundButton_EX) buttonGroup.getChildAt(i);

            if (view == button) {

                button.setChecked(false);

                index = i;
            } else {
                button.setChecked(false);
            }
        }
        return index;
    }

    public OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Buttons held in bottomBar are not children of buttonGroup, so clicking one yields -1
            // here.
            int currentIndex = resetCheckedAndGetIndex(v);

            //条目被相应
            if (currentIndex >= 0) {

                // Example: a click on the second child of buttonGroup gives currentIndex 1, so
                // selectedIndex becomes 1 and the listener receives texts[1] and index 1.
                selectedIndex = currentIndex;

            } else {
                //条目无响应,取默认显示
                selectedIndex = 0;
                currentIndex = -1;
            }
            if (compoundListener != null) {
                compoundListener.onCompoundChangeListener(GroupButtonUnSelected.this, texts[selectedIndex], currentIndex, getSelectedValue());
            }
        }
    };

}
