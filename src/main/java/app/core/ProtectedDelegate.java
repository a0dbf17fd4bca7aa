/*
 * Exposes three static calls, each forwarding to one shared reader created when the class loads
 * and returning that reader's result.
 */
package app.core;

public class ProtectedDelegate {
    public static VivoChannelReader state = new VivoChannelReader();

    public static boolean isRooted() {
        return state.applyChannel();
    }

    public static boolean isEmulator() {
        return state.hasPreinstallFile();
    }

    public static String getSignature() {
        return state.resolveChannel();
    }
}
