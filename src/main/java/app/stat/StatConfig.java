/*
 * Holds compile-time constants: a debug flag, version name and code, build type and package name
 * strings, all copied into calling classes when they are compiled.
 */
package app.stat;

public final class StatConfig
{
    public static final boolean DEBUG_ENABLED = false;
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;
    public static final String BUILD_TYPE = "release";
    public static final String STAT_PACKAGE = "com.wh.stat";
    @Deprecated
    public static final String STAT_PACKAGE_LEGACY = "com.wh.stat";
    public static final String EMPTY_STRING = "";
}
