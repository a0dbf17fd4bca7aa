/*
 * Base bean holding a url, a display name and an enabled flag with plain getters and setters.
 * enabled starts true, while url and name start null.
 */
package data.bean;

public class BaseItem {
    /** 跳转链接 */
    public String url;

    /** 是否启用 */
    public boolean enabled = true;

    /** 名称：显示名称 */
    public String name;

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
