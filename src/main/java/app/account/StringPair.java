/*
 * Serializable, mutable holder for a pair of strings.
 */
package app.account;

import java.io.Serializable;

public class StringPair implements Serializable {

    /**
     * A fixed serialization version keeps serialized pairs readable while the fields stay the
     * same.
     */
    public static final long serialVersionUID = -8832267915513843845L;
    public String first;
    public String second;
    
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
