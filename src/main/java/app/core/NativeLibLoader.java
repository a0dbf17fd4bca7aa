/*
 * Loads the native library named thai when the class is first initialized, and sets nativeLoaded
 * only after that load returns.
 */
package app.core;

public class NativeLibLoader {
    public static boolean nativeLoaded;
    static {
        System.loadLibrary("thai");
        nativeLoaded = true;
    }

    public static void ensureLoaded() {
        synchronized (NativeLibLoader.class) {
            if (!nativeLoaded) {
                System.loadLibrary("thai");
            }
        }
    }
}
