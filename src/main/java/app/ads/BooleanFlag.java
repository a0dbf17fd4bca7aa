/*
 * A zzbbc flag of Boolean type that reads its value, keyed by native__3(), from a JSON object, a
 * Bundle or SharedPreferences. When the key is absent it falls back to the default from
 * import__3(). It writes values back through a SharedPreferences editor.
 */
package app.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzbbc;

import org.json.JSONObject;

public final class BooleanFlag
extends zzbbc {
    public BooleanFlag(int source, String key, Boolean defaultValue) {
        super(source, key, defaultValue, null);
    }

    @Override
    public final Object while__13(JSONObject json) {
        // optBoolean also returns the default when the stored value is neither a boolean nor a
        // string that reads as one.
        return json.optBoolean(this.native__3(), ((Boolean)this.import__3()).booleanValue());
    }

    @Override
    public final Object while__12(Bundle bundle) {
        // Bundle keys carry a fixed prefix, so a flag keyed x is looked up as
        // com.google.android.gms.ads.flag.x.
        if (bundle.containsKey("com.google.android.gms.ads.flag.".concat(this.native__3()))) {
            return bundle.getBoolean("com.google.android.gms.ads.flag.".concat(this.native__3()));
        }
        return (Boolean)this.import__3();
    }

    @Override
    public final Object while__11(SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean(this.native__3(), ((Boolean)this.import__3()).booleanValue());
    }

    @Override
    public final void while__14(SharedPreferences.Editor editor, Object object) {
        // A non-Boolean value throws ClassCastException here, and a null one throws
        // NullPointerException when it is unboxed.
        Boolean value = (Boolean)object;
        editor.putBoolean(this.native__3(), value.booleanValue());
    }
}
