/*
 * Hosts ad content in a WebView that the rest of the SDK drives through the zzcfb interface, while
 * the zzcfi client picked up in setWebViewClient carries most page traffic. The Java side talks to
 * the page by building JavaScript in while__5 and while__6 and sending it through runJavascript,
 * which uses evaluateJavascript when a probe finds it usable and javascript: URLs otherwise. The
 * destroyed flag is state shared by the load, evaluate, draw, measure, pause, resume and touch
 * paths, so once destroy sets it those paths stop doing work. onMeasure sizes the view from adSize
 * and, for one size kind, from a height held in fixedHeight. Timing ticks for creation, first load
 * and first show are recorded through adTimer.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzbr;
import com.google.android.gms.ads.internal.util.zzcb;
import com.google.android.gms.ads.internal.util.zzce;
import com.google.android.gms.ads.internal.util.zzci;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzm;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.common.util.Predicate;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.zzaqq;
import com.google.android.gms.internal.ads.zzatx;
import com.google.android.gms.internal.ads.zzavl;
import com.google.android.gms.internal.ads.zzawx;
import com.google.android.gms.internal.ads.zzbbc;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzbbs;
import com.google.android.gms.internal.ads.zzbbu;
import com.google.android.gms.internal.ads.zzbbz;
import com.google.android.gms.internal.ads.zzbca;
import com.google.android.gms.internal.ads.zzbcc;
import com.google.android.gms.internal.ads.zzbcm;
import com.google.android.gms.internal.ads.zzbeb;
import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbqy;
import com.google.android.gms.internal.ads.zzbzm;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzbzz;
import com.google.android.gms.internal.ads.zzcbr;
import com.google.android.gms.internal.ads.zzcdn;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcfi;
import com.google.android.gms.internal.ads.zzcfr;
import com.google.android.gms.internal.ads.zzcfx;
import com.google.android.gms.internal.ads.zzcga;
import com.google.android.gms.internal.ads.zzcgb;
import com.google.android.gms.internal.ads.zzcgh;
import com.google.android.gms.internal.ads.zzcgo;
import com.google.android.gms.internal.ads.zzcgp;
import com.google.android.gms.internal.ads.zzcgq;
import com.google.android.gms.internal.ads.zzdky;
import com.google.android.gms.internal.ads.zzdla;
import com.google.android.gms.internal.ads.zzdqc;
import com.google.android.gms.internal.ads.zzebc;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezi;
import com.google.android.gms.internal.ads.zzfen;
import com.google.android.gms.internal.ads.zzfgo;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DownloadListener and OnGlobalLayoutListener itself, so download links and layout
 * passes arrive here directly; many methods are synchronized on the instance because overlay,
 * asset and destroyed state is read and written from several callbacks.
 */
@ParametersAreNonnullByDefault
@SuppressLint("ViewConstructor")
@VisibleForTesting
public final class AdWebView extends WebView implements DownloadListener, ViewTreeObserver.OnGlobalLayoutListener, zzcfb {
    public static final int INITIAL_FLAG;
    /**
     * Primary overlay; visibility, reference-count and layout changes are forwarded to it only
     * while it is non-null, and char__6 falls back to pendingVisibility when it is null.
     */
    public zzl overlay;
    public zzfgo mediaInfo;
    public final String contentUrl;
    public final zza adHolder;
    public final zzbbz creationTick;
    public final zzci mraidHelper;
    public final zzawx eventLogger;
    public final zzbzz adConfig;
    public com.google.android.gms.ads.internal.zzl adManager;
    /**
     * Set once by destroy and never cleared; native__5 returns it, and every load and evaluate
     * override checks it before calling into WebView.
     */
    public boolean destroyed;
    public zzezf adRequest;
    public zzezi adRequestInfo;
    /**
     * Chooses the measuring path in onMeasure and feeds updateHardwareAcceleration; long__3 is the
     * method that changes it after construction.
     */
    public boolean isOverlay;
    public zzbeb adOverlayListener;
    /**
     * Holds the last value passed to char__6 while no overlay exists; this__3 exposes it so the
     * value is not lost.
     */
    public boolean pendingVisibility;
    public boolean adVisible;
    /**
     * Null means not yet known; runJavascript fills it on first use and then picks
     * evaluateJavascript when true or a javascript: URL when false.
     */
    public Boolean jsAvailable;
    /**
     * Counter moved up or down by double__7; nothing clamps it, so unmatched decrements take it
     * below zero, and long__4 reports only whether it is positive.
     */
    public int viewRefCount;
    public zzavl adInfo;
    /**
     * Guards markDestroyed so zzt.zzo().break__3 runs at most once, even when both switch__3 and
     * finalize reach it.
     */
    public boolean destroyRequested;
    /**
     * Created lazily by while__8; keys map to zzcdn assets, and releaseAssets releases each value
     * and drops the whole map.
     */
    public Map nativeAssets;
    /**
     * Records whether onAttachedToWindow has already called adClient.break__3 and default__3, so
     * attach does it once and detach repeats those calls only when it is set.
     */
    public boolean listenersRegistered;
    /**
     * True while enableHardwareLayer has applied layer type 1, false after disableHardwareLayer
     * has reset to type 0; lets each method skip a setLayerType call that would not change
     * anything.
     */
    public boolean hardwareAccelerated;
    public zzcfi adClient;
    public zzbed touchHandler;
    public zzl secondaryOverlay;
    /**
     * Together with fullSizeLogged, makes onMeasure send event codes 10001 and 10002 at most once
     * each per instance, although measuring runs many times.
     */
    public boolean tooSmallLogged = false;
    public boolean fullSizeLogged = false;
    public zzcgq adSize;
    public final String adUnitId;
    public final WindowManager windowManager;
    public final zzbca adTimer;
    /**
     * Null until finally__3 records the first load tick; the null check makes that tick a one-time
     * event, and showTick works the same way in zzX.
     */
    public zzbbz loadTick;
    public zzbbz showTick;
    public zzcfx videoController;
    public final zzcgp contextWrapper;
    /**
     * Read by the fluid-size branch of onMeasure and scaled by density there; -1 means use the
     * height from the measure spec, and the static getFixedHeight and setFixedHeight are its
     * accessors.
     */
    public int fixedHeight;
    public final DisplayMetrics displayMetrics;
    public final zzaqq gestureListener;
    public final zzbcm touchObserver;
    public final float density;
    public int layoutCode;
    public boolean interactive = true;
    /**
     * These four fields hold the sizes last reported to the page by updateSizeIfChanged; the
     * constructor seeds them with -1 so the first comparison always differs.
     */
    public int lastHeight;
    public int lastWidth;
    public int lastScreenHeight;
    public int lastScreenWidth;

