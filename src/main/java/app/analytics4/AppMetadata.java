/*
 * Keeps one app's metadata on the store it was built with: identifier strings, version and package
 * names, two boolean switches, a three-state measurement switch, timestamps, counters and an event
 * list. Every getter and setter first calls store.native__3().char__4() and is marked with the
 * androidx @WorkerThread annotation. Setters feed one shared changed flag. Each setter compares
 * the old and new value and can only raise the flag; clearChanged is the one method that lowers
 * it. Two identifier setters turn empty strings into null, the bundle index wraps to zero past the
 * int range, and the event list is copied when it is stored.
 */
package app.analytics4;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzg;
import com.google.android.gms.measurement.internal.zzge;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable app-scoped metadata that records whether any of its values changed.
 */
public final class AppMetadata {
    /**
     * Shared by every method through its native__3().char__4() call; incrementBundleIndex also
     * logs through its double__3() chain.
     */
    public final zzge store;
    /**
     * Fixed at construction, checked by Preconditions.double__3, and passed to zzeu.while__9 when
     * the bundle index overflow is logged.
     */
    public final String appId;

    /**
     * Sticky dirty flag for the whole record. Setters only ever set it to true, by |= or by direct
     * assignment. Writing a new value and then the old one back therefore still leaves it true
     * until clearChanged. Assigning the public fields directly bypasses it entirely.
     */
    public boolean changed;

    public String appInstanceId;
    public String gmpAppId;
    public String appVersion;

    public String deviceId;

    public String appName;
    public String appBuildId;
    public String appPackageName;

    public String firebaseInstanceId;

    public boolean adIdEnabled;

    public boolean analyticsEnabled;

    public long firstOpenTime;
    public long lastOpenTime;
    public String installerPackage;
    /**
     * Set without bounds other than non-negativity by setBundleIndex; incrementBundleIndex wraps
     * it to 0 once the next value would pass 2147483647.
     */
    public long bundleIndex;
    public long lastPauseTime;

    public long sessionTimeout;
    public long dataCollectionTime;
    public long backoffTime;
    public long sessionStartTime;

    public long sessionCount;
    public long totalTime;
    public long lastActivityTime;
    public long eventCount;
    public long installTime;
    public long uploadTime;
    public long lastLogTime;
    /**
     * Raw List. setEventList stores a private copy, but getEventList returns this stored list
     * itself, so edits made through that reference do not raise changed.
     */
    public List eventList;
    /**
     * Three states (null, TRUE, FALSE); setMeasurementEnabled compares them with zzg.while__4 just
     * as the string setters do.
     */
    public Boolean measurementEnabled;

    /**
     * The store is assigned before it is handed to Preconditions.checkNotNull, then appId goes to
     * Preconditions.double__3. The changed flag starts false and every other field keeps its Java
     * default of null, 0 or false.
     */
    @WorkerThread
    public AppMetadata(zzge store, String appId) {
        this.store = store;
        Preconditions.checkNotNull(store);
        Preconditions.double__3(appId);
        this.appId = appId;
        this.store.native__3().char__4();
    }

    @WorkerThread
    public final long getBundleIndex() {
        this.store.native__3().char__4();
        return this.bundleIndex;
    }

    @WorkerThread
    public final long getSessionStartTime() {
        this.store.native__3().char__4();
        return this.sessionStartTime;
    }

    @WorkerThread
    public final void setLastOpenTime(long paramLong) {
        this.store.native__3().char__4();
        // The |= keeps an earlier true. With changed false and lastOpenTime 100, setting 200 makes
        // it true. With changed already true, setting 100 again leaves it true rather than
        // clearing it. All long setters below follow this pattern.
        this.changed |= this.lastOpenTime != paramLong;
        this.lastOpenTime = paramLong;
    }

    @WorkerThread
    public final void setLastLogTime(long paramLong) {
        this.store.native__3().char__4();
        this.changed |= this.lastLogTime != paramLong;
        this.lastLogTime = paramLong;
    }

    @WorkerThread
    public final long getUploadTime() {
        this.store.native__3().char__4();
        return this.uploadTime;
    }

    @WorkerThread
    public final long getSessionTimeout() {
        this.store.native__3().char__4();
        return this.sessionTimeout;
    }

