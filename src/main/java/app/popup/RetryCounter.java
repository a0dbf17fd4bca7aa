/*
 * Keeps a current count, a high-water max and an error id, and hands the same State object to the
 * listener after every change. setListener must come before any mutator, since each one calls the
 * listener directly.
 */
package app.popup;

import com.torbedor.iReader.tools.LOG;

public class RetryCounter {
	public State state = new State();
	public StateListener listener;

	public void setErrorId(int errorId) {
		state.errorId = errorId;
		listener.onStateChanged(state);
	}

	public RetryCounter() {
	}

	public void increment(int cont) {
		state.current++;
		if (state.current > state.max)
			state.max = state.current;
		listener.onStateChanged(state);
	}

	/**
	 * Clears errorId and keeps max at least the offset: reset(5, 8) leaves current 8 and max 8.
	 */
	public void reset(int count, int off) {
		state.errorId = 0;
		state.max = count;
		state.current = off;
		if (state.current > state.max)
			state.max = state.current;
		listener.onStateChanged(state);
	}

	public void setListener(StateListener listener) {
		this.listener = listener;
	}

	public State getState() {
		return state;
	}

	public interface StateListener {
		void onStateChanged(State state);
	}

	public class State {
		public int current;
		public int errorId, max;

		public void log() {
			LOG.E("LOG", String.format("[%d,%d],errorid:%s", current, max, errorId));
		}
	}
}
