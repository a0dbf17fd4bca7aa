/*
 * Maps a small set of exact screen resolutions to integer tier codes. Only the resolution-named
 * constants are returned by getScreenTier; the constants named by bare numbers are declared
 * alongside it but are not used by the method.
 */
package app.core;

public class ScreenTierMapper {
    public static final int TIER_57 = 57;
    public static final int TIER_54 = 54;
    /**
     * Several codes repeat: 1280x768, 1280x800 and 1280x854 all equal 16, the same as TIER_16, and
     * TIER_800_480 equals TIER_12. Callers therefore cannot tell those sizes apart from the
     * result.
     */
    public static final int TIER_960_640 = 19;
    public static final int TIER_21 = 21;
    public static final int TIER_58 = 58;
    public static final int TIER_1280_768 = 16;
    public static final int TIER_5 = 5;
    public static final int TIER_50 = 50;
    public static final int TIER_1280_800 = 16;
    public static final int TIER_1280_854 = 16;
    public static final int TIER_12 = 12;
    public static final int TIER_6 = 6;
    public static final int TIER_61 = 61;
    public static final int TIER_800_480 = 12;
    public static final int TIER_480_320 = 11;
    public static final int TIER_16 = 16;
    public static final int TIER_56 = 56;
    public static final int TIER_62 = 62;
    public static final int TIER_480_360 = 15;
    public static final int TIER_52 = 52;
    public static final int TIER_800_600 = 17;
    public static final int TIER_59 = 59;
    public static final int TIER_53 = 53;
    public static final int TIER_51 = 51;
    public static final int TIER_18 = 18;
    public static final int TIER_854_480 = 14;
    public static final int TIER_60 = 60;
    public static final int TIER_240_320 = 4;

    // Maps a screen size in either orientation to its tier; 0 when the size is not listed.
    public static int getScreenTier(int w, int h) {
        // Each check accepts both orientations and needs an exact match. Example:
        // getScreenTier(320, 240) returns 4, getScreenTier(480, 800) returns 12, and
        // getScreenTier(1080, 1920) falls through to 0.
        if (w == 240 && h == 320 || w == 320 && h == 240) return TIER_240_320;
        if (w == 800 && h == 480 || w == 480 && h == 800) return TIER_800_480;
        if (w == 854 && h == 480 || w == 480 && h == 854) return TIER_854_480;
        if (w == 960 && h == 640 || w == 640 && h == 960) return TIER_960_640;
        if (w == 1280 && h == 768 || w == 768 && h == 1280) return TIER_1280_768;
        if (w == 1280 && h == 800 || w == 800 && h == 1280) return TIER_1280_800;
        if (w == 1280 && h == 854 || w == 854 && h == 1280) return TIER_1280_854;
        if (w == 800 && h == 600 || w == 600 && h == 800) return TIER_800_600;
        if (w == 480 && h == 320 || w == 320 && h == 480) return TIER_480_320;
        if (w == 480 && h == 360 || w == 360 && h == 480) return TIER_480_360;
        return 0;
    }
}
