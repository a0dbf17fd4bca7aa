// Stand-in for the AppLovin MAX SDK (com.applovin). The AAR served on Maven Central (11.5.3) is not
// readable by this build's Kotlin compiler (an obfuscated supertype, MaxFullscreenAdImpl.a), and a real
// ad network cannot be reached here. Ads fail to load with "no fill", except rewarded ads, which
// fill with a plain placeholder and report their reward when it is closed.
package com.applovin.mediation;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER");
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC");
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER");
    public static final MaxAdFormat APP_OPEN = new MaxAdFormat("APPOPEN");
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED");
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE");

    private final String label;

    private MaxAdFormat(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return "MaxAdFormat{label=" + label + "}";
    }
}
