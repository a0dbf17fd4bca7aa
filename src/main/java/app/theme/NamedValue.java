/*
 * Holds one name and one string value as a mutable pair, exposed both as public fields and through
 * getters and setters.
 */
package app.theme;

public final class NamedValue {
    public String mName;
    public String mValue;

    public String getName() {
        return this.mName;
    }

    public String getValue() {
        return this.mValue;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setValue(String value) {
        this.mValue = value;
    }
}
