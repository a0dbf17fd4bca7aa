/*
 * Reads header blocks in order until the first block whose first byte is 0xFF. The first block
 * always becomes stream info and yields the format in ReadResult. A block with type 3 in byte 0
 * adds a seek table and an IndexSeekMap. readTimestamp reads a sample number from blocks that
 * start with 0xFF, and resetState(true) returns readFrame to its first-block state.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzaax;
import com.google.android.gms.internal.ads.zzaay;
import com.google.android.gms.internal.ads.zzaba;
import com.google.android.gms.internal.ads.zzabb;
import com.google.android.gms.internal.ads.zzfd;

import java.util.Arrays;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

public final class FlacExtractor extends FrameExtractor {
    @Nullable
    public zzabb streamInfo;
    @Nullable
    public IndexSeekMap seeker;

    @Override
    public final long readTimestamp(zzfd byteBuffer) {
        if (isFrameSync(byteBuffer.while__10())) {
            final byte[] data = byteBuffer.while__10();
            // The key is the high four bits of byte 2: 0x6A gives 6 and 0xC5 gives 12. Only 6 and
            // 7 make the extra native__3(4) and private__2() calls before zzaax.while__4 reads the
            // number.
            int blockSizeKey = (data[2] & 0xFF) >> 4;
            if (blockSizeKey == 6) {
                byteBuffer.native__3(4);
                byteBuffer.private__2();
            } else if (blockSizeKey == 7) {
                blockSizeKey = 7;
                byteBuffer.native__3(4);
                byteBuffer.private__2();
            }

            final long sampleNumber = (long) zzaax.while__4(byteBuffer, blockSizeKey);
            byteBuffer.import__3(0);
            return sampleNumber;
        }

        // -1 marks a block that does not start with the sync byte.
        return -1L;
    }

    @Override
    public final void resetState(final boolean b) {
        super.resetState(b);
        // Only a true argument drops stream info and seeker, so the next readFrame treats its
        // block as the first one again.
        if (b) {
            this.streamInfo = null;
            this.seeker = null;
        }
    }

    @Override
    @EnsuresNonNullIf(expression = "#3.format", result = false)
    public final boolean readFrame(final zzfd byteBuffer, final long n, final ReadResult flacDecoderJni$DecodePosition) {
        final byte[] byteBuffer2 = byteBuffer.while__10();
        zzabb streamInfo = this.streamInfo;
        // Whatever its contents, the first block seen is taken as stream info, and true asks for
        // more blocks.
        if (streamInfo == null) {
            this.streamInfo = new zzabb(byteBuffer2, 17);
            final byte[] copy = Arrays.copyOfRange(byteBuffer2, 9, byteBuffer.public__5());
            flacDecoderJni$DecodePosition.format = this.streamInfo.while__6(copy, null);
            return true;
        }

        // Matches when the low seven bits of byte 0 equal 3, so 0x03 and 0x83 both qualify; the
        // stream info is replaced with one carrying the seek table.
        if (((byteBuffer2[0] & 0x7F) == 0x3)) {
            final zzaba seekTable = zzaay.while__4(byteBuffer);
            this.streamInfo = streamInfo.while__10(seekTable);
            this.seeker = new IndexSeekMap(this.streamInfo, seekTable);
            return true;
        }

        // Other non-sync blocks are skipped with true. The first sync block ends header reading
        // with false and, if a seeker was built, attaches it with n as its duration.
        if (!isFrameSync(byteBuffer2)) {
            return true;
        } else {
            if (this.seeker != null) {
                this.seeker.setDurationUs(n);
                flacDecoderJni$DecodePosition.seekMap = this.seeker;
            }

            // Returning false needs format to be set, matching the EnsuresNonNullIf contract; a
            // null format ends in NullPointerException from throw null.
            if (flacDecoderJni$DecodePosition.format == null) {
                throw null;
            }

            return false;
        }
    }

    public static boolean isFrameSync(final byte[] array) {
        // A first byte of 0xFF reads as -1 in a signed byte; an empty array throws
        // ArrayIndexOutOfBoundsException.
        return array[0] == -1;
    }
}
