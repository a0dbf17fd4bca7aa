/*
 * Plain holder for a plugin's id, version, flags and entry class, which is kept both as a Class
 * and as a name; every field is public and mutable.
 */
package app.plugin.api;

public class PluginRecord {

    public int pluginId;
    public int pluginVersion;
    public int pluginFlags;

    public Class entryClass;
    public String entryClassName;

    public PluginRecord(int pluginId, int pluginVersion, int pluginFlags, Class entryClass, String entryClassName) {
        super();
        this.pluginId = pluginId;
        this.pluginVersion = pluginVersion;
        this.pluginFlags = pluginFlags;
        this.entryClass = entryClass;
        this.entryClassName = entryClassName;
    }
    
}
