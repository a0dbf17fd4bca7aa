/*
 * Receives the result of an image load for a push message and turns it into a notification. All
 * three fields are passed unchanged to static FcmMessagingService methods: a load error shows the
 * notification with the default icon, and a usable bitmap shows it with that image.
 */
package app.push;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fcm.FcmMessagingService;

import java.util.HashMap;

import app.push2.PushMessage;

public class PushImageListener implements ImageListener {

    public final FcmMessagingService service;
    public final PushMessage message;
    public final HashMap extras;

    public PushImageListener(FcmMessagingService service, PushMessage message, HashMap extras) {

        this.service = service;
        this.message = message;
        this.extras = extras;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
        FcmMessagingService.showDefaultIconNotificationFor(service, message, extras);
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // 有时获取到的图片 不可用
        if (response != null && response.getBitmap() != null) {
            // The bitmap notification is posted on the main thread; when the container or its
            // bitmap is null, nothing is shown from this callback.
            APP.runOnMainThread(() -> FcmMessagingService.showBitmapNotificationFor(service, message, extras, response.getBitmap()));
        }
    }
}