    static {
        INITIAL_FLAG = 0;
    }

    /**
     * Applies the WebView settings, registers the JavaScript bridge and starts the creation tick
     * before any page can load; adClient is not set here, so methods that call adClient without a
     * null check depend on setWebViewClient having received a zzcfi first.
     */
    @VisibleForTesting
    public AdWebView(zzcgp contextWrapper, zzcgq adSize, String adUnitId, boolean isOverlay, boolean ignoredFlag, zzaqq gestureListener, zzbcm touchObserver, zzbzz adConfig,
                     zzbcc parentTicker, com.google.android.gms.ads.internal.zzl adManager, zza adHolder, zzawx eventLogger, zzezf adRequest, zzezi adRequestInfo) {
        super(contextWrapper);
        // Fixed to the empty string; default__3 is its only reader.
        contentUrl = "";
        lastHeight = -1;
        lastWidth = -1;
        lastScreenWidth = -1;
        lastScreenHeight = -1;
        this.contextWrapper = contextWrapper;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.isOverlay = isOverlay;
        this.gestureListener = gestureListener;
        this.touchObserver = touchObserver;
        this.adConfig = adConfig;
        this.adManager = adManager;
        this.adHolder = adHolder;
        // "window" is the Context.WINDOW_SERVICE name; display metrics come from this manager, and
        // density is cached for the dp arithmetic in onMeasure.
        windowManager = (WindowManager) getContext().getSystemService("window");
        zzt.zzp();
        displayMetrics = zzs.zzq(windowManager);
        density = displayMetrics.density;
        this.eventLogger = eventLogger;
        this.adRequest = adRequest;
        this.adRequestInfo = adRequestInfo;
        mraidHelper = new zzci(this.contextWrapper.while__4(), this, this, null);
        // Color 0 is fully transparent, so the host layout shows through wherever the page draws
        // nothing; boolean__3 and while__21 reapply it.
        setBackgroundColor(0);
        WebSettings webSettings = getSettings();
        webSettings.setAllowFileAccess(false);
        // Enabling JavaScript is wrapped because the call can throw NullPointerException; the view
        // is still built in that case, just without JavaScript.
        try {
            webSettings.setJavaScriptEnabled(true);
        } catch (NullPointerException e) {
            zzbzt.zzh("Unable to enable Javascript.", e);
        }

        webSettings.setSavePassword(false);
        // With multiple windows supported and automatic opening allowed, window.open calls from
        // page scripts are passed on to the WebView's chrome client instead of opening in place.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // setMixedContentMode only exists from API 21; flag c9 selects mode 1, which never allows
        // mixed content, otherwise mode 2, the compatibility mode.
        if (Build.VERSION.SDK_INT >= 21) {
            zzbbc mixedContentFlag = zzbbk.c9;
            if ((Boolean) zzba.zzc().while__4(mixedContentFlag)) {
                webSettings.setMixedContentMode(1);
            } else {
                webSettings.setMixedContentMode(2);
            }
        }
        // The user agent is built from the context and adConfig.b; the same adConfig.b string is
        // sent as "version" in the onshow and onhide events.
        String userAgentString = zzt.zzp().zzc(contextWrapper, adConfig.b);
        webSettings.setUserAgentString(userAgentString);
        zzt.zzp();
        Context context = getContext();
        zzcb.zza(context, new zzm(webSettings, context));
        // Together with setAllowFileAccess(false) above, pages loaded from file URLs cannot read
        // other files or other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Media may start without a user gesture, so ad video can play automatically.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // The view is its own DownloadListener, so every download request ends in onDownloadStart.
        setDownloadListener(this);
        // Picks the layer type from isOverlay, adSize and adRequest as they stand now; long__3
        // reruns this when the overlay state changes.
        updateHardwareAcceleration();
        // Exposes the bridge under the name googleAdsJsInterface; the content-height script in
        // onMeasure calls window.googleAdsJsInterface.notify and falls back to a hidden iframe
        // when that call throws.
        addJavascriptInterface(new zzcgb(this, new zzcga(this)), "googleAdsJsInterface");
        // Removes any interfaces registered under these two names, so page scripts cannot reach
        // objects exposed under them.
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        // Runs before adTimer is assigned, so the null check inside turns this call into a no-op
        // at this point.
        unregisterTracking();
        // The timer is labelled "make_wv" and tagged with the ad unit id so its ticks can be
        // matched to this view.
        adTimer = new zzbca(new zzbcc(true, "make_wv", this.adUnitId));
        adTimer.while__6().while__5(null);
        // "gqi" is attached only when flag R0 is on and the request info carries a double__3
        // value; break__3 later returns that same value.
        if (((Boolean) zzba.zzc().while__4(zzbbk.R0)).booleanValue() && this.adRequestInfo != null && this.adRequestInfo.double__3 != null) {
            adTimer.while__6().while__6("gqi", this.adRequestInfo.double__3);
        }
        adTimer.while__6();
        // The creation tick is taken right after timer setup and stored as "native:view_create";
        // reportOnHide, public__5 and zzX measure later events against it.
        creationTick = zzbcc.import__3();
        adTimer.while__4("native:view_create", creationTick);
        loadTick = null;
        showTick = null;
        zzce.zza().zzb(contextWrapper);
        zzt.zzo().return__3();
    }

    /**
     * After release the map is dropped, so import__3 returns null for every key; with no map yet,
     * only the null assignment runs.
     */
    private final synchronized void releaseAssets() {
        if (nativeAssets != null) {
            for (zzcdn asset : (Collection<zzcdn>) nativeAssets.values()) {
                asset.release();
            }
        }
        nativeAssets = null;
    }

    /**
     * Reads the shared value from zzt.zzo() first, so the probe runs only when nothing is known
     * yet; the probe evaluates an empty function and treats IllegalStateException as "not
     * available". It goes through the overriding evaluateJavascript, which on a destroyed view
     * returns without throwing, so the probe then records true.
     */
    private final synchronized void checkJavascriptAvailable() {
        this.jsAvailable = zzt.zzo().goto__4();
        if (this.jsAvailable == null) {
            // Probe once whether evaluateJavascript can be used on this WebView.
            try {
                evaluateJavascript("(function(){})()", null);
                setJsAvailable(true);
            } catch (IllegalStateException e) {
                setJsAvailable(false);
            }
        }
    }

