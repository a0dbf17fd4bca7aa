/*
 * Float-valued flag on top of zzbbc. Its value is read under the key from native__3, with the
 * Float from import__3 as the default, from a JSON object, a Bundle or SharedPreferences, and
 * written to a SharedPreferences editor.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbbc;

import org.json.JSONObject;

public final class FloatFlag extends zzbbc {

    public FloatFlag(int source, String key, Float defaultValue) {
        // The superclass receives 1 whatever source is given.
        super(1, key, defaultValue, null);
    }

    @Override
    public final Object while__13(JSONObject json) {
        // optDouble falls back to the default when the key is missing or not numeric, and the
        // double is narrowed to float.
        return (float) json.optDouble(this.native__3(), ((Float) this.import__3()).floatValue());
    }

    @Override
    public final Object while__12(Bundle bundle) {
        // Bundle keys carry a fixed prefix before the flag key; without that key the default is
        // returned.
        return bundle.containsKey("com.google.android.gms.ads.flag.".concat(this.native__3())) ? Float.valueOf(bundle.getFloat("com.google.android.gms.ads.flag.".concat(this.native__3()))) : (Float) this.import__3();
    }

    @Override
    public final Object while__11(SharedPreferences preferences) {
        return preferences.getFloat(this.native__3(), (Float) this.import__3());
    }

    @Override
    public final void while__14(SharedPreferences.Editor editor, Object value) {
        // The value must be a Float; a null value would throw when putFloat unboxes it.
        Float floatValue = (Float) value;
        editor.putFloat(this.native__3(), floatValue);
    }
}
