/*
 * A map key that pairs an object, compared by identity rather than by equals, with an int.
 */
package app.analytics3;

public final class ObjectIntKey {
    public final Object identity;
    public final int number;

    public ObjectIntKey(Object object, int i) {
        this.identity = object;
        this.number = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ObjectIntKey)) {
            return false;
        }
        ObjectIntKey objectIntKey = (ObjectIntKey) obj;
        return this.identity == objectIntKey.identity && this.number == objectIntKey.number;
    }

    @Override
    public final int hashCode() {
        // Uses identityHashCode to match the == test in equals, so any two equal keys always
        // produce the same hash.
        return (System.identityHashCode(this.identity) * 65535) + this.number;
    }
}
