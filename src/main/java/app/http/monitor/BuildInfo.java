/*
 * Static final build metadata: version name and code, build type, flavor, package name and a debug
 * switch set to false.
 */
package app.http.monitor;

public final class BuildInfo {
    public final static String VERSION_NAME = "1.0";
    public final static int VERSION_CODE = 1;
    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "";
    public final static String PACKAGE_NAME = "com.example.httpkit";
    public final static boolean DEBUG = false;
}
