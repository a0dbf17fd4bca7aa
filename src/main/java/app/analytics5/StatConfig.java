/*
 * Holds the log file name and cache directory that StatManager reads, plus a user key, in static
 * fields that configure sets together.
 */
package app.analytics5;

public class StatConfig {
    public static String fileName;
    public static String cacheDir;
    public static String userKey;

    public static void configure(String fileName, String cacheDir, String userKey) {
        StatConfig.fileName = fileName;
        StatConfig.cacheDir = cacheDir;
        StatConfig.userKey  = userKey;
    }

}
