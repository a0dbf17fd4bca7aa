/*
 * Casts an audio device passed as Object to AudioDeviceInfo and hands it to the output's while__7
 * method, on API 23 and up.
 */
package app.ads;

import android.media.AudioDeviceInfo;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zzoz;

@RequiresApi(23)
public final class AudioDeviceHelper {
    @DoNotInline
    public static void setPreferredDevice(zzoz output, @Nullable Object audioDeviceInfo) {
        // A null argument casts cleanly; any other object that is not an AudioDeviceInfo throws
        // ClassCastException.
        output.while__7((AudioDeviceInfo) audioDeviceInfo);
    }
}