    @Nullable
    @WorkerThread
    public final String getDeviceId() {
        this.store.native__3().char__4();
        return this.deviceId;
    }

    @Nullable
    @WorkerThread
    public final String getAppPackageName() {
        this.store.native__3().char__4();
        return this.appPackageName;
    }

    @WorkerThread
    public final void setInstallTime(long paramLong) {
        this.store.native__3().char__4();
        this.changed |= this.installTime != paramLong;
        this.installTime = paramLong;
    }

    @WorkerThread
    public final long getSessionCount() {
        this.store.native__3().char__4();
        return this.sessionCount;
    }

    @WorkerThread
    public final long getEventCount() {
        this.store.native__3().char__4();
        return this.eventCount;
    }

    @WorkerThread
    public final void setSessionStartTime(long paramLong) {
        this.store.native__3().char__4();
        this.changed |= this.sessionStartTime != paramLong;
        this.sessionStartTime = paramLong;
    }

    @Nullable
    @WorkerThread
    public final String getInstallerPackage() {
        this.store.native__3().char__4();
        return this.installerPackage;
    }

    @Nullable
    @WorkerThread
    public final String getGmpAppId() {
        this.store.native__3().char__4();
        return this.gmpAppId;
    }

    @Nullable
    @WorkerThread
    public final List getEventList() {
        this.store.native__3().char__4();
        return this.eventList;
    }

    @Nullable
    @WorkerThread
    public final String getAppBuildId() {
        this.store.native__3().char__4();
        return this.appBuildId;
    }

    @Nullable
    @WorkerThread
    public final String consumeInstallerPackage() {
        // Reads the value before clearing it through setInstallerPackage(null), so the old value
        // is returned and changed is raised when zzg.while__4 reports the old value and null as
        // different.
        this.store.native__3().char__4();
        String str = this.installerPackage;
        setInstallerPackage(null);
        return str;
    }

    @WorkerThread
    public final void setSessionTimeout(long paramLong) {
        this.store.native__3().char__4();
        this.changed |= this.sessionTimeout != paramLong;
        this.sessionTimeout = paramLong;
    }

    @WorkerThread
    public final void clearChanged() {
        // Only place changed becomes false; callers that check isChanged after a round of setters
        // must call this to start a new round.
        this.store.native__3().char__4();
        this.changed = false;
    }

    @WorkerThread
    public final long getLastOpenTime() {
        this.store.native__3().char__4();
        return this.lastOpenTime;
    }

    @WorkerThread
    public final long getFirstOpenTime() {
        this.store.native__3().char__4();
        return this.firstOpenTime;
    }

    @WorkerThread
    public final String getAppId() {
        this.store.native__3().char__4();
        return this.appId;
    }

    /**
     * The sum is taken in long arithmetic, so it cannot overflow before the test. Any result above
     * 2147483647 (Integer.MAX_VALUE) is logged with the app id and replaced by 0. For example,
     * 2147483647 becomes 0 while 41 becomes 42. changed is set to true in every case, unlike the
     * compare-first setters.
     */
    @WorkerThread
    public final void incrementBundleIndex() {
        this.store.native__3().char__4();
        long l = 1L + this.bundleIndex;
        long l2 = l;
        if (l > 2147483647L) {
            this.store.double__3().finally__3().while__5("Bundle index overflow. appId", zzeu.while__9(this.appId));
            l2 = 0L;
        }
        this.changed = true;
        this.bundleIndex = l2;
    }

    @WorkerThread
    public final void setFirstOpenTime(long paramLong) {
        this.store.native__3().char__4();
        this.changed |= this.firstOpenTime != paramLong;
        this.firstOpenTime = paramLong;
    }

    /**
     * Unlike incrementBundleIndex, this checks its argument: it works out paramLong >= 0 and
     * passes the result to Preconditions.while__4 before touching the store or any field.
     */
    @WorkerThread
    public final void setBundleIndex(long paramLong) {
        boolean bool;
        if (paramLong >= 0L) {
            bool = true;
        } else {
            bool = false;
        }
        Preconditions.while__4(bool);
        this.store.native__3().char__4();
        this.changed |= this.bundleIndex != paramLong;
        this.bundleIndex = paramLong;
    }

