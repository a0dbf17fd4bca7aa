/*
 * Long-valued flag that reads its value by name, native__3, from JSON, a Bundle or
 * SharedPreferences, and falls back to the default from import__3 when the key is missing. It
 * writes values back through a SharedPreferences editor.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbbc;

import org.json.JSONObject;

public final class LongFlag extends zzbbc {
    /**
     * The first argument is ignored, so the base class always receives 1.
     */
    public LongFlag(int i, String name, Long defaultValue) {
        super(1, name, defaultValue,null);
    }

    @Override
    public final Object while__13(JSONObject json) {
        return Long.valueOf(json.optLong(native__3(), ((Long) import__3()).longValue()));
    }

    @Override
    public final Object while__12(Bundle bundle) {
        // Bundle keys carry a fixed prefix, e.g. a flag named x is looked up as
        // "com.google.android.gms.ads.flag.x".
        String key = "com.google.android.gms.ads.flag.".concat(native__3());
        return bundle.containsKey(key) ? Long.valueOf(bundle.getLong(key)) : (Long) import__3();
    }

    @Override
    public final Object while__11(SharedPreferences sharedPreferences) {
        return Long.valueOf(sharedPreferences.getLong(native__3(), ((Long) import__3()).longValue()));
    }

    @Override
    public final void while__14(SharedPreferences.Editor editor, Object value) {
        // The value must be a Long, otherwise the cast throws.
        editor.putLong(native__3(), ((Long) value).longValue());
    }
}
