/*
 * Plain data record for one plugin's identity, status flags, path, version and type.
 */
package com.torbedor.iReader.Plug;

public class PlugInfo {
    public String id;
    public String title;
    public boolean installed;
    public boolean enabled;
    public String path;
    public int versionCode;
    public PlugType type;
    public String description;
}
