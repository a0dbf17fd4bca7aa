package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.zzf;

/**
 * Listener to receive In-App Message response from Google Play.
 */
@zzf
public interface InAppMessageResponseListener {

    /**
     * Called after receiving In-App Message response from Google Play.
     *
     * @param inAppMessageResult Result of getting the latest In-App Message.
     */
    @zzf
    void onInAppMessageResponse(@NonNull final InAppMessageResult inAppMessageResult);
}
