/*
 * Wraps a SeekBar in a row with a subject label, a live value label and left and right step
 * buttons. A caller range min..max is mapped onto the bar's 0-based range by subtracting minValue.
 * Drags, button taps and long presses all change the bar's progress and then call refreshValue,
 * which rewrites the value text and reports onScrolled. The settled value is reported through
 * onLayoutChanged from a message debounced to 100 ms. bindAliquots must run before the buttons or
 * the drag listener do anything, since it attaches every listener and stores each Aliquot as its
 * button's tag.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import view.listener.ViewPositionListener;

import java.text.NumberFormat;

public class Line_SeekBar extends ABSPluginView {

    /**
     * When true, the value label shows the bar's raw progress as a percentage of its max instead
     * of the offset value.
     */
    public boolean showPercent;

    public TextView valueView;
    public TextView subjectView;
    public TextView leftView;
    public TextView rightView;
    public SeekBar seekBar;
    /**
     * minValue and maxValue hold the caller's range while the bar itself runs
     * 0..maxValue-minValue, so every read adds minValue back and every write subtracts it.
     */
    public int minValue;
    public int maxValue;
    public int progress;

    public ViewPositionListener seekListener;

    public ListenerSeekBtnClick btnClickListener;
    /**
     * Controls whether a held step button keeps stepping every 100 ms; init turns it on.
     */
    public boolean repeat;
    public static final int MSG_PROGRESS_UPDATE = 2;

    public static void requestUpdate(Line_SeekBar seekBar) {
        seekBar.postProgressUpdate();
    }

    /**
     * Converts the bar's 0-based progress back into the caller's range; e.g. min -10 and bar
     * progress 15 give 5. Returns 0 if the bar is not there yet.
     */
    private int getSeekCurrProgress() {
        if (seekBar == null) {
            return 0;
        }
        return seekBar.getProgress() + minValue;
    }

    private void setSeekProgress(int progress) {
        if (seekBar == null) {
            return;
        }
        seekBar.setProgress(progress - minValue);
    }

    public String lastValueText;
    public String subject;

    public Line_SeekBar(Context context) {
        this(context, null);
    }

    public Line_SeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.plugin_view_seekbar, this, true);
        super.init(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);
        // Index 0 holds the subject text, 2 the subject color and 3 the value color. An unset
        // color stays 0, which later checks treat as none.
        if (a.hasValue(2)) {
            mSubjectColor = a.getColor(2, 0);
        }
        if (a.hasValue(3)) {
            mValueColor = a.getColor(3, 0);
        }
        if (a.hasValue(0)) {
            subject = a.getString(0);
        }
        leftView = (TextView) findViewById(R.id.ID__plugin_left);
        rightView = (TextView) findViewById(R.id.ID__plugin_right);
        subjectView = (TextView) findViewById(R.id.ID__plugin_subject);
        valueView = (TextView) findViewById(R.id.ID__plugin_subject_value);
        seekBar = (SeekBar) findViewById(R.id.ID__plugin_ctrl_skbProgress);

        // Without a subject, the whole label row is hidden, not just the text view.
        if (TextUtils.isEmpty(subject)) {
            ((View) subjectView.getParent()).setVisibility(GONE);
        } else {
            subjectView.setText(subject);
        }
        // The subject color is applied to the value label too, and then the value color, if set,
        // overrides it.
        if (mSubjectColor != 0) {
            subjectView.setTextColor(mSubjectColor);
            valueView.setTextColor(mSubjectColor);
        }
        if (mValueColor != 0) {
            valueView.setTextColor(mValueColor);
        }
        repeat = true;
        a.recycle();
    }

    /**
     * 设置观察者
     */
    public void setListenerSeek(ViewPositionListener seekListener) {
        this.seekListener = seekListener;
    }

    /**
     * @param listener 设置带滑动事件的左右键观察者
     */
    public void setListenerBtnSeek(ListenerSeekBtnClick listener) {
        this.btnClickListener = listener;
    }

    public void setLeftBtnBackground(int background) {
        leftView.setBackgroundResource(background);
    }

    /**
     * Takes a value in the caller's range and refreshes the label at once instead of waiting for
     * the debounced update.
     */
    public void setProgress(int progress) {
        setSeekProgress(progress);
        refreshValue();
    }

    public void setSeekbarEnable(boolean enable) {
        seekBar.setEnabled(enable);
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    @Override
    public void setSubjectColor(int subjectColor) {
        super.setSubjectColor(subjectColor);
    }

    /**
     * 配置快进和快退键
     *
     * @param left             左键
     * @param right            右键
     * @param bCalcPercent     是否刷新进度条百分比显示文案
     */
    public void bindAliquots(int max, int min, int progress, Aliquot left, Aliquot right,
                             boolean bCalcPercent) {
        // If either Aliquot is null, the method returns before anything is stored, leaving the
        // range and listeners as they were.
        if (left == null || right == null) return;

        showPercent = bCalcPercent;
        this.minValue = min;
        this.maxValue = max;
        this.progress = progress;

        // The max must be set before the progress because SeekBar clamps progress to its current
        // max; e.g. a stale max of 10 would cut progress 50 down to 10.
        updateMax();
        setSeekProgress(this.progress);// 跟新进度条
        refreshValue();

        if (left.mBackgroundId != 0) {
            leftView.setBackgroundResource(left.mBackgroundId);
        }
        if (right.mBackgroundId != 0) {
            rightView.setBackgroundResource(right.mBackgroundId);
        }
        if (!TextUtils.isEmpty(left.mContent)) {
            leftView.setText(left.mContent);
        }
        if (!TextUtils.isEmpty(right.mContent)) {
            rightView.setText(right.mContent);
        }

        seekBar.setOnSeekBarChangeListener(seekChangeListener);

        leftView.setOnClickListener(clickListener);
        rightView.setOnClickListener(clickListener);

        leftView.setOnLongClickListener(longClickListener);
        rightView.setOnLongClickListener(longClickListener);

        // The tags carry each button's step, so the shared click and long-click listeners know
        // which button was pressed.
        leftView.setTag(left);
        rightView.setTag(right);
    }

    /**
     * Returning true consumes the long press, so a plain click does not also fire when the finger
     * lifts.
     */
    public OnLongClickListener longClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            handleLongClick(Line_SeekBar.this, v, (Aliquot) v.getTag());
            return true;
        }
    };

    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            handleClick(Line_SeekBar.this, (Aliquot) v.getTag());
        }
    };
    public SeekBar.OnSeekBarChangeListener seekChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Once the finger lifts, the final value goes out through the debounced message.
            requestUpdate(Line_SeekBar.this);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // When a drag starts, this turns off IreaderViewPager and the APP left and right
            // scrolling flags.
            IreaderViewPager.setIsEnable(false);
            APP.setEnableScrollToLeft(false);
            APP.setEnableScrollToRight(false);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            refreshValue();
        }
    };

    /**
     * Bound to the looper of the thread that constructs the view; it delivers both the debounced
     * update and the repeat steps of a held button.
     */
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PROGRESS_UPDATE:
                    refreshValue();
                    if (seekListener != null) {
                        // Reports the bar's progress shifted back into the caller's range,
                        // together with maxValue.
                        seekListener.onLayoutChanged(Line_SeekBar.this, getSeekBar(Line_SeekBar.this).getProgress() + minValue, maxValue);
                    }
                    break;
            }
        }
    };

    private void handleAliquotClick(Aliquot selectedAliquot) {
        // Without btnClickListener, the step is applied here. With one, the bar is left alone and
        // the listener decides, receiving the raw progress, the step and whether the step would
        // pass either end.
        if (btnClickListener == null) {
            applyAliquotStep(selectedAliquot);
            // 触发通知
            postProgressUpdate();
        } else {
            boolean min = false;
            boolean max = false;
            int curProgress = seekBar.getProgress();
            int finalPorgress = curProgress + selectedAliquot.mAliquotValue;
            int maxPorgress = seekBar.getMax();
            // Landing exactly on 0 or on the max sets neither flag; e.g. progress 95, step 10 and
            // max 100 give 105, which sets max.
            if (finalPorgress > maxPorgress) {
                max = true;
            } else if (finalPorgress < 0) {
                min = true;
            }
            btnClickListener.onClick(seekBar.getProgress(), selectedAliquot.mAliquotValue, max, min);
        }
    }

    private void postProgressUpdate() {
        // Dropping any pending message first means a burst of changes within 100 ms produces a
        // single onLayoutChanged call.
        handler.removeMessages(MSG_PROGRESS_UPDATE);
        handler.sendEmptyMessageDelayed(MSG_PROGRESS_UPDATE, 100);
    }

    public void setRange(int max, int min, int progress) { // 修改范围
        this.maxValue = max;
        this.minValue = min;
        updateMax();// 更新范围
        // This neither stores the progress field nor rewrites the label directly; the label
        // updates only through onProgressChanged, once bindAliquots has attached it and the bar's
        // progress actually changes.
        setSeekProgress(progress); // 更新进度显示
    }

    /**
     * 获取值的字符串
     */
    public static String formatPercent(int min, int max) {
        // A zero max would divide by zero, so a fixed zero-percent text is returned instead.
        if (max == 0) {
            return "0.00%";
        }
        double d = (double) min / max;
        // Ratios at or above 0.99999 are snapped to 1 so near-full values read as a full 100
        // percent. For example, 50 of 200 gives 0.25, which an English locale formats with two
        // fraction digits as 25.00%.
        if (d >= 0.99999) {
            d = 1;
        }
        NumberFormat localNumberFormat = NumberFormat.getPercentInstance();
        localNumberFormat.setMinimumFractionDigits(2);
        return localNumberFormat.format(d);
    }

    private void updateMax() {
        if (seekBar != null) {
            // e.g. min -10 and max 10 give a bar max of 20.
            seekBar.setMax(maxValue - minValue);// seekbar不支持负数，负数统一到正数后减去最小值
        }
    }

    /**
     * 即在有长按的情况下，第一次按，会立即出发“快进”或“快退”。之后会等待100毫秒重复再次触发快进或快退，如果此期间手抬起，则停止。
     */
    private void handleLongPress(final View sender, final Aliquot aliquot) {
        // Each pass applies one step first. It then schedules the next pass while the button is
        // still pressed; once the button is released, or when repeat is off, it sends the
        // debounced update instead.
        applyAliquotStep(aliquot);
        if (repeat) {
            if (sender.isPressed()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleLongClick(Line_SeekBar.this, sender, aliquot);
                    }
                }, 100);
            } else {
                // 触发通知
                postProgressUpdate();
            }
        } else {
            // 触发通知
            postProgressUpdate();
        }
    }

    private void applyAliquotStep(Aliquot aliquot) {
        int curProgress = seekBar.getProgress();
        int finalPorgress = curProgress + aliquot.mAliquotValue;
        int maxPorgress = seekBar.getMax();
        // Clamps the result to the bar's 0..max range; e.g. progress 95, step 10 and max 100 give
        // 100, while progress 3 and step -10 give 0.
        if (finalPorgress >= maxPorgress) {
            finalPorgress = maxPorgress;
        } else if (finalPorgress <= 0) {
            finalPorgress = 0;
        }
        seekBar.setProgress(finalPorgress);
        refreshValue();
        // postInvalidate requests a redraw and can also be called off the UI thread.
        seekBar.postInvalidate();
    }

    public static void handleLongClick(Line_SeekBar seekBar, View sender, Aliquot aliquot) {
        seekBar.handleLongPress(sender, aliquot);
    }

    public static void handleClick(Line_SeekBar seekBar, Aliquot selectedAliquot) {
        seekBar.handleAliquotClick(selectedAliquot);
    }

    public static void refreshValue(Line_SeekBar seekBar) {
        seekBar.refreshValue();
    }

    private void refreshValue() {
        int progress = getSeekCurrProgress();
        String current = null;
        if (showPercent) {
            // The percentage uses the bar's own 0-based progress and max, not the offset value;
            // e.g. min -10, max 10 and value 0 give 10 of 20, which is 50.00%.
            current = formatPercent(seekBar.getProgress(), seekBar.getMax());
        } else {
            current = String.valueOf(progress);
        }
        lastValueText = current;
        valueView.setText(current);
        if (seekListener != null) {
            // This runs on every refresh, so listeners hear each intermediate value during drags
            // and steps, while onLayoutChanged comes only from the debounced message.
            seekListener.onScrolled(this, progress, maxValue);
        }
    }

    public static SeekBar getSeekBar(Line_SeekBar view) {
        return view.seekBar;
    }

    public static ViewPositionListener getSeekListener(Line_SeekBar view) {
        return view.seekListener;
    }
}