    @Nullable
    @WorkerThread
    public final Boolean getMeasurementEnabled() {
        this.store.native__3().char__4();
        return this.measurementEnabled;
    }

    @WorkerThread
    public final void setUploadTime(long paramLong) {
        this.store.native__3().char__4();
        this.changed |= this.uploadTime != paramLong;
        this.uploadTime = paramLong;
    }

    @Nullable
    @WorkerThread
    public final String getFirebaseInstanceId() {
        this.store.native__3().char__4();
        return this.firebaseInstanceId;
    }

    @WorkerThread
    public final void setSessionCount(long paramLong) {
        this.store.native__3().char__4();
        this.changed |= this.sessionCount != paramLong;
        this.sessionCount = paramLong;
    }

    @WorkerThread
    public final long getInstallTime() {
        this.store.native__3().char__4();
        return this.installTime;
    }

    @Nullable
    @WorkerThread
    public final String getAppVersion() {
        this.store.native__3().char__4();
        return this.appVersion;
    }

    @WorkerThread
    public final void setEventCount(long paramLong) {
        this.store.native__3().char__4();
        this.changed |= this.eventCount != paramLong;
        this.eventCount = paramLong;
    }

    @Nullable
    @WorkerThread
    public final String getAppInstanceId() {
        this.store.native__3().char__4();
        return this.appInstanceId;
    }

    @Nullable
    @WorkerThread
    public final String getAppName() {
        this.store.native__3().char__4();
        return this.appName;
    }

    @WorkerThread
    public final long getTotalTime() {
        this.store.native__3().char__4();
        return this.totalTime;
    }

    @WorkerThread
    public final void setDeviceId(@Nullable String paramString) {
        this.store.native__3().char__4();
        // TextUtils.isEmpty is true for null and for a zero-length string, so both are stored as
        // null here. setAppVersion and the other string setters keep an empty string exactly as
        // given.
        if (true == TextUtils.isEmpty(paramString)) {
            paramString = null;
        }
        // changed is raised only when zzg.while__4 returns false for the old and new value; the
        // same call guards every nullable setter below.
        this.changed |= !zzg.while__4(this.deviceId, paramString);
        this.deviceId = paramString;
    }

    /**
     * Reads no field: after the usual store call it returns the constant 0 whatever the record
     * holds.
     */
    @WorkerThread
    public final long getZeroValue() {
        this.store.native__3().char__4();
        return 0L;
    }

    @WorkerThread
    public final void setAppVersion(@Nullable String paramString) {
        this.store.native__3().char__4();
        this.changed |= !zzg.while__4(this.appVersion, paramString);
        this.appVersion = paramString;
    }

    @WorkerThread
    public final void setBackoffTime(long paramLong) {
        this.store.native__3().char__4();
        this.changed |= this.backoffTime != paramLong;
        this.backoffTime = paramLong;
    }

    @WorkerThread
    public final void setAdIdEnabled(boolean paramBoolean) {
        this.store.native__3().char__4();
        // Boolean setters use the same != test as the long setters, so only an actual flip raises
        // changed.
        this.changed |= this.adIdEnabled != paramBoolean;
        this.adIdEnabled = paramBoolean;
    }

    @WorkerThread
    public final void setInstallerPackage(@Nullable String paramString) {
        this.store.native__3().char__4();
        // Splitting the old flag into a local gives the same result as the |= form used by the
        // other setters.
        boolean bool = this.changed;
        this.changed = (bool | !zzg.while__4(this.installerPackage, paramString));
        this.installerPackage = paramString;
    }

    @WorkerThread
    public final void setAppName(@Nullable String paramString) {
        this.store.native__3().char__4();
        this.changed |= !zzg.while__4(this.appName, paramString);
        this.appName = paramString;
    }

    @WorkerThread
    public final void setGmpAppId(@Nullable String paramString) {
        this.store.native__3().char__4();
        this.changed |= !zzg.while__4(this.gmpAppId, paramString);
        this.gmpAppId = paramString;
    }

