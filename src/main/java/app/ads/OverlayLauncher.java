/*
 * Opens an ad overlay in several steps. It takes the overlay source from the scheduler, marks the
 * web view, and reads the video player's state when the ad is video. It builds the overlay
 * parameters, notifies the listener, and passes an AdOverlayInfoParcel built from the request,
 * config and metadata to zzm.zza.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzm;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzj;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbik;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcvv;
import com.google.android.gms.internal.ads.zzddq;
import com.google.android.gms.internal.ads.zzden;
import com.google.android.gms.internal.ads.zzdey;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezk;
import com.google.android.gms.internal.ads.zzfaa;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;

public final class OverlayLauncher implements zzdey {

    public final Context context;
    public final zzbzz adConfig;
    public final zzfwb scheduler;
    public final zzezf adRequest;
    public final zzcfb adWebView;
    public final zzfaa adMetadata;
    public final zzbik videoPlayer;
    /**
     * Gates every use of videoPlayer; when it is false the player is never called.
     */
    public final boolean isVideo;

    public OverlayLauncher(Context context, zzbzz adConfig, zzfwb scheduler, zzezf adRequest, zzcfb adWebView, zzfaa adMetadata, boolean isVideo, zzbik videoPlayer) {
        this.context = context;
        this.adConfig = adConfig;
        this.scheduler = scheduler;
        this.adRequest = adRequest;
        this.adWebView = adWebView;
        this.adMetadata = adMetadata;
        this.videoPlayer = videoPlayer;
        this.isVideo = isVideo;
    }

    @Override
    public void while__4(boolean navigateBack, Context ctx, zzcvv listener) {
        // The scheduler's result is taken first and cast to zzddq, and overlay creation below
        // depends on it.
        zzddq adOverlay = (zzddq) zzfvr.double__4(this.scheduler);
        // long__3(true) runs on the web view before any parameters or the parcel are built.
        this.adWebView.long__3(true);

        // For a non-video ad these defaults go into the parameters unchanged: not started and
        // volume 0.0.
        boolean videoStarted = false;
        float videoVolume = 0.0F;

        if (this.isVideo) {
            videoStarted = this.videoPlayer.double__3(false);
        }

        // The result of zzt.zzp() is not used; the call only runs before zzs.zzE.
        zzt.zzp();
        boolean isAd = zzs.zzE(this.context);
        // The && short-circuits, so double__4 is called on the player only for video ads.
        boolean videoPlaying = this.isVideo && this.videoPlayer.double__4();

        if (this.isVideo) {
            videoVolume = this.videoPlayer.while__5();
        }

        // Arguments are positional: started, isAd, playing, volume, -1, navigateBack, the
        // request's short__2, false. A non-video ad gives (false, isAd, false, 0.0, -1,
        // navigateBack, short__2, false).
        zzj overlayParams = new zzj(videoStarted, isAd, videoPlaying, videoVolume, -1, navigateBack, this.adRequest.short__2, false);

        // The listener may be null. It is then skipped here and passed as null into the parcel.
        if (listener != null) {
            listener.zzf();
        }

        // The return value of zzt.zzi() is discarded, as with zzt.zzp() above.
        zzt.zzi();
        zzden overlay = adOverlay.this__3();
        zzcfb eventHandler = this.adWebView;
        zzezk requestInfo = this.adRequest.finally__3;

        // The web view is both the event handler argument and the view marked earlier. The final
        // true is passed straight to zzm.zza.
        zzm.zza(ctx, new AdOverlayInfoParcel(
                null,
                overlay,
                null,
                eventHandler,
                this.adRequest.throw__2,
                this.adConfig,
                this.adRequest.transient__2,
                overlayParams,
                requestInfo.double__3,
                requestInfo.while__4,
                this.adMetadata.char__4,
                listener
        ), true);
    }
}
