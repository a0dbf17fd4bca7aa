/*
 * A growable list of primitive doubles that boxes values only at the List interface. array holds
 * the elements and size counts how many are live, so slots from size onward are ignored. Mutators
 * call ensureMutable before changing anything. Single-element growth uses size*3/2+1, while bulk
 * appends grow to the exact length needed. EMPTY is one shared zero-length instance on which zzb()
 * is called at class load.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzkl;
import com.google.android.gms.internal.measurement.zzkm;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class DoubleArrayList extends AbstractProtobufList implements RandomAccess, zzkl, PrimitiveList {
    public static final app.analytics3.DoubleArrayList EMPTY;
    public double[] array;
    public int size;

    static {
        app.analytics3.DoubleArrayList list = new app.analytics3.DoubleArrayList(new double[0], 0);
        EMPTY = list;
        list.zzb();
    }

    /**
     * Starts with capacity 10 and no elements.
     */
    public DoubleArrayList() {
        this(new double[10], 0);
    }

    /**
     * Keeps the given array as its storage without copying it; size must not exceed array.length.
     */
    public DoubleArrayList(double[] array, int size) {
        this.array = array;
        this.size = size;
    }

    /**
     * Valid indexes for get, set and remove are 0 to size-1, whereas add(int, Object) also accepts
     * size in order to append.
     */
    private final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(describeIndexError(i));
        }
    }

    private final String describeIndexError(int i) {
        int i2 = this.size;
        StringBuilder sb = new StringBuilder(35);
        sb.append("Index:");
        sb.append(i);
        sb.append(", Size:");
        sb.append(i2);
        return sb.toString();
    }

    @Override
    public final void add(int i, Object obj) {
        int i2;
        // Unboxing happens before the mutability check, so a null obj fails with
        // NullPointerException and a non-Double obj with ClassCastException.
        double doubleValue = ((Double) obj).doubleValue();
        ensureMutable();
        if (i < 0 || i > (i2 = this.size)) {
            throw new IndexOutOfBoundsException(describeIndexError(i));
        }
        double[] elements = this.array;
        // With spare capacity, the tail from i is shifted right by one in place; System.arraycopy
        // handles the overlapping ranges.
        if (i2 < elements.length) {
            System.arraycopy(elements, i, elements, i + 1, i2 - i);
        } else {
            // The new capacity is size*3/2+1, so a full list of 10 grows to 16, and the +1 lets a
            // full zero-length array grow to 1.
            int i3 = i2 * 3 / 2 + 1;
            double[] grown = new double[i3];
            // The copy is split around i so that slot i is left free for the new value, which
            // avoids a second shift.
            System.arraycopy(elements, 0, grown, 0, i);
            System.arraycopy(this.array, i, grown, i + 1, this.size - i);
            this.array = grown;
        }
        this.array[i] = doubleValue;
        this.size++;
        this.modCount++;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        zzkm.while__6(collection);
        // Only another DoubleArrayList takes the bulk arraycopy path; any other collection goes
        // through the superclass's addAll.
        if (!(collection instanceof app.analytics3.DoubleArrayList)) {
            return super.addAll(collection);
        }
        app.analytics3.DoubleArrayList doubleArrayList = (app.analytics3.DoubleArrayList) collection;
        int size2 = doubleArrayList.size;
        if (size2 == 0) {
            return false;
        }
        int i = this.size;
        // Guards against int overflow of size plus size2; it is written as a subtraction so the
        // check itself cannot overflow.
        if (2147483647 - i < size2) {
            throw new OutOfMemoryError();
        }
        int i2 = i + size2;
        double[] elements = this.array;
        if (i2 > elements.length) {
            // Grows to exactly the required length, with no headroom, unlike the 1.5x growth used
            // by single adds.
            this.array = Arrays.copyOf(elements, i2);
        }
        System.arraycopy(doubleArrayList.array, 0, this.array, this.size, doubleArrayList.size);
        this.size = i2;
        this.modCount++;
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    /**
     * Appends without boxing; when the array is full it grows by the same size*3/2+1 rule, so 10
     * becomes 16.
     */
    public final void addDouble(double d) {
        ensureMutable();
        int i = this.size;
        double[] elements = this.array;
        if (i == elements.length) {
            int i2 = i * 3 / 2 + 1;
            double[] grown = new double[i2];
            System.arraycopy(elements, 0, grown, 0, i);
            this.array = grown;
        }
        double[] target = this.array;
        int i3 = this.size;
        this.size = i3 + 1;
        target[i3] = d;
    }

    @Override
    public final zzkl native__3(int i) {
        if (i >= this.size) {
            return new app.analytics3.DoubleArrayList(Arrays.copyOf(this.array, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof app.analytics3.DoubleArrayList)) {
            // Any object that is not a DoubleArrayList is compared through the superclass's
            // equals.
            return super.equals(obj);
        }
        app.analytics3.DoubleArrayList doubleArrayList = (app.analytics3.DoubleArrayList) obj;
        if (this.size != doubleArrayList.size) {
            return false;
        }
        double[] otherElements = doubleArrayList.array;
        for (int i = 0; i < this.size; i++) {
            // Compares bit patterns rather than using ==, so NaN equals NaN and 0.0 differs from
            // -0.0, which keeps equals consistent with hashCode.
            if (Double.doubleToLongBits(this.array[i]) != Double.doubleToLongBits(otherElements[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Double.valueOf(this.array[i]);
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            // Uses the same 31-based accumulation as List.hashCode, applied to each element's raw
            // long bits after they pass through zzkm.while__9.
            i = (i * 31) + zzkm.while__9(Double.doubleToLongBits(this.array[i2]));
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Double)) {
            return -1;
        }
        double doubleValue = ((Double) obj).doubleValue();
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            // Numeric == is used here, unlike in equals, so a NaN is never found and 0.0 matches
            // -0.0.
            if (this.array[i2] == doubleValue) {
                return i2;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        double[] elements = this.array;
        double d = elements[i];
        int i2 = this.size;
        // Removing the last element needs no shift; its value simply stays in the array beyond
        // size.
        if (i < i2 - 1) {
            System.arraycopy(elements, i + 1, elements, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Double.valueOf(d);
    }

    @Override
    public final void removeRange(int i, int i2) {
        ensureMutable();
        // For example, removeRange(2, 5) on a list of size 7 moves elements 5 and 6 down to
        // indexes 2 and 3 and leaves size 4; equal bounds remove nothing.
        if (i2 >= i) {
            double[] elements = this.array;
            System.arraycopy(elements, i2, elements, i, this.size - i2);
            this.size -= i2 - i;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(int i, Object obj) {
        // Replaces the element in place and returns the old value, without changing size.
        double doubleValue = ((Double) obj).doubleValue();
        ensureMutable();
        checkIndex(i);
        double[] elements = this.array;
        double d = elements[i];
        elements[i] = doubleValue;
        return Double.valueOf(d);
    }

    @Override
    public final boolean add(Object obj) {
        // Unboxes and delegates to addDouble, so a null obj throws NullPointerException.
        addDouble((Double) obj);
        return true;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