    /**
     * Stores the value under the instance lock, then publishes it through zzt.zzo().while__7
     * outside the lock so later probes can read it there.
     */
    @VisibleForTesting
    public final void setJsAvailable(Boolean bool) {
        synchronized (this) {
            this.jsAvailable = bool;
        }
        zzt.zzo().while__7(bool);
    }

    /**
     * Hands adTimer's ticker to the tracker returned by zzt.zzo().native__3(); does nothing when
     * either is null. Called from the constructor and from destroy.
     */
    private final void unregisterTracking() {
        if (adTimer != null) {
            zzbcc ticker = adTimer.while__6();
            zzbbs tracker = zzt.zzo().native__3();
            if (tracker != null) {
                tracker.while__7(ticker);
            }
        }
    }

    /**
     * Calls super.loadUrl directly, because destroy sets destroyed before calling this and the
     * overriding loadUrl would then ignore the request; any Throwable is caught and reported so
     * destroy does not fail here.
     */
    private final synchronized void loadBlankPage(String str) {
        try {
            super.loadUrl("about:blank");
        } catch (Throwable th) {
            zzt.zzo().double__3(th, "AdWebViewImpl.loadUrlUnsafe");
            zzbzt.zzk("Could not call loadUrl in destroy(). ", th);
        }
    }

    /**
     * Covers a view that was never destroyed: runs the registration removal, asset release and
     * markDestroyed steps of teardown, and super.finalize still runs in the finally block if any
     * of them throws.
     */
    @Override
    public final void finalize() throws Throwable {
        try {
            synchronized (this) {
                if (!destroyed) {
                    adClient.volatile__2();
                    zzt.zzy().double__4(this);
                    releaseAssets();
                    markDestroyed();
                }
            }
        } finally {
            super.finalize();
        }
    }

    /**
     * Sends onAdVisibilityChanged with isVisible "1" when visible is true and "0" otherwise.
     */
    private final void notifyVisibilityChanged(boolean visible) {
        Map map = new HashMap<String, String>();
        map.put("isVisible", true != visible ? "0" : "1");
        while__4("onAdVisibilityChanged", map);
    }

    @VisibleForTesting
    public final synchronized Boolean getJsAvailable() {
        return this.jsAvailable;
    }

    /**
     * Checks destroyed under the same lock before delegating to the loadUrl override, which checks
     * again and catches load failures.
     */
    public final synchronized void loadUrlIfAlive(String str) {
        if (!native__5()) {
            loadUrl(str);
        } else {
            zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
        }
    }

    /**
     * Applies layer type 1, the software layer, only when the flag says it is not yet in place.
     */
    private final synchronized void enableHardwareLayer() {
        if (!hardwareAccelerated) {
            setLayerType(1, null);
        }
        this.hardwareAccelerated = true;
    }

    /**
     * Resets to layer type 0, no layer, only when the flag says type 1 is in place.
     */
    private final synchronized void disableHardwareLayer() {
        if (hardwareAccelerated) {
            setLayerType(0, null);
        }
        this.hardwareAccelerated = false;
    }

    /**
     * Layer type 1 is applied only when adRequest is non-null and its v field is true; every other
     * case, overlay or not, ends with layer type 0.
     */
    private final synchronized void updateHardwareAcceleration() {
        if (adRequest == null || !adRequest.v) {
            if (isOverlay || adSize.native__3()) {
                zzbzt.zze("Enabling hardware acceleration on an overlay.");
                disableHardwareLayer();
                return;
            }

            zzbzt.zze("Enabling hardware acceleration on an AdView.");
            disableHardwareLayer();
            return;
        }

        zzbzt.zze("Disabling hardware acceleration on an overlay.");
        enableHardwareLayer();
    }

    /**
     * Records the "aeh2" event against creationTick; shared by public__5 and throws__3 so both
     * hide paths report it.
     */
    private final void reportOnHide() {
        zzbbu.while__4(adTimer.while__6(), creationTick, "aeh2");
    }

    /**
     * Called by switch__3 and finalize; the flag keeps zzt.zzo().break__3 to one call per
     * instance.
     */
    private final synchronized void markDestroyed() {
        if (!destroyRequested) {
            destroyRequested = true;
            zzt.zzo().break__3();
        }
    }


    @Override
    public final void abstract__2() {
        mraidHelper.zzb();
    }

    @Override
    public final void boolean__3() {
        setBackgroundColor(0);
    }

    /**
     * With an overlay present the value and adClient.else__4() go straight to overlay.zzx;
     * otherwise the value is kept in pendingVisibility for this__3.
     */
    @Override
    public final synchronized void char__6(boolean z) {
        if (overlay != null) {
            overlay.zzx(adClient.else__4(), z);
        } else {
            pendingVisibility = z;
        }
    }

    /**
     * Without a touchObserver, returns zzfvr.while__9(null) instead of null.
     */
    @Override
    public final zzfwb continue__2() {
        return touchObserver == null ? zzfvr.while__9(null) : touchObserver.while__4();
    }

    /**
     * The steps before the destroyed check run on every call, so repeated calls still drop the
     * overlay and references; only the first call removes the view through zzt.zzy().double__4,
     * releases assets and starts final destruction. With flag y8 on, the view only loads
     * about:blank; otherwise switch__3 posts the WebView destroy.
     */
    @Override
    public final synchronized void destroy() {
        unregisterTracking();
        mraidHelper.zza();
        if (overlay != null) {
            // The overlay gets zzb and then zzl before the reference is dropped, so no later call
            // can reach an overlay that has been torn down.
            overlay.zzb();
            overlay.zzl();
            overlay = null;
        }
        mediaInfo = null;
        adClient.volatile__2();
        adInfo = null;
        adManager = null;
        setOnClickListener(null);
        setOnTouchListener(null);
        if (!destroyed) {
            zzt.zzy().double__4(this);
            releaseAssets();
            // From here on every load override ignores requests, which is why loadBlankPage calls
            // super.loadUrl directly.
            destroyed = true;
            if (((Boolean) zzba.zzc().while__4(zzbbk.y8)).booleanValue()) {
                zze.zza("Initiating WebView self destruct sequence in 3...");
                zze.zza("Loading blank page in WebView, 2...");
                loadBlankPage("about:blank");
            } else {
                zze.zza("Destroying the WebView immediately...");
                switch__3();
            }
        }
    }

