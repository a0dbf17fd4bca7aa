/*
 * Stores a multimap as a map from each key to a collection of that key's values, and keeps a
 * running count of all values across keys in totalSize. Adds go through while__4, which creates a
 * key's collection on demand through the subclass's createCollection. removeKey and zzp lower or
 * reset the count as they clear collections. The view factories test the backing map's type to
 * choose navigable, sorted or plain wrappers, and each view gets this object so it works on the
 * same map and counter.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfoz;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedMap;

import javax.annotation.CheckForNull;

public abstract class AbstractMapBasedMultimap extends MultimapImpl
  implements Serializable
{
  /**
   * These static accessors let view classes read the map and read or change the counter directly.
   * Code that changes a value collection outside while__4 must update totalSize through
   * setTotalSize, because zze reports that field as the multimap's size.
   */
  public static int getTotalSize(AbstractMapBasedMultimap multimap)
  {
    return multimap.totalSize;
  }
  
  public static Map getMap(AbstractMapBasedMultimap multimap)
  {
    return multimap.map;
  }
  
  public static void setTotalSize(AbstractMapBasedMultimap multimap, int i)
  {
    multimap.totalSize = i;
  }
  /**
   * Both this field and totalSize are transient, so default serialization writes neither of them.
   */
  public final transient Map map;
  public transient int totalSize;
  
  public AbstractMapBasedMultimap(Map map)
  {
    zzfoz.while__7(map.isEmpty());
    this.map = map;
  }
  
  /**
   * The key's collection is cleared after it leaves the map, so a view that still holds it sees it
   * empty. For example, removing a key with 3 values lowers totalSize by 3.
   */
  public static void removeKey(AbstractMapBasedMultimap multimap, Object key)
  {
    Map map = multimap.map;
    Object removed = null;
    try {
      removed = map.remove(key);
    } catch (ClassCastException | NullPointerException e) {
      // a key the map cannot hold is treated as absent
    }
    // A null result means the key was absent or the map rejected its type, and totalSize stays
    // unchanged.
    Collection collection = (Collection) removed;
    if (collection != null) {
      int size = collection.size();
      collection.clear();
      multimap.totalSize -= size;
    }
  }
  
  @Override public Map import__3()
  {
    throw null;
  }
  
  @Override public Set native__3()
  {
    throw null;
  }
  
  @Override public final Iterator double__3()
  {
    return new KeySetView(this);
  }
  
  @Override public final Collection while__5()
  {
    return new MultimapValuesView(this);
  }
  
  public final Map createAsMap()
  {
    Map map = this.map;
    // The navigable test must come first because every NavigableMap is also a SortedMap; with the
    // tests reversed, the navigable view would never be chosen.
    if ((map instanceof NavigableMap)) {
      return new NavigableAsMapView(this, (NavigableMap)map);
    }
    if ((map instanceof SortedMap)) {
      return new SortedAsMapView(this, (SortedMap)map);
    }
    return new AsMapView(this, map);
  }
  
  /**
   * Each value collection is cleared before the map is cleared, so collections held by open views
   * are emptied as well, and then the counter returns to 0.
   */
  @Override public final void zzp()
  {
    Iterator iterator = this.map.values().iterator();
    while (iterator.hasNext()) {
      ((Collection)iterator.next()).clear();
    }
    this.map.clear();
    this.totalSize = 0;
  }
  
  public final Set createKeySet()
  {
    Map map = this.map;
    if ((map instanceof NavigableMap)) {
      return new NavigableKeySetView(this, (NavigableMap)map);
    }
    if ((map instanceof SortedMap)) {
      return new SortedKeySetView(this, (SortedMap)map);
    }
    return new MapKeySetView(this, map);
  }
  
  @Override public final int zze()
  {
    return totalSize;
  }
  
  public abstract Collection createCollection();
  
  public Collection collectionForKey(Object key, Collection collection) {
    throw null;
  }
  
  /**
   * The method returns true only when the collection accepts the value, and only then does
   * totalSize grow by one; a collection that refuses a duplicate returns false and leaves the
   * count unchanged. For a new key, the collection is put into the map only after its first add
   * succeeds, so no empty collection is stored. A fresh collection that refuses its first value
   * raises an AssertionError.
   */
  @Override public final boolean while__4(Object key, Object obj)
  {
    Collection collection = (Collection)map.get(key);
    if (collection == null) {
      collection = createCollection();
      if (collection.add(obj))
      {
        totalSize += 1;
        map.put(key, collection);
        return true;
      }
      throw new AssertionError("New Collection violated the Collection spec");
    }
    if (collection.add(obj))
    {
      totalSize += 1;
      return true;
    }
    return false;
  }
  
  /**
   * A RandomAccess list gets the RandomAccessListView wrapper so the view keeps that marker;
   * ancestor may be null.
   */
  public final List listView(Object obj, List list, @CheckForNull TrackedCollection ancestor)
  {
    if ((list instanceof RandomAccess)) {
      return new RandomAccessListView(this, obj, list, ancestor);
    }
    return new ListView(this, obj, list, ancestor);
  }
  
  public Collection convertCollection(Collection collection) {
    throw null;
  }
}
