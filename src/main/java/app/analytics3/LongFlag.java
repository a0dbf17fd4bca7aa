/*
 * Parses a flag's raw string value with Long.parseLong. A string that does not parse, such as
 * "12a" or a number beyond the long range, is logged under the flag's name and yields null instead
 * of an exception.
 */
package app.analytics3;

import android.util.Log;

import com.google.android.gms.internal.measurement.zzhx;
import com.google.android.gms.internal.measurement.zzia;

import javax.annotation.Nullable;

public final class LongFlag extends zzia {
    public LongFlag(zzhx factory, String str, Long l, boolean z) {
        super(factory, str, l, true, null);
    }

    @Override
    @Nullable
    public final Object while__6(Object obj) {
        Long l;
        try {
            // Long.parseLong also throws NumberFormatException on null, so a null value is logged
            // as well and returns null.
            l = Long.parseLong((String) obj);
        } catch (NumberFormatException e) {
            String name = super.double__3();
            String str = (String) obj;
            StringBuilder sb = new StringBuilder();
            sb.append("Invalid long value for ");
            sb.append(name);
            sb.append(": ");
            sb.append(str);
            Log.e("PhenotypeFlag", sb.toString());
            l = null;
        }
        return l;
    }
}