    @Override
    public final void else__5(boolean z) {
        this.adClient.this__3(z);
    }

    /**
     * When destroyed, a given callback receives null at once, so code waiting for a result gets an
     * answer instead of waiting forever.
     */
    @Override
    public final synchronized void evaluateJavascript(String str, ValueCallback<String> valueCallback) {
        if (native__5()) {
            zzbzt.zzl("#004 The webview is destroyed. Ignoring action.", null);
            if (valueCallback != null) {
                valueCallback.onReceiveValue(null);
            }
        } else {
            super.evaluateJavascript(str, valueCallback);
        }
    }

    /**
     * The null check makes the "native:view_load" tick a one-time record, however often this is
     * called.
     */
    @Override
    public final void finally__3() {
        if (loadTick == null) {
            adTimer.while__6();
            loadTick = zzbcc.import__3();
            adTimer.while__4("native:view_load", loadTick);
        }
    }

    @Override
    public final void import__6(String str, zzbii handler) {
        if (adClient != null) {
            adClient.while__10(str, handler);
        }
    }

    // Reports the current size to the page and returns whether the view's own size changed.
    public final boolean updateSizeIfChanged() {
        // Only runs when adClient.else__4() or goto__4() is true; otherwise it returns false and
        // leaves the last* fields untouched. Sizes come from the display metrics, and the screen
        // size comes from zzs.zzM for the activity when it has a window, else equals the display
        // size.
        boolean clientActive = adClient.else__4();
        boolean z = false;
        if (clientActive || adClient.goto__4()) {
            zzay.zzb();
            int widthDp = zzbzm.double__6(displayMetrics, displayMetrics.widthPixels);
            zzay.zzb();
            int heightDp = zzbzm.double__6(displayMetrics, displayMetrics.heightPixels);
            Activity activity = contextWrapper.while__4();
            int screenWidthDp;
            int screenHeightDp;
            if (activity == null || activity.getWindow() == null) {
                screenWidthDp = widthDp;
                screenHeightDp = heightDp;
            } else {
                zzt.zzp();
                int[] screenSize = zzs.zzM(activity);
                zzay.zzb();
                screenWidthDp = zzbzm.double__6(displayMetrics, screenSize[0]);
                zzay.zzb();
                screenHeightDp = zzbzm.double__6(displayMetrics, screenSize[1]);
            }
            // Example: on the first call every last* field is -1, so the values are stored, sent
            // to the page and true is returned. If only the screen values differ on a later call,
            // the page is still told, but the result is false because sizeChanged compares width
            // and height only.
            if (!(lastWidth == widthDp && lastHeight == heightDp && lastScreenWidth == screenWidthDp && lastScreenHeight == screenHeightDp)) {
                boolean sizeChanged = lastWidth != widthDp || lastHeight != heightDp;
                lastWidth = widthDp;
                lastHeight = heightDp;
                lastScreenWidth = screenWidthDp;
                lastScreenHeight = screenHeightDp;
                // The page also receives the display density and the default display's rotation
                // along with the four sizes.
                new zzbqy(this, "").while__7(widthDp, heightDp, screenWidthDp, screenHeightDp, displayMetrics.density, windowManager.getDefaultDisplay().getRotation());
                z = sizeChanged;
            }
        }
        return z;
    }

    @Override
    public final synchronized void loadData(String str, String str2, String str3) {
        if (!native__5()) {
            super.loadData(str, str2, str3);
        } else {
            zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
        }
    }

    @Override
    public final synchronized void loadDataWithBaseURL(String str, String str2, String str3, String str4, String str5) {
        if (!native__5()) {
            super.loadDataWithBaseURL(str, str2, str3, str4, str5);
        } else {
            zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
        }
    }

    /**
     * Throwable is caught so a failing WebView load is reported through zzt.zzo().double__3
     * instead of reaching the caller.
     */
    @Override
    public final synchronized void loadUrl(String str) {
        if (!native__5()) {
            try {
                super.loadUrl(str);
            } catch (Throwable th) {
                zzt.zzo().double__3(th, "AdWebViewImpl.loadUrl");
                zzbzt.zzk("Could not call loadUrl. ", th);
            }
        } else {
            zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
        }
    }

    /**
     * Updates isOverlay, recomputes the layer type, and on a real change tells the page "expanded"
     * or "default" through zzbqy.import__3, unless flag throw__2 is on and adSize.native__3() is
     * true.
     */
    @Override
    public final synchronized void long__3(boolean z) {
        boolean z2 = isOverlay;
        this.isOverlay = z;
        updateHardwareAcceleration();
        if (z != z2) {
            if (!((Boolean) zzba.zzc().while__4(zzbbk.throw__2)).booleanValue() || !adSize.native__3()) {
                new zzbqy(this, "").import__3(true != z ? "default" : "expanded");
            }
        }
    }

    @Override
    public final void onAdClicked() {
        if (adClient != null) {
            adClient.onAdClicked();
        }
    }

