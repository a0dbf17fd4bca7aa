/*
 * Forwards a SharedPreferences change to each zzbyb in the owner AdProvider's listener list. Each
 * listener is given its double__3 value, the preferences, the stored prefsName and the changed
 * key.
 */
package app.ads;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.zzbyb;

import java.util.Iterator;
import java.util.List;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final String prefsName;
    public final AdProvider owner;

    public PreferenceChangeListener(AdProvider owner, String prefsName) {
        this.owner = owner;
        this.prefsName = prefsName;
    }

    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Locking on the owner keeps the list steady during iteration against any code that also
        // synchronizes on it.
        synchronized(this.owner) {
            Iterator iterator = ((List<zzbyb>) AdProvider.getListeners(this.owner)).iterator();

            while(iterator.hasNext()) {
                zzbyb listener = (zzbyb)iterator.next();
                String name = this.prefsName;
                listener.while__4.while__4(listener.double__3, prefs, name, key);
            }

        }
    }
}
