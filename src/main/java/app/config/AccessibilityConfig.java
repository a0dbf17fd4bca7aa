package app.config;

/**
 * Accessibility switches the lists read: enabled/talkBackOn when a screen reader drives the app
 * (rows then get content descriptions), isDebug for extra logging. All stay off unless set.
 */
public class AccessibilityConfig {
    public static boolean enabled;
    public static boolean talkBackOn;
    public static boolean isDebug;
}
