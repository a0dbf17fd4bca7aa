/*
 * Countdown timer that reports progress as app messages tagged with two fixed arguments. On each
 * tick it records the time left in remaining and sends message 90071. At the end the optional
 * listener gets onFinished with the same two arguments, and then message 90072 is sent.
 */
package app.delayunlock;

import android.os.CountDownTimer;

import com.torbedor.iReader.app.APP;

import timer.ChapterTimerListener;

import org.jetbrains.annotations.Nullable;

public final class TickTimer extends CountDownTimer {
    /**
     * Zero until the first tick, then the last millisUntilFinished seen; onFinish leaves it
     * unchanged.
     */
    public long remaining;
    @Nullable
    public ChapterTimerListener listener;
    /**
     * Copies of the constructor values, kept because CountDownTimer offers no getters for them.
     */
    public final long total;
    public final long interval;
    public final int msgArg1;
    public final int msgArg2;

    public TickTimer(long total, long interval, int arg1, int arg2) {
        super(total, interval);
        this.msgArg1 = arg1;
        this.msgArg2 = arg2;
        this.total = total;
        this.interval = interval;
    }

    public final long getRemaining() {
        return this.remaining;
    }

    public final void setRemaining(long remaining) {
        this.remaining = remaining;
    }

    @Nullable
    public final ChapterTimerListener getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable ChapterTimerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        // A NumberFormatException from the listener or from the send is swallowed; if the listener
        // throws it, message 90072 is not sent.
        try {
            ChapterTimerListener timerListener = this.listener;
            if (timerListener != null) {
                int arg1 = this.msgArg1;
                int arg2 = this.msgArg2;
                timerListener.onFinished(arg1, arg2);
            }
            APP.sendMessage(90072, this.msgArg1, this.msgArg2);
        } catch (NumberFormatException e) {
        }

    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.remaining = millisUntilFinished;
        try {
            APP.sendMessage(90071, this.msgArg1, this.msgArg2);
        } catch (NumberFormatException e) {
        }
    }

    public final long getTotal() {
        return this.total;
    }

    public final long getInterval() {
        return this.interval;
    }

    public final int getMsgArg1() {
        return this.msgArg1;
    }

    public final int getMsgArg2() {
        return this.msgArg2;
    }
}
