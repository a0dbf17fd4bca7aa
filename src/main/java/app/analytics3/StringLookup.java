/*
 * Looks up a value by string key; the result may be null.
 */
package app.analytics3;

import androidx.annotation.Nullable;

public interface StringLookup {
    @Nullable
    Object lookup(String key);
}
