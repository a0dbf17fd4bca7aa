/*
 * Adapts zzbed calls onto a zzdiy handler and the container it was made with. Touch events go to
 * the handler's onTouch, zzc may send a click on the container, and the two JSON methods return
 * the handler's zzo and zzp results unchanged.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzdhy;
import com.google.android.gms.internal.ads.zzdiy;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class TouchClickForwarder implements zzbed {
    public final zzdiy clickHandler;
    public final ViewGroup container;

    public TouchClickForwarder(zzdiy clickHandler, ViewGroup container) {
        this.clickHandler = clickHandler;
        this.container = container;
    }

    @Override
    public final void while__4(MotionEvent event) {
        // No view is given, so only the event reaches onTouch.
        clickHandler.onTouch(null, event);
    }

    // Performs a click on the container once any of the known keys has a value.
    @Override
    public final void zzc() {
        List<String> clickKeys = zzdhy.p;
        Map<String, ?> attributes = clickHandler.zzm();
        // A null attribute map means no click.
        if (attributes == null) {
            return;
        }
        for (String identifier : clickKeys) {
            // Returns right after the first key with a value, so each call clicks at most once;
            // for example, if only the second key has a value, that key triggers the one click.
            if (attributes.get(identifier) != null) {
                clickHandler.onClick(container);
                return;
            }
        }
    }

    @Override
    public final JSONObject zza() {
        return clickHandler.zzo();
    }

    @Override
    public final JSONObject zzb() {
        return clickHandler.zzp();
    }
}
