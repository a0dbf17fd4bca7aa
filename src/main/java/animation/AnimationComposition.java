/*
 * Holds one loaded animation's data, set in one step by init: canvas bounds, start and end frame,
 * frame rate, the top-level layers as a list and by id, precomp layer lists by reference id,
 * images, font characters, fonts and markers. Getters hand these objects out as stored. Lookups
 * such as getLayerById, getPrecompLayers and getMarker search them, so init must run before those,
 * hasImages or toString. Warnings and a performance tracker travel with the data. The nested
 * Factory forwards each call to CompositionFactory and returns either the loaded value or a
 * cancellable listener handle.
 */
package animation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;

import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import io.InputSource2;
import layers.Layer2;
import log.Logger2;
import model.FontAsset;
import model.FontCharacter;
import model.Marker;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AnimationComposition {
    /**
     * Tracker switched by setTrackingEnabled; it is separate from the performanceTrackingEnabled
     * flag below.
     */
    public final PerformanceTracker performanceTracker = new PerformanceTracker();
    /**
     * A set, so a warning added twice is kept once, although addWarning logs it on each call.
     */
    public final HashSet<String> warningMessages = new HashSet<>();
    public SparseArrayCompat<FontCharacter> characters;
    public Rect bounds;

    public float endFrame;
    public Map<String, List<Layer2>> precomps;
    public boolean performanceTrackingEnabled;
    public float frameRate;
    public Map<String, ImageAsset> images;
    public List<Marker> markers;

    public Map<String, FontAsset> fonts;
    public List<Layer2> layers;

    /**
     * Changed only by addWarningCount; addWarning leaves it alone, so it need not match the number
     * of stored messages.
     */
    public int warningCount = 0;

    public LongSparseArray<Layer2> layersById;
    public float startFrame;

    public PerformanceTracker getPerformanceTracker() {
        return this.performanceTracker;
    }

    public Map<String, FontAsset> getFonts() {
        return this.fonts;
    }

    /**
     * Switches the tracker itself, whereas setPerformanceTrackingEnabled only sets the flag read
     * by isPerformanceTrackingEnabled.
     */
    public void setTrackingEnabled(boolean z) {
        this.performanceTracker.setEnabled(z);
    }

    public float getFrameRate() {
        return this.frameRate;
    }

    public Map<String, ImageAsset> getImages() {
        return this.images;
    }

    /**
     * Frames divided by frame rate, times 1000, cut to a whole number by the long cast: 45 frames
     * at 30 fps gives 1500, and 1 frame at 60 fps gives 16.666, cut to 16.
     */
    public float getDurationMs() {
        return (long) ((((float) getDurationFrames()) / this.frameRate) * 1000.0f);
    }

    public List<Layer2> getLayers() {
        return this.layers;
    }

    /**
     * Length of the frame range: startFrame 10 and endFrame 70 give 60 frames.
     */
    public float getDurationFrames() {
        return this.endFrame - this.startFrame;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public float getEndFrame() {
        return this.endFrame;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public float getStartFrame() {
        return this.startFrame;
    }

    /**
     * Returns a fresh list on each call, so callers may change it without touching the stored set;
     * the order follows the HashSet and is not fixed.
     */
    public ArrayList<String> getWarningMessages() {
        return new ArrayList<>(Arrays.asList(this.warningMessages.toArray(new String[this.warningMessages.size()])));
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean isPerformanceTrackingEnabled() {
        return this.performanceTrackingEnabled;
    }

    public List<Marker> getMarkers() {
        return this.markers;
    }

    /**
     * Needs init first, since images is null until then.
     */
    public boolean hasImages() {
        return !this.images.isEmpty();
    }

    @Override
    public String toString() {
        // Concatenates each top-level layer's description, indented by one tab.
        StringBuilder t = new StringBuilder("LottieComposition:\n");
        for (Layer2 layer : this.layers) {
            t.append(layer.describe("\t"));
        }
        return t.toString();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int getWarningCount() {
        return warningCount;
    }

    /**
     * Stores every argument by reference, so later changes the caller makes to these collections
     * show up here; nothing is checked or copied.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void init(Rect bounds2, float startFrame, float endFrame, float frameRate, List<Layer2> layers, LongSparseArray<Layer2> layerMap, Map<String, List<Layer2>> precomps, Map<String, ImageAsset> images, SparseArrayCompat<FontCharacter> characters, Map<String, FontAsset> fonts, List<Marker> markers) {
        this.bounds = bounds2;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.frameRate = frameRate;
        this.layers = layers;
        this.layersById = layerMap;
        this.precomps = precomps;
        this.images = images;
        this.characters = characters;
        this.fonts = fonts;
        this.markers = markers;
    }

    public SparseArrayCompat<FontCharacter> getCharacters() {
        return this.characters;
    }

    /**
     * Looks up the layer list for a precomp reference id; returns null when the id has no entry.
     */
    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public List<Layer2> getPrecompLayers(String refId) {
        return this.precomps.get(refId);
    }

    /**
     * Linear scan that returns the first marker whose matchesName accepts the name, or null when
     * none does.
     */
    @Nullable
    public Marker getMarker(String markerName) {
        this.markers.size();
        for (int i = 0; i < this.markers.size(); i++) {
            Marker marker = this.markers.get(i);
            if (marker.matchesName(markerName)) {
                return marker;
            }
        }
        return null;
    }

    /**
     * Logs the warning and records it in the set; the warning count stays the same.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void addWarning(String warning) {
        Logger2.warning(warning);
        this.warningMessages.add(warning);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void setPerformanceTrackingEnabled(boolean enabled) {
        this.performanceTrackingEnabled = enabled;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public void addWarningCount(int amount) {
        this.warningCount += amount;
    }

    /**
     * Returns null when no layer has this id.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Layer2 getLayerById(long id) {
        return this.layersById.get(id);
    }

    public Rect getBounds() {
        return this.bounds;
    }

    /**
     * Thin wrappers over CompositionFactory. The Sync methods block the calling thread and return
     * the loaded value, which may be null. The other methods start a load and return a handle
     * whose cancel stops the result from reaching the listener.
     */
    @Deprecated
    public static class Factory {
        @Deprecated
        @WorkerThread
        @Nullable
        public static AnimationComposition fromAssetSync(Context context, String fileName) {
            return CompositionFactory.fromAssetSync(context, fileName).getValue();
        }

        @Deprecated
        public static Cancellable fromAsset(Context context, String fileName, CompositionListener loadedListener) {
            CancellableListener cancellableListener = new CancellableListener(loadedListener);
            CompositionFactory.fromAsset(context, fileName).addListener(cancellableListener);
            return cancellableListener;
        }

        /**
         * Bridges a ResultCallback to a CompositionListener and also serves as the returned
         * Cancellable handle.
         */
        public static final class CancellableListener implements ResultCallback<AnimationComposition>, Cancellable {
            public boolean cancelled;
            public final CompositionListener listener;

            public CancellableListener(CompositionListener listener2) {
                this.cancelled = false;
                this.listener = listener2;
            }

            @Override
            public void onResult(AnimationComposition composition) {
                // Once cancel has been called, results are dropped instead of forwarded.
                if (!this.cancelled) {
                    this.listener.onResult(composition);
                }
            }

            /**
             * Only sets the flag; nothing is passed to CompositionFactory, so only delivery of the
             * result is stopped.
             */
            @Override
            public void cancel() {
                this.cancelled = true;
            }
        }

        @Deprecated
        public static Cancellable fromRawRes(Context context, @RawRes int rawRes, CompositionListener loadedListener) {
            CancellableListener cancellableListener = new CancellableListener(loadedListener);
            CompositionFactory.fromRawRes(context, rawRes).addListener(cancellableListener);
            return cancellableListener;
        }

        @Deprecated
        public static Cancellable fromInputStream(InputStream inputStream, CompositionListener loadedListener) {
            CancellableListener cancellableListener = new CancellableListener(loadedListener);
            CompositionFactory.fromInputStream(inputStream, null).addListener(cancellableListener);
            return cancellableListener;
        }

        @Deprecated
        public static Cancellable fromJsonString(String json, CompositionListener loadedListener) {
            CancellableListener cancellableListener = new CancellableListener(loadedListener);
            CompositionFactory.fromJsonString(json, null).addListener(cancellableListener);
            return cancellableListener;
        }

        @Deprecated
        @WorkerThread
        @Nullable
        public static AnimationComposition fromInputStreamSync(InputStream inputStream) {
            return CompositionFactory.fromInputStreamSync(inputStream, null).getValue();
        }

        @Deprecated
        @WorkerThread
        @Nullable
        public static AnimationComposition fromInputStreamSyncClosing(InputStream inputStream, boolean close) {
            // The close flag only decides whether a warning is logged; the stream is passed on the
            // same way in both cases.
            if (close) {
                Logger2.warning("Lottie now auto-closes input stream!");
            }
            return CompositionFactory.fromInputStreamSync(inputStream, null).getValue();
        }

        @Deprecated
        public static Cancellable fromFileSource(InputSource2 inputSource, CompositionListener loadedListener) {
            CancellableListener cancellableListener = new CancellableListener(loadedListener);
            CompositionFactory.fromFileSource(inputSource, null).addListener(cancellableListener);
            return cancellableListener;
        }

        @Deprecated
        @WorkerThread
        @Nullable
        public static AnimationComposition fromJsonSync(Resources resources, JSONObject json) {
            return CompositionFactory.fromJsonSync(json, null).getValue();
        }

        @Deprecated
        @WorkerThread
        @Nullable
        public static AnimationComposition fromJsonStringSync(String json) {
            return CompositionFactory.fromJsonStringSync(json, null).getValue();
        }

        @Deprecated
        @WorkerThread
        @Nullable
        public static AnimationComposition fromFileSourceSync(InputSource2 inputSource) throws IOException {
            return CompositionFactory.fromFileSourceSync(inputSource, null).getValue();
        }
    }
}
