/*
 * Orders zzap values for sorting and places every zzau instance after all other values. When no
 * compare function is set, the remaining values are ordered by comparing their zzi() results.
 * Otherwise the function is run with the context and both operands, and its numeric result is
 * converted to an int.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzau;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzh;

import java.util.Arrays;
import java.util.Comparator;

public final class EvaluatedComparator implements Comparator {
    public final zzg context;
    public final zzai compareFunction;

    public EvaluatedComparator(zzai compareFunction, zzg context) {
        this.compareFunction = compareFunction;
        this.context = context;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        zzap first = (zzap) obj;
        zzap second = (zzap) obj2;
        if (first instanceof zzau) {
            // Two zzau values compare equal, and a zzau is greater than anything else, so sorting
            // [zzau, x] gives [x, zzau].
            return second instanceof zzau ? 0 : 1;
        }
        if (second instanceof zzau) {
            return -1;
        }
        zzai function = this.compareFunction;
        if (function == null) {
            return first.zzi().compareTo(second.zzi());
        }
        zzg context = this.context;
        zzap[] operands = {first, second};
        // The function's result goes through zzh().doubleValue() and zzh.while__4 before the int
        // cast; only the sign of the final int decides the order.
        return (int) zzh.while__4(function.while__6(context, Arrays.asList(operands)).zzh().doubleValue());
    }
}
