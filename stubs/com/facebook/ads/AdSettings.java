// Stand-in for Facebook Audience Network's AdSettings (com.facebook.ads). The served version on Maven
// Central (5.8.0) lacks the calls the app makes; no ads are served from here.
package com.facebook.ads;

public class AdSettings {
    private static String[] dataProcessingOptions = new String[0];

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }
}
