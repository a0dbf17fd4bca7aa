package app.ads;

import com.google.android.gms.internal.ads.zzabr;
import com.google.android.gms.internal.ads.zzce;
import com.google.android.gms.internal.ads.zzfd;

/**
 * Abstract check that holds a validator. accepts joins the two subclass tests with a short-circuit
 * and, so acceptsTimed runs only when acceptsFormat passes; either test may throw zzce.
 */
public abstract class RuleCheck {
    public final zzabr validator;

    public RuleCheck(zzabr validator) {
        this.validator = validator;
    }

    public abstract boolean acceptsFormat(zzfd data) throws zzce;

    public abstract boolean acceptsTimed(zzfd data, long value) throws zzce;

    public final boolean accepts(zzfd data, long value) throws zzce {
        return acceptsFormat(data) && acceptsTimed(data, value);
    }
}
