package v4;

import android.content.Context;

import com.tencent.mmkv.MMKV;

/** Readies the app-wide key-value store (MMKV) once the app context exists. */
public class ContextInitializer {

    public static void initialize(Context context) {
        MMKV.initialize(context);
    }
}
