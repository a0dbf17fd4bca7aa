/*
 * Drops a set number of frames from the start of the input, holds back a set number at the end,
 * and counts discarded frames in skippedFrames. Call order matters: setTrimFrameCount stores the
 * counts, double__3 accepts the format and sets configured, and while__7 sizes trailingBuffer and
 * the skip budget. while__5 then trims each input buffer, and zzb emits the held tail once the
 * base zzh() is true.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdp;
import com.google.android.gms.internal.ads.zzdq;
import com.google.android.gms.internal.ads.zzds;
import com.google.android.gms.internal.ads.zzfn;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class SilenceTrimmer extends zzds {
    public int trimEndFrames;
    public int trimStartFrames;
    public boolean configured;
    public int remainingSkipBytes;
    public int pendingEndBytes;
    public byte[] trailingBuffer = zzfn.char__4;
    public long skippedFrames;

    @Override
    public final zzdp double__3(final zzdp zzdp) throws zzdq {
        if (zzdp.import__3 != 2) {
            throw new zzdq("Unhandled input format:", zzdp);
        }

        this.configured = true;
        // Input must have import__3 equal to 2. With both trim counts zero, it returns
        // zzdp.public__4 instead of the input format.
        return (this.trimStartFrames == 0 && this.trimEndFrames == 0) ? zzdp.public__4 : zzdp;
    }

    @Override
    public final void import__3() {
        this.trailingBuffer = zzfn.char__4;
    }

    @Override
    public final void while__5(final ByteBuffer byteBuffer) {
        final int position = byteBuffer.position();
        final int limit = byteBuffer.limit();
        final int remaining = limit - position;
        if (remaining == 0) {
            return;
        }
        // Drop the leading bytes first, then hold back the trailing bytes
        final int min = Math.min(remaining, this.remainingSkipBytes);
        // Integer division: skipping 6 bytes with a divisor of 4 adds 1 to skippedFrames.
        this.skippedFrames += min / super.double__3.native__3;
        this.remainingSkipBytes -= min;
        ((Buffer) byteBuffer).position(position + min);
        // Nothing is output while start bytes remain to be skipped.
        if (this.remainingSkipBytes > 0) {
            return;
        }
        final int inputBytes = remaining - min;
        // Only bytes beyond the held-back capacity go out. Example: capacity 8, 8 bytes held and
        // 12 new bytes give outputSize 12. The 8 older held bytes go out first, then 4 input
        // bytes, and the last 8 input bytes become the new tail.
        final int outputSize = this.pendingEndBytes + inputBytes - this.trailingBuffer.length;
        final ByteBuffer outputBuffer = this.while__6(outputSize);
        final int max = Math.max(0, Math.min(outputSize, this.pendingEndBytes));

        outputBuffer.put(this.trailingBuffer, 0, max);

        final int bytesFromInput = Math.max(0, Math.min(outputSize - max, inputBytes));

        ((Buffer) byteBuffer).limit(byteBuffer.position() + bytesFromInput);

        // The limit narrowed above makes put copy only bytesFromInput bytes; restoring it leaves
        // the rest to be read into trailingBuffer.
        outputBuffer.put(byteBuffer);
        ((Buffer) byteBuffer).limit(limit);

        final int bytesToKeep = inputBytes - bytesFromInput;
        final int keptBytes = this.pendingEndBytes -= max;
        // Still-held bytes move to the front before new ones are appended, so trailingBuffer stays
        // ordered oldest first.
        System.arraycopy(this.trailingBuffer, max, this.trailingBuffer, 0, keptBytes);
        byteBuffer.get(this.trailingBuffer, this.pendingEndBytes, bytesToKeep);
        this.pendingEndBytes += bytesToKeep;

        ((Buffer) outputBuffer).flip();
    }

    @Override
    public final ByteBuffer zzb() {
        // The held tail is emitted once, and only after the base zzh() is true; zeroing
        // pendingEndBytes stops it being emitted twice.
        if (super.zzh()) {
            final int pendingEndBytes = this.pendingEndBytes;
            if (pendingEndBytes > 0) {
                ((Buffer) this.while__6(pendingEndBytes).put(this.trailingBuffer, 0, this.pendingEndBytes)).flip();
                this.pendingEndBytes = 0;
            }
        }
        return super.zzb();
    }

    @Override
    public final boolean zzh() {
        // Not finished while bytes are still held, so the tail is emitted through zzb before this
        // reports true.
        return super.zzh() && this.pendingEndBytes == 0;
    }

    @Override
    public final void double__4() {
        // Only when configured are held bytes discarded and counted as skipped frames, e.g. 8
        // bytes with a divisor of 4 add 2.
        if (this.configured) {
            final int pendingEndBytes = this.pendingEndBytes;
            if (pendingEndBytes > 0) {
                this.skippedFrames += pendingEndBytes
                        / super.double__3.native__3;
            }
            this.pendingEndBytes = 0;
        }
    }

    @Override
    public final void while__7() {
        if (this.configured) {
            this.configured = false;
            // Sizes come from the stored counts, e.g. 2 end frames with a divisor of 4 give an
            // 8-byte trailingBuffer. New counts take effect only after double__3 and this call.
            this.trailingBuffer = new byte[this.trimEndFrames
                    * super.double__3.native__3];
            this.remainingSkipBytes = this.trimStartFrames
                    * super.double__3.native__3;
        }
        this.pendingEndBytes = 0;
    }

    public final void setTrimFrameCount(final int trimStartFrames, final int trimEndFrames) {
        this.trimStartFrames = trimStartFrames;
        this.trimEndFrames = trimEndFrames;
    }

    public final void resetSkippedFrames() {
        this.skippedFrames = 0L;
    }

    public final long getSkippedFrames() {
        return this.skippedFrames;
    }
}
