/*
 * An immutable name/value pair with equality, hashing and ordering based on its values. It also
 * has an encoded "name=value" form, built by passing each side separately to
 * ChapterBoundaryListener.encode. Equality, hashing and ordering all dereference both fields, so
 * neither may be null.
 */
package auth;

public class NameValuePair implements Comparable<NameValuePair> {
    public final String name;
    public final String value;

    public NameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NameValuePair)) {
            return false;
        }
        NameValuePair param = (NameValuePair) obj;
        return (param.name.equals(this.name)) && (param.value.equals(this.value));
    }

    @Override
    public int hashCode() {
        // Summing the two hashes keeps hashCode consistent with equals, though the pairs ("a","b")
        // and ("b","a") get the same hash.
        return this.name.hashCode() + this.value.hashCode();
    }

    public String toEncodedString() {
        return ChapterBoundaryListener.encode(this.name).concat("=").concat(ChapterBoundaryListener.encode(this.value));
    }

    @Override
    public int compareTo(NameValuePair param) {
        // Orders by name, then by value, so ("a","z") sorts before ("b","a").
        int i = this.name.compareTo(param.name);
        if (i == 0) {
            i = this.value.compareTo(param.value);
        }
        return i;
    }
}
