/*
 * Value key that pairs a Class with a zzgmu identifier; equals and hashCode both use that pair, so
 * it can key hash maps. The zzgep constructor argument is not stored.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgep;
import com.google.android.gms.internal.ads.zzgmu;

import java.util.Arrays;

public final class ClassKey {
    public final Class type;
    public final zzgmu identifier;

    public ClassKey(Class type, zzgmu event, zzgep producerFactory) {
        this.type = type;
        this.identifier = event;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys always hash alike.
        return Arrays.hashCode(new Object[] { type, identifier });
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ClassKey)) {
            return false;
        }
        ClassKey that = (ClassKey) other;
        // Both fields of the other key must be non-null, since equals is called on them.
        return that.type.equals(type) && that.identifier.equals(identifier);
    }

    @Override
    public final String toString() {
        // For type String this gives "String, object identifier: " followed by the identifier's
        // toString.
        return type.getSimpleName() + ", object identifier: " + identifier;
    }
}
