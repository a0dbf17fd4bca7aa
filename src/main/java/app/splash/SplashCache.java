/*
 * A process-wide map from a key to its SplashInfo, with each helper synchronized on the class.
 */
package app.splash;

import java.util.HashMap;

public class SplashCache {
	public static HashMap<String, SplashInfo> cache = new HashMap<String, SplashInfo>();

	public static synchronized void removeSplash(String key) {
		cache.remove(key);
	}

	public static synchronized void addSplash(String key, SplashInfo splash) {
		// The first registration for a key wins, and later adds are ignored until removeSplash
		// clears the key.
		if (cache.containsKey(key)) return;
		cache.put(key, splash);
	}

	public static synchronized boolean containsSplash(String key) {
		return cache.containsKey(key);
	}
}
