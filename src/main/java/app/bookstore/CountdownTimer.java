/*
 * Abstract countdown driven by a Handler. start computes a stop time on the elapsedRealtime clock
 * and posts a tick message. Each handled message then finishes, waits out the last partial
 * interval, or calls onTick and posts itself again one interval later. cancel sets a flag and
 * removes queued messages; start clears the flag, so the timer can be started again after a
 * cancel.
 */
package app.bookstore;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

/**
 * 倒计时工具类
 */
public abstract class CountdownTimer {
    public static final int MSG_TICK = 1;

    public final long millisInFuture;
    public final long countDownInterval;

    public long stopTimeMillis;

    public boolean cancelled = false;

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized CountdownTimer start() {
        cancelled = false;
        if (millisInFuture <= 0) {
            // A non-positive duration finishes at once on the calling thread without posting any
            // message.
            onFinish();
            return this;
        }
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeMessages(MSG_TICK);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * The Handler() constructor binds to the Looper of the thread that builds the timer, so
     * callbacks run on that thread. The handler holds the timer weakly and drops ticks once the
     * timer has been collected.
     */
    public Handler handler = new CountdownHandler(this);

    public static class CountdownHandler extends Handler {
        public WeakReference<CountdownTimer> ownerRef;

        public CountdownHandler(CountdownTimer owner) {
            this.ownerRef = new WeakReference<>(owner);
        }


        @Override
        public void handleMessage(@NotNull Message msg) {
            CountdownTimer owner = ownerRef.get();
            if (owner == null) return;

            synchronized (ownerRef.get()) {
                if (owner.cancelled) {
                    return;
                }

                final long millisLeft = owner.stopTimeMillis - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    owner.onFinish();
                } else if (millisLeft < owner.countDownInterval) {
                    // no tick, just delay until done
                    sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);
                } else {
                    // The next delay subtracts onTick's own run time. With a 1000 ms interval, a
                    // 300 ms onTick gives 700, and a 2500 ms onTick gives -1500, which the loop
                    // raises to 500.
                    long lastTickStart = SystemClock.elapsedRealtime();
                    owner.onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + owner.countDownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += owner.countDownInterval;

                    sendMessageDelayed(obtainMessage(MSG_TICK), delay);
                }
            }
        }

    }
}
