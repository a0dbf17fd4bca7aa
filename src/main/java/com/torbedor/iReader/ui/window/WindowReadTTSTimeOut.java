/*
 * Shows a sleep-timer panel for text-to-speech with four duration choices and an off choice, and
 * reports the picked value to a TimeOutListener before closing. build inflates
 * pop_read_tts_timeout and points all five views at one shared click listener. That listener maps
 * the tapped view to 15, 30, 60 or 90 minutes, or to -1 for off.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.read.R;

import listener.TimeOutListener;

public class WindowReadTTSTimeOut extends WindowBase {


    public TextView minutes15View;
    public TextView minutes30View;
    public TextView minutes60View;
    public TextView minutes90View;
    public TextView offView;

    public int timeOutMinutes;
    public TimeOutListener timeOutListener;

    public WindowReadTTSTimeOut(Context context) {
        super(context);
    }

    /**
     * Only stores the value; build does not use it to mark any choice.
     */
    public void setTimeOutMinutes(int timeOutMinutes) {
        this.timeOutMinutes = timeOutMinutes;
    }

    @Override
    public void build(int initType) {
        super.build(initType);
        enableAnimation();
        ViewGroup contentView = (ViewGroup) mInflater.inflate(R.layout.pop_read_tts_timeout, null);

        minutes15View = (TextView) contentView.findViewById(R.id.tts_timeout_value1);
        minutes30View = (TextView) contentView.findViewById(R.id.tts_timeout_value2);
        minutes60View = (TextView) contentView.findViewById(R.id.tts_timeout_value3);
        minutes90View = (TextView) contentView.findViewById(R.id.tts_timeout_value4);
        offView = (TextView) contentView.findViewById(R.id.tts_timeout_value5);

        minutes15View.setOnClickListener(clickListener);
        minutes30View.setOnClickListener(clickListener);
        minutes60View.setOnClickListener(clickListener);
        minutes90View.setOnClickListener(clickListener);
        offView.setOnClickListener(clickListener);
        addButtom(contentView);
    }

    /**
     * minutes stays 0 when the tapped view is none of the five, and in that case no callback fires
     * and the panel stays open. Off is therefore sent as -1 so it cannot be confused with that
     * case. With no listener set, taps do nothing and the panel stays open.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null && timeOutListener != null) {
                int minutes = 0;
                if (v.equals(minutes15View)) {
                    minutes = 15;
                } else if (v.equals(minutes30View)) {
                    minutes = 30;
                } else if (v.equals(minutes60View)) {
                    minutes = 60;
                } else if (v.equals(minutes90View)) {
                    minutes = 90;
                } else if (v.equals(offView)) {
                    minutes = -1;
                }
                if (minutes != 0) {
                    timeOutListener.onTimeOutSelected(minutes);
                    close();
                }
            }
        }
    };

    /**
     * Must be set before the user taps; the click handler reads the field at tap time.
     */
    public void setListener(TimeOutListener listener) {
        this.timeOutListener = listener;
    }
}
