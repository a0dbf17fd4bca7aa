/*
 * A static map from string keys to SplashInfo that starts empty.
 */
package app.splash;

import java.util.HashMap;

public class SplashRegistry {
	public static HashMap<String, SplashInfo> splashMap;

	static {
		splashMap = new HashMap<String, SplashInfo>();
	}
}
