/*
 * Frame-driven animation clock. Callers start it, then call onCallDraw or getTransformation on
 * each draw; elapsed time becomes a 0..1 fraction, eased through the interpolator and passed to
 * applyTransformation for subclasses. It handles a start offset, restart or reverse repeats, and
 * start, repeat and end callbacks. startTime doubles as a state marker: START_ON_FIRST_FRAME means
 * not started, -1 means start on the next frame, and other negative values mean cancelled.
 */
package com.torbedor.iReader.ui.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;

public abstract class IreaderAnimation {
	public static final int INFINITE = -1;

	public static final int RESTART = 1;

	public static final int REVERSE = 2;
	public static final int START_ON_FIRST_FRAME = -2;
	public static final int NO_REPEAT = -1;

	public boolean ended = false;
	public boolean started = false;

	public boolean dirty = false;
	public boolean flipped = false;
	public boolean initialized = false;

	public long startOffset;

	public long duration;

	/**
	 * Until start() or startNow() runs, getTransformation returns false.
	 */
	public long startTime = START_ON_FIRST_FRAME;

	public int repeatCount = 0;
	public int repeatedCount = 0;
	public int repeatMode = RESTART;
	public boolean running = true;
	public Interpolator interpolator;

	public IreaderAnimationListener listener;
	/**
	 * Lets getTransformation report one extra frame after stopping, so the final state gets drawn.
	 */
	public boolean needsMoreFrames = true;

	public IreaderAnimation() {
		ensureInterpolator();
	}

	public void cancel() {
		if (started && !ended) {
			if (listener != null)
				listener.onAnimationEnd(this);
			ended = true;
		}
		// Long.MIN_VALUE matches neither marker, so later frames take the negative branch and
		// return false.
		startTime = Long.MIN_VALUE;
		needsMoreFrames = false;
		running = false;
		dirty = false;
	}

	public void detach() {
		// Only ends the animation and notifies the listener. Timing is left as is, so later frames
		// skip applyTransformation but still report running until the time expires.
		if (started && !ended) {
			ended = true;
			if (listener != null) {
				listener.onAnimationEnd(this);
			}
		}
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	public long getDuration() {
		return duration;
	}

	public Interpolator getInterpolator() {
		return interpolator;
	}

	public int getRepeatCount() {
		return repeatCount;
	}

	public int getRepeatMode() {
		return repeatMode;
	}

	public long getStartOffset() {
		return startOffset;
	}

	public long getStartTime() {
		return startTime;
	}

	public boolean getTransformation(long currentTime) {
		if (startTime == START_ON_FIRST_FRAME) {

			return false;
		} else if (startTime == -1) {
			startTime = currentTime;
		} else if (startTime < 0) {
			return false;
		}
		if (!isInitialized()) {
			initialize();
		}
		final long startOffset = getStartOffset();
		final long duration = this.duration;
		float normalizedTime = 0;
		if (duration != 0) {
			// Example: start 1000, offset 200, duration 400 and now 1400 give 0.5. Before start
			// plus offset the value is negative and is clamped to 0 below.
			normalizedTime = ((float) (currentTime - (startTime + startOffset))) / (float) duration;
		} else {
			// A zero duration jumps straight from 0 to 1.
			normalizedTime = currentTime < startTime ? 0.0f : 1.0f;
		}

		final boolean expired = normalizedTime >= 1.0f;
		running = !expired;

		if (!ended) {
			float interpolatedTime = expired ? 1.0f : (normalizedTime < 0.0f ? 0.0f : (normalizedTime > 1.0f ? 1.0f : normalizedTime));
			if (!started) {
				if (listener != null)
					listener.onAnimationStart(this);
				started = true;
			}

			if (flipped) {
				interpolatedTime = 1.0f - interpolatedTime;
			}
			// Easing is applied after any reversal, so a reversed pass runs the same curve
			// backwards.
			applyTransformation(interpolator.getInterpolation(interpolatedTime));

		}
		if (expired) {
			// The animation ends once the completed repeats equal repeatCount; with the default 0,
			// it ends after the first pass.
			if (repeatCount == repeatedCount) {
				if (!ended) {
					ended = true;
					if (listener != null)
						listener.onAnimationEnd(this);
				}
			} else {
				// INFINITE (-1) is never counted up, so it never equals repeatedCount and the
				// animation repeats forever.
				if (repeatCount > 0) {
					repeatedCount++;
				}

				if (repeatMode == REVERSE) {
					flipped = !flipped;
				}
				// Resets to the next-frame marker, so each repeat restarts at that frame's time
				// and waits out the start offset again.
				startTime = -1;
				running = true;
				if (listener != null) {
					listener.onAnimationRepeat(this);
				}
			}
		}
		// Returns true once after the final frame, then false.
		if (!running && needsMoreFrames) {
			needsMoreFrames = false;
			return true;
		}
		return running;
	}

	public boolean hasEnded() {
		return ended;
	}

	public boolean hasStarted() {
		return started;
	}

	public void initialize() {
		// Runs on the first frame after construction or reset, clearing repeat and flip state.
		reset();
		initialized = true;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void onCallDraw(Drawable target) {
		if (getTransformation(SystemClock.uptimeMillis())) {
			target.invalidateSelf();
		}
	}

	public void onCallDraw(View target) {
		if (getTransformation(SystemClock.uptimeMillis())) {
			// Each draw schedules the next one for as long as getTransformation asks for more
			// frames.
			ViewCompat.postInvalidateOnAnimation(target);
		}
	}

	public void applyTransformation(float interpolatedTime) {

	}

	public void reset() {
		initialized = false;
		flipped = false;
		repeatedCount = 0;
		running = true;
		needsMoreFrames = true;
	}

	public void setAnimationListener(IreaderAnimationListener listener) {
		this.listener = listener;
	}

	public void setDuration(long durationMillis) {
		if (durationMillis < 0) {
			throw new IllegalArgumentException("Animation duration cannot be negative");
		}
		this.duration = durationMillis;
	}

	public void ensureInterpolator() {
		if (interpolator == null) {
			interpolator = new AccelerateDecelerateInterpolator();
		}
	}

	public void setInterpolator(Context context, int resID) {
		setInterpolator(AnimationUtils.loadInterpolator(context, resID));
	}

	public void setInterpolator(Interpolator i) {
		interpolator = i;
	}

	public void setRepeatCount(int repeatCount) {
		if (repeatCount < 0) {
			// Any negative count is stored as INFINITE.
			repeatCount = -1;
		}
		this.repeatCount = repeatCount;
	}

	public void setRepeatMode(int repeatMode) {
		this.repeatMode = repeatMode;
	}

	public void setStartOffset(long startOffset) {
		this.startOffset = startOffset;
	}

	public void setStartTime(long startTimeMillis) {
		// Clears all run state, so a finished animation can run again.
		startTime = startTimeMillis;
		ended = false;
		started = false;
		flipped = false;
		repeatedCount = 0;
		running = true;
		dirty = true;
	}

	public void start() {
		setStartTime(-1);
	}

	public void startNow() {
		// Unlike start(), this fixes the start time now instead of at the first drawn frame.
		setStartTime(AnimationUtils.currentAnimationTimeMillis());
	}

	public interface IreaderAnimationListener {

		void onAnimationEnd(IreaderAnimation animation);

		void onAnimationRepeat(IreaderAnimation animation);

		void onAnimationStart(IreaderAnimation animation);
	}
}
