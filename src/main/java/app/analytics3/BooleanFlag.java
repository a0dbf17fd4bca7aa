/*
 * Parses a flag's raw string value into a Boolean. while__6 tests the value against two patterns
 * held in zzgz and returns TRUE or FALSE on a match; otherwise it logs an error naming the flag
 * and returns null.
 */
package app.analytics3;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzgz;
import com.google.android.gms.internal.measurement.zzhx;
import com.google.android.gms.internal.measurement.zzia;

import javax.annotation.Nullable;

public final class BooleanFlag extends zzia {
    public BooleanFlag(zzhx factory, String str, Boolean bool, boolean z) {
        super(factory, str, bool, true, null);
    }

    @Override
    @Nullable
    public final Object while__6(Object obj) {
        Boolean bool;
        // The TRUE pattern is tried first, so a string that matches both patterns yields TRUE.
        if (zzgz.import__3.matcher((CharSequence) obj).matches()) {
            bool = Boolean.TRUE;
        } else if (zzgz.native__3.matcher((CharSequence) obj).matches()) {
            bool = Boolean.FALSE;
        } else {
            String name = super.double__3();
            String str = (String) obj;
            StringBuilder sb = new StringBuilder();
            sb.append("Invalid boolean value for ");
            sb.append(name);
            sb.append(": ");
            sb.append(str);
            Log.e("PhenotypeFlag", sb.toString());
            // Null signals an unparseable value rather than throwing, so a bad value does not
            // raise from while__6.
            bool = null;
        }
        return bool;
    }
}
