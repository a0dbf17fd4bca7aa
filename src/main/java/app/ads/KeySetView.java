/*
 * A MultimapIterator subclass that adds nothing and only passes the multimap to the superclass
 * constructor.
 */
package app.ads;

public final class KeySetView extends MultimapIterator {
    public KeySetView(AbstractMapBasedMultimap multimap) {
        super(multimap);
    }
}
