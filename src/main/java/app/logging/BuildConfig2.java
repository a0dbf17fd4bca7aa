/*
 * Build-time constants: a release build with debugging off, plus fixed library and package names.
 */
package app.logging;

public final class BuildConfig2 {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_NAME = "StaticCpp";
    public static final String PACKAGE_NAME = "com.tencent.mmkv";
    /** Build type. */
    public static final String BUILD_TYPE = "release";
}
