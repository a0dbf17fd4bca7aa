/*
 * Forwards AudioTrack stream events to the zzpw owner held in an AudioTrackHolder. Events from any
 * track other than the one zzpw.while__22 returns for that owner are ignored. For the matching
 * track, both data requests and teardown call zzb() on the object from zzpw.double__7, but only
 * when that object is non-null and zzpw.import__4 holds.
 */
package app.ads;

import android.media.AudioTrack;

import com.google.android.gms.internal.ads.zzpw;

public final class AudioStreamCallback extends AudioTrack.StreamEventCallback {
    public final AudioTrackHolder holder;
    public final zzpw adManager;

    public AudioStreamCallback(AudioTrackHolder audioTrackHolder, zzpw currentSession) {
        this.holder = audioTrackHolder;
        this.adManager = currentSession;
    }

    @Override
    public final void onDataRequest(AudioTrack track, int sizeInFrames) {
        // Only react to events of the track the holder currently owns.
        if (!track.equals(zzpw.while__22(this.holder.owner))) {
            return;
        }
        // The owner is read from the holder on every event, so reassigning holder.owner redirects
        // later events without a new callback.
        zzpw owner = this.holder.owner;
        // The null check comes first because zzb() is called on the same double__7 result.
        if (zzpw.double__7(owner) != null && zzpw.import__4(owner)) {
            zzpw.double__7(owner).zzb();
        }
    }

    @Override
    public final void onTearDown(AudioTrack track) {
        if (!track.equals(zzpw.while__22(this.holder.owner))) {
            return;
        }
        zzpw owner = this.holder.owner;
        if (zzpw.double__7(owner) != null && zzpw.import__4(owner)) {
            zzpw.double__7(owner).zzb();
        }
    }
}
