/*
 * Holds the fields decoded from a plugin meta file, together with the JSON key names that
 * PluginBase.parsePluginMeta reads.
 */
package app.plugin2;

import java.util.ArrayList;

public class PluginMeta {

    public static final String NAME_KEY = "name";
    public static final String CFG_NAME_KEY = "cfgName";
    public static final String MIN_VERSION_KEY = "minVersion";
    public static final String MAX_VERSION_KEY = "maxVersion";
    public static final String VERSION_KEY = "version";
    public static final String MAIN_CLASS_KEY = "mainClass";
    public static final String OTHER_INFO_KEY = "otherInfo";
    public static final String FILE_LIST_KEY = "fileList";

    /**
     * Text fields default to empty strings, so a new meta holds no null text.
     */
    public String name = "";
    public String cfgName = "";
    public String minVersion = "";
    public String maxVersion = "";
    public String version = "";
    public String mainClass = "";
    public String otherInfo = "";

    public static class PluginFile {
        public String fileName = "";
        public String md5 = "";
    }

    /**
     * Files the install must contain, in meta order. It starts empty, so callers can iterate it
     * without a null check.
     */
    public ArrayList<PluginFile> fileList = new ArrayList<>();
}
