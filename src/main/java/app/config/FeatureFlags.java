package app.config;

/**
 * Switches of client features. While the cover switch is on, the search lists load covers
 * through the plugin's newer, view-aware getCoverDrawable (when the plugin is new enough).
 */
public class FeatureFlags {
    public static boolean coverLoading = true;

    public static boolean isEnabled() {
        return coverLoading;
    }

    public static boolean isCoverEnabled() {
        return coverLoading;
    }
}
