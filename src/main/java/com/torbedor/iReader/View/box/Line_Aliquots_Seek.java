/*
 * Turns the aliquot row into a stepper. Each item's mAliquotValue is added to currentValue, the
 * result is clamped to [minValue, maxValue], and it is shown in the subject row's value text. A
 * click applies one step. A long press applies a step every 100 ms while the item stays pressed
 * and enabled, and then finishes through onAliquotPicked. onAliquotPicked updates which items are
 * enabled at the limits and schedules MSG_UPDATE_VALUE, whose handler refreshes the text and
 * reports onPositionChanged.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import view.listener.IntRangeListener;
import view.listener.ViewAliquotListener;

import java.util.ArrayList;

/**
 * 增减量
 */
public class Line_Aliquots_Seek extends Line_Aliquots {
    public static final int MSG_UPDATE_VALUE = 2;

    /**
     * The no-argument Handler uses the creating thread's Looper. It carries both the delayed
     * MSG_UPDATE_VALUE and the long-press repeat runnables.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_VALUE) {
                // Reports the settled value once after a pick, while updateValue reports
                // onRangeChanged on every single step.
                setShowValue(String.valueOf(currentValue));
                if (seekListener != null) {
                    seekListener.onPositionChanged(maxValue, minValue, currentValue);
                }
            }
        }
    };
    public IntRangeListener seekListener;
    public int maxValue;
    public int minValue;
    public int currentValue;
    /**
     * Turns long-press repetition on or off; initListeners sets it to true.
     */
    public boolean repeat;

    public Line_Aliquots_Seek(Context context) {
        this(context, null);
    }

    public Line_Aliquots_Seek(Context context, AttributeSet attr) {
        super(context, attr);
        initListeners();
    }


    /**
     * Fills the base class listener fields from the constructor, so they are in place before any
     * builder binds items.
     */
    private void initListeners() {
        longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onAliquotPressed(v, (Aliquot) v.getTag());
                // Returning true consumes the long press, so no click step is added when the
                // finger lifts.
                return true;
            }
        };

        aliquotListener = new ViewAliquotListener() {
            @Override
            public void onAliquotSelected(View v, Aliquot aliquot) {
                updateValue(aliquot);
                onAliquotPicked(aliquot);
            }
        };

        repeat = true;

    }

    /**
     * At either limit, disableOthers disables the item just used (when the disabled flag is set)
     * and enables the rest. For example, with max 10, reaching 10 through "+" disables "+".
     * Anywhere between the limits, every item is enabled.
     */
    private void onAliquotPicked(Aliquot aliquot) {
        if (maxValue == currentValue) {
            this.disableOthers(aliquot.mAliquotId);
        } else if (minValue == currentValue) {
            this.disableOthers(aliquot.mAliquotId);
        } else {
            this.enableAll();
        }

        // Dropping any pending message first means rapid picks produce a single update, 100 ms
        // after the last one.
        handler.removeMessages(MSG_UPDATE_VALUE);
        handler.sendEmptyMessageDelayed(MSG_UPDATE_VALUE, 100);
    }

    public void updateValue(Aliquot aliquot) {
        // With current 8, value +5 and max 10, the sum 13 clamps to 10. With value -20 and min 0,
        // it clamps to 0.
        int c = currentValue + aliquot.mAliquotValue;
        // clamp to [minValue, maxValue]
        if (c >= maxValue) {
            c = maxValue;
        } else if (c <= minValue) {
            c = minValue;
        }
        currentValue = c;
        setShowValue(String.valueOf(c));
        if (seekListener != null) {
            seekListener.onRangeChanged(maxValue, minValue, currentValue);
        }
    }

    private void onAliquotPressed(View v, Aliquot aliquot) {
        updateValue(aliquot);
        // Re-posts itself every 100 ms while the item is held. The run after release or disabling
        // still applies one last step and then ends through onAliquotPicked.
        if (repeat && v.isPressed() && v.isEnabled()) {
            final View fv = v;
            final Aliquot f = aliquot;
            handler.postDelayed(new Runnable() {
                public void run() {
                    Line_Aliquots_Seek.this.onAliquotPressed(fv, f);
                }
            }, 100);
        } else {
            onAliquotPicked(aliquot);
        }
    }

    /**
     * The items are built before the range is set. setShowValue only shows the value when a
     * subject row exists.
     */
    public void setAliquotsRange(ArrayList<Aliquot> aliquots, int max, int min, int current) {
        super.setAliquots(aliquots);
        maxValue = max;
        minValue = min;
        currentValue = current;
        setShowValue(String.valueOf(current));
    }

    public void setAliquotsRangeWithMargin(ArrayList<Aliquot> aliquots, boolean seek, int max, int min, int current) {
        super.setAliquotsWithMargin(aliquots, seek);
        maxValue = max;
        minValue = min;
        currentValue = current;
        setShowValue(String.valueOf(current));
    }

    public void setListenerAliquot_Seek(IntRangeListener listener) {
        seekListener = listener;
    }

    public void setRepeat(boolean on) {
        repeat = on;
    }
}
