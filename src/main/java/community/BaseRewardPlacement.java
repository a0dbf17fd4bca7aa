package community;

import java.io.Serializable;

/**
 * One plug-in offered in the plug-in list (ActivityPluginMain): its id, title, icon url, download
 * address (fileName), size, version and the lowest host version it needs.
 */
public class BaseRewardPlacement implements Serializable {
    public static final long serialVersionUID = 1L;
    public String pluginId;
    public String title;
    public String url;
    public String fileName;
    public String size;
    public String version;
    public String minVersion;
}
