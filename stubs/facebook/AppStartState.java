/* Stand-in for the Facebook SDK's initialisation state, as this code names it (see CallbackManager). */
package facebook;

import android.content.Context;

public class AppStartState {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
