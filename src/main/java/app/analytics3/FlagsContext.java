/*
 * Value holding a non-null Context and an optional zzih, with value-based equals, hashCode and
 * toString. equals accepts any AbstractFlagsContext and compares through its getters, so another
 * implementation holding equal parts compares equal.
 */
package app.analytics3;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzih;

import javax.annotation.Nullable;

public final class FlagsContext extends AbstractFlagsContext {
    public final Context context;
    @Nullable
    public final zzih hermeticFileOverrides;

    public FlagsContext(final Context context, @Nullable final zzih hermeticFileOverrides) {
        if (context == null) {
            throw new NullPointerException("Null context");
        }
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final boolean equals(final Object o) {
        // Same reference is equal; otherwise the contexts must match and the overrides must both
        // be null or be equal.
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractFlagsContext) {
            final AbstractFlagsContext other = (AbstractFlagsContext) o;
            if (this.context.equals(other.getContext())) {
                final zzih hermeticFileOverrides = this.hermeticFileOverrides;
                if (hermeticFileOverrides == null
                        ? other.getHermeticFileOverrides() == null
                        : hermeticFileOverrides.equals(other.getHermeticFileOverrides())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.context.hashCode();
        final zzih hermeticFileOverrides = this.hermeticFileOverrides;
        int hashCode2 = 0;
        if (hermeticFileOverrides != null) {
            hashCode2 = hermeticFileOverrides.hashCode();
        }
        // 0xF4243 is 1000003, the same as the multiplier; with null overrides hashCode2 is 0, so
        // the result is (context hash ^ 1000003) * 1000003.
        return ((hashCode ^ 0xF4243) * 1000003) ^ hashCode2;
    }

    @Override
    public final String toString() {
        // String.valueOf renders a null overrides as "null" rather than throwing.
        final String value = String.valueOf(this.context);
        final String value2 = String.valueOf(this.hermeticFileOverrides);
        // Initial capacity covers both values plus the fixed labels, so the builder should not
        // need to grow.
        final StringBuilder sb = new StringBuilder(value.length() + 63 + value2.length());
        sb.append("FlagsContext{context=");
        sb.append(value);
        sb.append(", hermeticFileOverrides=");
        sb.append(value2);
        sb.append("}");
        return sb.toString();
    }

    @Override
    @Nullable
    public final zzih getHermeticFileOverrides() {
        return this.hermeticFileOverrides;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }
}