    /**
     * Registration through adClient.break__3 and default__3 happens once, guarded by
     * listenersRegistered; the page then hears true when the client's goto__4() is true, else the
     * stored adVisible.
     */
    @Override
    public final synchronized void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!native__5()) {
            mraidHelper.zzc();
        }
        boolean z = adVisible;
        if (adClient != null && adClient.goto__4()) {
            if (!listenersRegistered) {
                adClient.break__3();
                adClient.default__3();
                listenersRegistered = true;
            }
            updateSizeIfChanged();
            z = true;
        }
        notifyVisibilityChanged(z);
    }

    /**
     * Detach undoes registration only while the view tree observer is still alive, and always
     * reports visibility false after leaving the lock.
     */
    @Override
    public final void onDetachedFromWindow() {
        synchronized (this) {
            if (!native__5()) {
                mraidHelper.zzd();
            }
            super.onDetachedFromWindow();
            if (listenersRegistered && adClient != null && adClient.goto__4() && getViewTreeObserver() != null && getViewTreeObserver().isAlive()) {
                adClient.break__3();
                adClient.default__3();
                listenersRegistered = false;
            }
        }
        notifyVisibilityChanged(false);
    }

    /**
     * Hands the URL and mimetype to an ACTION_VIEW intent through zzs.zzP; with no Activity able
     * to handle it, only a message is written.
     */
    @Override
    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse(str), str4);
            zzt.zzp();
            zzs.zzP(getContext(), intent);
        } catch (ActivityNotFoundException e) {
            zzbzt.zze("Couldn't find an Activity to view url/mimetype: " + str + " / " + str4);
        }
    }

    /**
     * Draws nothing once destroyed, and on API 21 skips a hardware-accelerated canvas while the
     * view is not attached to a window.
     */
    @Override
    @TargetApi(21)
    public final void onDraw(Canvas canvas) {
        if (!native__5() && (Build.VERSION.SDK_INT != 21 || !canvas.isHardwareAccelerated() || isAttachedToWindow())) {
            super.onDraw(canvas);
        }
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent motionEvent) {
        // Axis 9 is vertical scroll, axis 10 horizontal, and action 8 is ACTION_SCROLL. Example: a
        // wheel step up gives a positive vertical value; at the top of the page
        // canScrollVertically(-1) is false, so false is returned and the event can go to a parent.
        float axisValue = motionEvent.getAxisValue(9);
        float axisValue2 = motionEvent.getAxisValue(10);
        // Scroll events this view cannot consume are not handled here.
        if (motionEvent.getActionMasked() == 8 && ((axisValue > 0.0f && !canScrollVertically(-1)) || (axisValue < 0.0f && !canScrollVertically(1)) || (axisValue2 > 0.0f && !canScrollHorizontally(-1)) || (axisValue2 < 0.0f && !canScrollHorizontally(1)))) {
            return false;
        }
        return super.onGenericMotionEvent(motionEvent);
    }

    /**
     * The overlay's zzm runs only when the view's own width or height changed, not on every layout
     * pass.
     */
    @Override
    public final void onGlobalLayout() {
        boolean updateSizeIfChanged = updateSizeIfChanged();
        zzl overlay = goto__4();
        if (overlay != null && updateSizeIfChanged) {
            overlay.zzm();
        }
    }

    /**
     * Branches are tried in order: destroyed gives 0x0; edit mode, overlay or adSize.while__6()
     * measure as a plain WebView; then import__3, public__4 (aspect ratio), double__3 (content
     * height), native__3 (full display) and finally a fixed size. Because isOverlay is checked
     * first, native__3 sizes reach the full-display branch only when not an overlay.
     */
    @Override
    @SuppressLint("DrawAllocation")
    public final synchronized void onMeasure(int i, int i2) {
        if (native__5()) {
            setMeasuredDimension(0, 0);
        } else if (isInEditMode() || isOverlay || adSize.while__6()) {
            super.onMeasure(i, i2);
        } else if (adSize.import__3()) {
            super.onMeasure(i, i2);
        } else if (adSize.public__4()) {
            if (((Boolean) zzba.zzc().while__4(zzbbk.I2)).booleanValue()) {
                super.onMeasure(i, i2);
                return;
            }
            zzcfx controller = zzq();
            // A missing controller or a ratio of 0 falls back to default measuring, which also
            // keeps the divisions below away from zero.
            float aspectRatio = controller != null ? controller.zze() : 0.0f;
            if (aspectRatio == 0.0f) {
                super.onMeasure(i, i2);
                return;
            }
            int size = View.MeasureSpec.getSize(i);
            int size2 = View.MeasureSpec.getSize(i2);
            // Fit the video's aspect ratio into the available size.
            float fittedWidth = size2 * aspectRatio;
            int fittedHeight = (int) (size / aspectRatio);
            // Example: width 400, height 0, ratio 1.6 gives fittedHeight 250 and width min(400,
            // 400), so 400x250.
            if (size2 == 0 && fittedHeight != 0) {
                setMeasuredDimension(Math.min((int) (fittedHeight * aspectRatio), size), fittedHeight);
                return;
            }
            // Example: width 400, height 300, ratio 1.6 gives targetWidth 480 and fittedHeight
            // 250, so min(480, 400) by min(250, 300) is 400x250. With width 0 instead,
            // fittedHeight becomes 300 and maxWidth 480, giving 480x300.
            int targetWidth = (int) fittedWidth;
            int maxWidth = size;
            if (size == 0 && targetWidth != 0) {
                fittedHeight = (int) (targetWidth / aspectRatio);
                maxWidth = targetWidth;
            }
            setMeasuredDimension(Math.min(targetWidth, maxWidth), Math.min(fittedHeight, size2));
        } else if (adSize.double__3()) {
            if (((Boolean) zzba.zzc().while__4(zzbbk.O2)).booleanValue()) {
                super.onMeasure(i, i2);
                return;
            }
            // The handler for "/contentHeight" is registered and the script run on every measure;
            // the script reports the document's offsetHeight through googleAdsJsInterface.notify
            // or, when that throws, a hidden iframe with id afma-notify-fluid. This measure uses
            // fixedHeight as currently stored.
            double__6("/contentHeight", new ContentHeightHandler(this));
            runJavascript("(function() {  var height = -1;  if (document.body) {    height = document.body.offsetHeight;  } else if (document.documentElement) {    height = document.documentElement.offsetHeight;  }  var url = 'gmsg://mobileads.google.com/contentHeight?';  url += 'height=' + height;  try {    window.googleAdsJsInterface.notify(url);  } catch (e) {    var frame = document.getElementById('afma-notify-fluid');    if (!frame) {      frame = document.createElement('IFRAME');      frame.id = 'afma-notify-fluid';      frame.style.display = 'none';      var body = document.body || document.documentElement;      body.appendChild(frame);    }    frame.src = url;  }})();");
            int size3 = View.MeasureSpec.getSize(i2);
            // Example: fixedHeight 90 at density 2.5 gives a measured height of 225 pixels; only
            // -1 falls back to the spec height.
            setMeasuredDimension(View.MeasureSpec.getSize(i), fixedHeight != -1 ? (int) (fixedHeight * displayMetrics.density) : size3);
        } else if (adSize.native__3()) {
            // Takes the full display size in pixels regardless of the measure spec.
            setMeasuredDimension(displayMetrics.widthPixels, displayMetrics.heightPixels);
        } else {
            int i10;
            int i11;
            int mode = View.MeasureSpec.getMode(i);
            int size4 = View.MeasureSpec.getSize(i);
            int mode2 = View.MeasureSpec.getMode(i2);
            int size5 = View.MeasureSpec.getSize(i2);
            // Integer.MIN_VALUE is AT_MOST and 1073741824 is EXACTLY; both cap the space, while
            // UNSPECIFIED leaves it at Integer.MAX_VALUE so that axis never counts as too small.
            if (mode == Integer.MIN_VALUE || mode == 1073741824) {
                i10 = size4;
            } else {
                i10 = Integer.MAX_VALUE;
            }
            if (mode2 == Integer.MIN_VALUE || mode2 == 1073741824) {
                i11 = size5;
            } else {
                i11 = Integer.MAX_VALUE;
            }
            // The ad needs import__3 by double__3 pixels; it does not fit if either is larger than
            // the limit. With flag m4 on, both sides are compared again after dividing by density,
            // and passing both clears the result.
            boolean z = adSize.import__3 > i10 || adSize.double__3 > i11;
            if (((Boolean) zzba.zzc().while__4(zzbbk.m4)).booleanValue()) {
                if (adSize.import__3 / density <= i10 / density && adSize.double__3 / density <= i11 / density) {
                    z = false;
                }
            }
            if (z) {
                // Example: density 2, ad 640x100, space 600x400 gives "Needs 320x50 dp, but only
                // has 300x200 dp."
                zzbzt.zzj("Not enough space to show ad. Needs " + ((int) (((float) adSize.import__3) / density)) + "x" + ((int) (adSize.double__3 / density)) + " dp, but only has " + ((int) (((float) size4) / density)) + "x" + ((int) (((float) size5) / density)) + " dp.");
                // A view set to GONE (8) keeps that state; otherwise it becomes INVISIBLE (4)
                // while too small and VISIBLE (0) when it fits.
                if (getVisibility() != 8) {
                    setVisibility(4);
                }
                setMeasuredDimension(0, 0);
                if (!tooSmallLogged) {
                    eventLogger.while__6(10001);
                    tooSmallLogged = true;
                    return;
                }
                return;
            }
            if (getVisibility() != 8) {
                setVisibility(0);
            }
            if (!fullSizeLogged) {
                eventLogger.while__6(10002);
                fullSizeLogged = true;
            }
            setMeasuredDimension(adSize.import__3, adSize.double__3);
        }
    }

    /**
     * Skipped once destroyed, and exceptions from the WebView are caught so pausing never throws;
     * onResume and stopLoading below follow the same rule.
     */
    @Override
    public final void onPause() {
        if (!native__5()) {
            try {
                super.onPause();
            } catch (Exception e) {
                zzbzt.zzh("Could not pause webview.", e);
            }
        }
    }

    @Override
    public final void onResume() {
        if (!native__5()) {
            try {
                super.onResume();
            } catch (Exception e) {
                zzbzt.zzh("Could not resume webview.", e);
            }
        }
    }

    /**
     * Events go to gestureListener and touchObserver unless adClient.goto__4() is true and
     * char__4() false, in which case touchHandler receives them. Once destroyed, the event is
     * reported as not handled.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (!adClient.goto__4() || adClient.char__4()) {
            if (gestureListener != null) {
                gestureListener.while__6(motionEvent);
            }
            if (touchObserver != null) {
                touchObserver.while__5(motionEvent);
            }
        } else {
            synchronized (this) {
                if (touchHandler != null) {
                    touchHandler.while__4(motionEvent);
                }
            }
        }
        return !native__5() && super.onTouchEvent(motionEvent);
    }

    /**
     * A close type of 0 also records "aebb2"; every type then records "aeh2", stores close_type on
     * the ticker and sends onhide with closetype and version.
     */
    @Override
    public final void public__5(int i) {
        if (i == 0) {
            zzbbu.while__4(adTimer.while__6(), creationTick, "aebb2");
        }
        reportOnHide();
        adTimer.while__6();
        adTimer.while__6().while__6("close_type", String.valueOf(i));
        HashMap hashMap = new HashMap(2);
        hashMap.put("closetype", String.valueOf(i));
        hashMap.put("version", adConfig.b);
        while__4("onhide", hashMap);
    }

    /**
     * Same onhide event as public__5 but with no close type, carrying only the version.
     */
    @Override
    public final void throws__3() {
        reportOnHide();
        HashMap hashMap = new HashMap(1);
        hashMap.put("version", adConfig.b);
        while__4("onhide", hashMap);
    }

    @Override
    public final void import__4(int height) {

    }

    /**
     * Only a zzcfi is stored as adClient; any other client is installed on the WebView but leaves
     * adClient as it was.
     */
    @Override
    public final void setWebViewClient(WebViewClient webViewClient) {
        super.setWebViewClient(webViewClient);
        if (webViewClient instanceof zzcfi) {
            adClient = (zzcfi) webViewClient;
        }
    }

    @Override
    public final void stopLoading() {
        if (!native__5()) {
            try {
                super.stopLoading();
            } catch (Exception e) {
                zzbzt.zzh("Could not stop loading webview.", e);
            }
        }
    }

    /**
     * Marks destruction requested and posts a DestroyRunnable to zzs.zza, so the remaining work
     * runs in a later step instead of inside this call.
     */
    @Override
    public final synchronized void switch__3() {
        zze.zza("Destroying WebView!");
        markDestroyed();
        zzs.zza.post(new DestroyRunnable(this));
    }

    /**
     * The first controller stored wins; later ones are rejected with a message.
     */
    @Override
    public final synchronized void while__7(zzcfx controller) {
        if (videoController != null) {
            zzbzt.zzg("Attempt to create multiple AdWebViewVideoControllers.");
        } else {
            videoController = controller;
        }
    }

    @Override
    public final Context zzE() {
        return contextWrapper.double__3();
    }

    /**
     * Show ticks are recorded only on the first call, but onshow with the version is sent on every
     * call.
     */
    @Override
    public final void zzX() {
        if (showTick == null) {
            zzbbu.while__4(adTimer.while__6(), creationTick, "aes2");
            adTimer.while__6();
            showTick = zzbcc.import__3();
            adTimer.while__4("native:view_show", showTick);
        }
        HashMap hashMap = new HashMap(1);
        hashMap.put("version", adConfig.b);
        while__4("onshow", hashMap);
    }

    @Override
    public final void zzY() {
        throw null;
    }

    @Override
    public final synchronized void zzbj() {
        if (adManager != null) {
            adManager.zzbj();
        }
    }

    @Override
    public final synchronized void zzbk() {
        if (adManager != null) {
            adManager.zzbk();
        }
    }

    public final zzcfi getAdClient() {
        return this.adClient;
    }

    @Override
    public final void zzr() {
        if (adClient != null) {
            adClient.zzr();
        }
    }

    @Override
    public final void zzs() {
        if (adClient != null) {
            adClient.zzs();
        }
    }

    @Override
    public final void while__6(String str, String str2) {
        // Builds "name(args);": while__6("f", "{}") sends "f({});". The builder capacity is the
        // two lengths plus 3 for the parentheses and semicolon.
        runJavascript(new StringBuilder((String.valueOf(str).length() + 3) + String.valueOf(str2).length()).append(str).append("(").append(str2).append(");").toString());
    }

    @Override
    public final int zzh() {
        return getMeasuredWidth();
    }

    @Override
    public final zza zzj() {
        return adHolder;
    }

    @Override
    public final zzbbz zzk() {
        return creationTick;
    }

    @Override
    public final zzbca zzm() {
        return adTimer;
    }

    @Override
    public final zzbzz zzn() {
        return adConfig;
    }

    @Override
    public final zzcbr zzo() {
        return null;
    }

    @Override
    public final synchronized zzcfx zzq() {
        return videoController;
    }

    @Override
    public final Activity zzi() {
        return contextWrapper.while__4();
    }

    @Override
    public final void zzu() {
        zzl overlay = goto__4();
        if (overlay != null) {
            overlay.zzd();
        }
    }

    @Override
    public final synchronized void zzw() {
        // The listener is posted to zzs.zza inside a zzdky, so it runs in a later step instead of
        // under this lock.
        if (adOverlayListener != null) {
            zzs.zza.post(new zzdky((zzdla) adOverlayListener));
        }
    }

    @Override
    public final void zzz(boolean z) {
        adClient.goto__5(false);
    }

    @Override
    public final boolean private__2() {
        return false;
    }

    /**
     * Builds a script that defines window.MRAID_ENV as a getter returning version, sdk and
     * sdkVersion, passes it with str2 to zzcgh.while__4, and loads the result as UTF-8 HTML with
     * str as base URL. If the JSON cannot be built, null goes into the array instead.
     */
    @Override
    public final synchronized void while__20(String str, String str2, String str3) {
        String format;
        if (!native__5()) {
            String[] strArr = new String[1];
            String str4 = (String) zzba.zzc().while__4(zzbbk.super__2);
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("version", str4);
                jSONObject.put("sdk", "Google Mobile Ads");
                jSONObject.put("sdkVersion", "12.4.51-000");
                format = new StringBuilder(String.valueOf(jSONObject.toString()).length() + 69).append("<script>Object.defineProperty(window,'MRAID_ENV',{get:function(){return ").append(jSONObject.toString()).append("}});</script>").toString();
            } catch (JSONException e) {
                zzbzt.zzk("Unable to build MRAID_ENV", e);
                format = null;
            }
            strArr[0] = format;
            super.loadDataWithBaseURL(str, zzcgh.while__4(str2, strArr), "text/html", "UTF-8", null);
            return;
        }
        zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
    }

    /**
     * Destroys the view, then logs a zzcfr built from the two arguments and event code 10003;
     * always returns true.
     */
    @Override
    public final boolean while__22(boolean z, int i) {
        destroy();
        eventLogger.while__5(new zzcfr(z, i));
        eventLogger.while__6(10003);
        return true;
    }

    @Override
    public final synchronized String break__3() {
        return adRequestInfo != null ? adRequestInfo.double__3 : null;
    }

    @Override
    public final void while__29(zzatx visibilityEvent) {
        // adVisible is stored under the lock so a later attach reports the same value; the page is
        // told at once.
        synchronized (this) {
            this.adVisible = visibilityEvent.this__3;
        }
        notifyVisibilityChanged(visibilityEvent.this__3);
    }

    @Override
    public final synchronized void double__5(zzl secondaryOverlay) {
        this.secondaryOverlay = secondaryOverlay;
    }

    @Override
    public final synchronized void while__12(zzl overlay) {
        this.overlay = overlay;
    }

    @Override
    public final synchronized zzl zzM() {
        return secondaryOverlay;
    }

    @Override
    public final synchronized void while__15(zzbed touchHandler) {
        this.touchHandler = touchHandler;
    }

    @Override
    public final synchronized zzbed else__4() {
        return this.touchHandler;
    }

    @Override
    public final synchronized void while__14(zzbeb listener) {
        this.adOverlayListener = listener;
    }

    @Override
    public final synchronized void native__4(boolean z) {
        this.interactive = z;
    }

    @Override
    public final synchronized boolean extends__3() {
        return isOverlay;
    }

    @Override
    public final synchronized zzl goto__4() {
        return overlay;
    }

    @Override
    public final synchronized boolean return__3() {
        return interactive;
    }

    @Override
    public final void zza(String str) {
        throw null;
    }

    /**
     * Parameters become JSON through zzay.zzb().while__14; if that fails the event is dropped
     * rather than sent without parameters.
     */
    @Override
    public final void while__4(String str, Map map) {
        JSONObject jSONObject;
        try {
            jSONObject = zzay.zzb().while__14(map);
        } catch (JSONException e) {
            zzbzt.zzj("Could not convert parameters to JSON.");
            return;
        }
        while__5(str, jSONObject);
    }

    @Override
    public final void double__3(String str, JSONObject jSONObject) {
        // Calls a page function by name with the JSON as argument, bypassing AFMA_ReceiveMessage.
        while__6(str, jSONObject.toString());
    }

    /**
     * A null object becomes {}. Example: ("onshow", {"version":"v"}) sends
     * "(window.AFMA_ReceiveMessage || function() {})('onshow',{"version":"v"});"; the fallback
     * empty function means a page without a receiver does not throw.
     */
    @Override
    public final void while__5(String str, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String jSONObject2 = jSONObject.toString();
        StringBuilder stringBuilder = new StringBuilder(((String.valueOf(str).length() + 33) + String.valueOf(jSONObject2).length()));
        stringBuilder.append("(window.AFMA_ReceiveMessage || function() {})('").append(str).append("',").append(jSONObject2).append(");");
        String stringBuilder2 = stringBuilder.toString();
        zzbzt.zze(new StringBuilder(String.valueOf(stringBuilder2).length() + 37).append("Dispatching AFMA event: ").append(stringBuilder2).toString());
        runJavascript(stringBuilder2);
    }

    /**
     * Example: calls with true, true, false, false give 1, 2, 1, 0; the last one tells the overlay
     * through zzD. Any later false also triggers it while the count stays at or below zero.
     */
    @Override
    public final synchronized void double__7(boolean z) {
        int i = viewRefCount;
        if (z) {
            viewRefCount = i + 1;
        } else {
            viewRefCount = i - 1;
        }
        if (viewRefCount <= 0 && overlay != null) {
            overlay.zzD();
        }
    }

    @Override
    public final synchronized void while__18(zzfgo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    @Override
    public final synchronized zzfgo void__3() {
        return mediaInfo;
    }

    @Override
    public final zzezf public__4() {
        return adRequest;
    }

    /**
     * A second asset under the same key replaces the earlier entry in the map.
     */
    @Override
    public final synchronized void while__8(String str, zzcdn asset) {
        if (nativeAssets == null) {
            nativeAssets = new HashMap();
        }
        nativeAssets.put(str, asset);
    }

    @Override
    public final synchronized zzcdn import__3(String str) {
        return nativeAssets == null ? null : (zzcdn) nativeAssets.get(str);
    }

    /**
     * Where PlatformVersion.goto__4() is false, a javascript: URL is always used. Otherwise the
     * probe runs once if needed, after which jsAvailable is set and decides between
     * evaluateJavascript and a javascript: URL.
     */
    public final void runJavascript(String str) {
        if (PlatformVersion.goto__4()) {
            if (getJsAvailable() == null) {
                checkJavascriptAvailable();
            }
            if (getJsAvailable().booleanValue()) {
                evaluateJavascriptIfAlive(str, null);
                return;
            }
            loadUrlIfAlive("javascript:".concat(str));
            return;
        }
        loadUrlIfAlive("javascript:".concat(str));
    }

    /**
     * Checks destroyed under the lock before calling the evaluateJavascript override, which checks
     * again.
     */
    public final synchronized void evaluateJavascriptIfAlive(String str, ValueCallback<String> valueCallback) {
        if (!native__5()) {
            evaluateJavascript(str, null);
        } else {
            zzbzt.zzj("#004 The webview is destroyed. Ignoring action.");
        }
    }

    @Override
    public final void double__6(String str, zzbii handler) {
        if (adClient != null) {
            adClient.native__3(str, handler);
        }
    }

    @Override
    public final WebViewClient import__5() {
        return adClient;
    }

    @Override
    public final void static__3() {
        throw null;
    }

    @Override
    public final void native__3(int i) {
    }

    @Override
    public final void while__23(int i) {
    }

    @Override
    public final void while__25(zzbr util, zzebc store, zzdqc reporter, zzfen tracker, String str, String str2, int i) {
        adClient.while__15(util, store, reporter, tracker, str, str2, 14);
    }

    @Override
    public final zzcgo zzN() {
        return adClient;
    }

    @Override
    public final void while__26(boolean i, int i2, boolean i3) {
        adClient.while__16(i, i2, i3);
    }

    @Override
    public final void while__27(boolean i, int i2, String str, boolean i3) {
        adClient.while__18(i, i2, str, i3);
    }

    @Override
    public final void while__28(boolean i, int i2, String str, String str2, boolean i3) {
        adClient.while__19(i, i2, str, str2, i3);
    }

    @Override
    public final void while__9(boolean z, long j) {
        // Sends onCacheAccessComplete with success as "1" or "0" and the duration as a decimal
        // string.
        Map map = new HashMap(2);
        map.put("success", true != z ? "0" : "1");
        map.put("duration", Long.toString(j));
        while__4("onCacheAccessComplete", map);
    }

    @Override
    public final void while__24(zzc launchInfo, boolean z) {
        adClient.while__14(launchInfo, z);
    }

    @Override
    public final synchronized void double__8(int i) {
        layoutCode = i;
    }

    @Override
    public final synchronized int zzf() {
        return layoutCode;
    }

    /**
     * Static accessor for fixedHeight, the value the content-height branch of onMeasure uses.
     */
    public static int getFixedHeight(AdWebView adView) {
        return adView.fixedHeight;
    }

    public static void setFixedHeight(AdWebView adView, int i) {
        adView.fixedHeight = i;
    }

    /**
     * Gives code outside the class a way to reach WebView.destroy, which the override of destroy
     * otherwise hides.
     */
    public static void invokeSuperDestroy(AdWebView adView) {
        adView.super$destroy();
    }

    @Override
    public final int zzg() {
        return getMeasuredHeight();
    }

    private void super$destroy() {
        super.destroy();
    }

    @Override
    public final synchronized String package__3() {
        return adUnitId;
    }

    @Override
    public final void while__19(String str, Predicate predicate) {
        if (adClient != null) {
            adClient.double__3(str, predicate);
        }
    }

    @Override
    public final synchronized zzavl char__4() {
        return this.adInfo;
    }

    @Override
    public final synchronized void while__13(zzavl adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public final zzaqq while__10() {
        return gestureListener;
    }

    @Override
    public final synchronized String default__3() {
        return contentUrl;
    }

    @Override
    public final synchronized void while__21(boolean z) {
        // true also restores the transparent background; the value goes to the overlay through zzA
        // when one exists.
        if (z) {
            setBackgroundColor(0);
        }
        if (overlay != null) {
            overlay.zzA(z);
        }
    }

    @Override
    public final synchronized void char__5(int i) {
        if (overlay != null) {
            overlay.zzz(i);
        }
    }

    @Override
    public final synchronized boolean this__3() {
        return pendingVisibility;
    }

    @Override
    public final synchronized boolean long__4() {
        return viewRefCount > 0;
    }

    @Override
    public final WebView double__4() {
        return this;
    }

    @Override
    public final void while__17(zzezf adRequest, zzezi adRequestInfo) {
        // Only stores the new request objects; the layer type chosen from adRequest is recomputed
        // on the next long__3, not here.
        this.adRequest = adRequest;
        this.adRequestInfo = adRequestInfo;
    }

    @Override
    public final void while__11(Context context) {
        // Swaps the base context and hands the wrapper's new activity to mraidHelper so it tracks
        // the current activity.
        contextWrapper.setBaseContext(context);
        mraidHelper.zze(contextWrapper.while__4());
    }

    @Override
    public final synchronized zzcgq zzO() {
        return adSize;
    }

    @Override
    public final synchronized boolean native__5() {
        return destroyed;
    }

    @Override
    public final View zzF() {
        return this;
    }

    @Override
    public final zzezi zzP() {
        return adRequestInfo;
    }

    @Override
    public final synchronized void while__16(zzcgq adSize) {
        // requestLayout makes onMeasure run again with the new size.
        this.adSize = adSize;
        requestLayout();
    }
}
