/*
 * Supplier that always returns the object passed to its constructor, with value-based equality, so
 * two instances holding equal values are equal.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzih;

import java.io.Serializable;
import java.util.Arrays;

import javax.annotation.CheckForNull;

public final class ConstantSupplier implements Serializable, zzih {
    public final Object value;

    @Override
    public final Object zza() {
        return this.value;
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + this.value + ")";
    }

    public ConstantSupplier(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (!(obj instanceof ConstantSupplier)) {
            return false;
        }
        ConstantSupplier constantSupplier = (ConstantSupplier) obj;
        Object obj2 = this.value;
        Object obj3 = constantSupplier.value;
        // Null-aware comparison: two null values count as equal, and a null value never equals a
        // non-null one.
        if (obj2 == obj3 || (obj2 != null && obj2.equals(obj3))) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash of a one-element array: 31 plus the value's hashCode, or 31 when the value is null.
        return Arrays.hashCode(new Object[]{this.value});
    }
}
