package app.analytics4;

import android.os.Bundle;

/**
 * Listener for events.
 */
public interface EventListener2
{
	/**
	 * Receives an event.
	 * @param origin	source of the event
	 * @param name name of the event
	 * @param params event parameters
	 */
	void onEvent(String origin, String name, Bundle params);
}