    @WorkerThread
    public final void setTotalTime(long paramLong) {
        this.store.native__3().char__4();
        this.changed |= this.totalTime != paramLong;
        this.totalTime = paramLong;
    }

    @WorkerThread
    public final void setAppPackageName(@Nullable String paramString) {
        this.store.native__3().char__4();
        this.changed |= !zzg.while__4(this.appPackageName, paramString);
        this.appPackageName = paramString;
    }

    @WorkerThread
    public final void setAppBuildId(@Nullable String paramString) {
        this.store.native__3().char__4();
        this.changed |= !zzg.while__4(this.appBuildId, paramString);
        this.appBuildId = paramString;
    }

    @WorkerThread
    public final long getLastActivityTime() {
        this.store.native__3().char__4();
        return this.lastActivityTime;
    }

    @WorkerThread
    public final long getLastLogTime() {
        this.store.native__3().char__4();
        return this.lastLogTime;
    }

    @WorkerThread
    public final void setAppInstanceId(@Nullable String paramString) {
        this.store.native__3().char__4();
        // Same empty-to-null folding as setDeviceId, so an empty id and a missing id are never
        // told apart.
        if (true == TextUtils.isEmpty(paramString)) {
            paramString = null;
        }
        this.changed |= !zzg.while__4(this.appInstanceId, paramString);
        this.appInstanceId = paramString;
    }

    @WorkerThread
    public final void setLastActivityTime(long paramLong) {
        this.store.native__3().char__4();
        this.changed |= this.lastActivityTime != paramLong;
        this.lastActivityTime = paramLong;
    }

    @WorkerThread
    public final void setLastPauseTime(long paramLong) {
        this.store.native__3().char__4();
        this.changed |= this.lastPauseTime != paramLong;
        this.lastPauseTime = paramLong;
    }

    @WorkerThread
    public final long getLastPauseTime() {
        this.store.native__3().char__4();
        return this.lastPauseTime;
    }

    @WorkerThread
    public final void setFirebaseInstanceId(@Nullable String paramString) {
        this.store.native__3().char__4();
        this.changed |= !zzg.while__4(this.firebaseInstanceId, paramString);
        this.firebaseInstanceId = paramString;
    }

    @WorkerThread
    public final long getDataCollectionTime() {
        this.store.native__3().char__4();
        return this.dataCollectionTime;
    }

    @WorkerThread
    public final long getBackoffTime() {
        this.store.native__3().char__4();
        return this.backoffTime;
    }

    @WorkerThread
    public final void setAnalyticsEnabled(boolean paramBoolean) {
        this.store.native__3().char__4();
        this.changed |= this.analyticsEnabled != paramBoolean;
        this.analyticsEnabled = paramBoolean;
    }

    @WorkerThread
    public final boolean getAnalyticsEnabled() {
        this.store.native__3().char__4();
        return this.analyticsEnabled;
    }

    @WorkerThread
    public final boolean getAdIdEnabled() {
        this.store.native__3().char__4();
        return this.adIdEnabled;
    }

    @WorkerThread
    public final boolean isChanged() {
        this.store.native__3().char__4();
        return this.changed;
    }

    @WorkerThread
    public final void setDataCollectionTime(long paramLong) {
        this.store.native__3().char__4();
        this.changed |= this.dataCollectionTime != paramLong;
        this.dataCollectionTime = paramLong;
    }

    @WorkerThread
    public final void setMeasurementEnabled(@Nullable Boolean paramBoolean) {
        this.store.native__3().char__4();
        boolean bool = this.changed;
        this.changed = (bool | !zzg.while__4(this.measurementEnabled, paramBoolean));
        this.measurementEnabled = paramBoolean;
    }

    @WorkerThread
    public final void setEventList(@Nullable List paramList) {
        this.store.native__3().char__4();
        // Nothing happens unless zzg.while__4 returns false for the old and new lists. In that
        // case changed is set to true. A non-null list is copied into a new ArrayList, so later
        // edits to the caller's list are not seen here. A null argument stores null.
        if (!zzg.while__4(this.eventList, paramList)) {
            boolean bool = true;
            this.changed = bool;
            if (paramList != null)
                this.eventList = new ArrayList(paramList);
            else
                this.eventList = null;
        }
    }
}
