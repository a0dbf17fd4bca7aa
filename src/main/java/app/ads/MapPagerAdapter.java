/*
 * MapIterator over a CompactHashMap; elementAt returns an ArrayEntry bound to that map and the
 * given index.
 */
package app.ads;

public final class MapPagerAdapter extends MapIterator {
    public final CompactHashMap source;

    public MapPagerAdapter(CompactHashMap source) {
        super(source, null);
        this.source = source;
    }

    @Override
    public final Object elementAt(int index) {
        return new ArrayEntry(this.source, index);
    }
}
