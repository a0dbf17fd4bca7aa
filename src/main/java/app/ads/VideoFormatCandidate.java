/*
 * Builds one rankable candidate from a track format, the zzwj options and a formatSupport bit
 * mask, and derives every flag and the score once in the constructor. Range and bitrate flags are
 * checked only when allowExceedsCapabilities is true. Hardware, secure and auxiliary flags come
 * from formatSupport, and preferredIndex and codecRank come from the format's MIME type.
 * isCompatibleWith and getScore serve the CandidateBase caller, and the two static methods order
 * candidates by chaining zzfrg comparisons over these fields.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzcz;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzfrg;
import com.google.android.gms.internal.ads.zzfta;
import com.google.android.gms.internal.ads.zzwj;
import com.google.android.gms.internal.ads.zzwv;

public final class VideoFormatCandidate extends CandidateBase {
    public final boolean auxiliary;
    public final int bitrateValue;
    public final int channelCount;
    /**
     * Ranges from 0 to 5 and is set from the MIME type switch below; unknown or null types give 0.
     */
    public final int codecRank;
    public final boolean hardwareAccelerated;
    public final zzwj options;
    public final int pixelCount;
    /**
     * Position of the format's MIME type in options.break__3, or Integer.MAX_VALUE when it is not
     * listed.
     */
    public final int preferredIndex;
    public final boolean secure;
    public final int score;
    public final boolean tunneling;
    public final boolean withinBitrate;
    public final boolean withinRange;

    public VideoFormatCandidate(int index, zzcz tracks, int trackIndex, zzwj options, int formatSupport, int selectionFlags, boolean allowExceedsCapabilities) {
        super(index, tracks, trackIndex);
        boolean inRange = false;
        this.options = options;
        boolean acceptSecure = options.n;
        // Mask for the final score check: 24 when options.n is set, otherwise 16.
        int exceedFlag = true != acceptSecure ? 16 : 24;
        boolean exceedLimits = options.m;
        // Without allowExceedsCapabilities, withinRange stays false. With it, the flag starts true
        // and is cleared only when extends__3 is set and fails the upper-bound comparison; NaN
        // does, since it differs from -1.0f but every comparison with it is false.
        if (allowExceedsCapabilities) {
            zzam format = this.format;
            inRange = true;
            if (format.boolean__3 != -1) {
                int maxWidth = options.while__4;
            }
            if (format.default__3 != -1) {
                int maxHeight = options.double__3;
            }
            if (format.extends__3 != -1.0f) {
                int maxFrameRate = options.import__3;
                if (!(format.extends__3 <= ((float) 2147483647L))) {
                    inRange = false;
                }
            }
            if (format.goto__4 != -1) {
                int maxBitrate = options.native__3;
            }
        }
        this.withinRange = inRange;
        boolean inBitrate = false;
        // Same gate as above. For each of boolean__3, default__3, extends__3 and goto__4, -1
        // counts as unset and any other negative value clears the flag, e.g. goto__4 = -5 gives
        // false while -1 leaves it true.
        if (allowExceedsCapabilities) {
            zzam format2 = this.format;
            inBitrate = true;
            if (format2.boolean__3 != -1) {
                int minWidthLimit = options.public__4;
                if (format2.boolean__3 < 0) {
                    inBitrate = false;
                }
            }
            if (format2.default__3 != -1) {
                int minHeightLimit = options.char__4;
                if (format2.default__3 < 0) {
                    inBitrate = false;
                }
            }
            if (format2.extends__3 != -1.0f) {
                int minFrameRateLimit = options.else__4;
                if (!(format2.extends__3 >= 0.0f)) {
                    inBitrate = false;
                }
            }
            if (format2.goto__4 != -1) {
                int minBitrateLimit = options.goto__4;
                if (format2.goto__4 < 0) {
                    inBitrate = false;
                }
            }
        }
        this.withinBitrate = inBitrate;
        // The score check below repeats this same zzwv.while__17 call with false.
        this.hardwareAccelerated = zzwv.while__17(formatSupport, false);
        zzam format3 = this.format;
        this.pixelCount = format3.goto__4;
        this.bitrateValue = format3.while__6();
        int minWidth = this.format.public__4;
        int maxPixels = options.return__3;
        this.channelCount = Integer.bitCount(0);
        int minBitrate = this.format.public__4;
        this.tunneling = true;
        // The first match wins and a null MIME type never matches, e.g. a list of "video/avc" then
        // "video/hevc" gives 1 for an hevc format.
        int preferred = Integer.MAX_VALUE;
        int position = 0;
        while (true) {
            if (position >= options.break__3.size()) {
                break;
            }
            String mimeType = this.format.break__3;
            if (mimeType != null && mimeType.equals(options.break__3.get(position))) {
                preferred = position;
                break;
            }
            position++;
        }
        this.preferredIndex = preferred;
        // Reads bits 128 and 256 together: 128 gives true, while 384 or 256 give false.
        this.secure = (formatSupport & 384) == 128;
        this.auxiliary = (formatSupport & 64) == 64;
        zzam format4 = this.format;
        int codec = 0;
        String sampleMimeType = format4.break__3;
        if (sampleMimeType != null) {
            int codecIndex;
            // The switch picks an index and the chain below turns it into codecRank: the first
            // case 5, av01 4, hevc 3, vp9 2, avc 1, anything else 0.
            switch (sampleMimeType) {
                case "video/dolby-vision":
                    codecIndex = 0;
                    break;
                case "video/av01":
                    codecIndex = 1;
                    break;
                case "video/hevc":
                    codecIndex = 2;
                    break;
                case "video/avc":
                    codecIndex = 4;
                    break;
                case "video/x-vnd.on2.vp9":
                    codecIndex = 3;
                    break;
                default:
                    codecIndex = -1;
                    break;
            }
            if (codecIndex == 0) {
                codec = 5;
            } else if (codecIndex != 1) {
                if (codecIndex == 2) {
                    codec = 3;
                } else if (codecIndex == 3) {
                    codec = 2;
                } else {
                    codec = codecIndex != 4 ? 0 : 1;
                }
            } else {
                codec = 4;
            }
        }
        this.codecRank = codec;
        // Score stays 0 unless zzwv.while__17 with options.v holds and either withinRange or
        // options.l is set. It rises to 2 only when hardware support, withinBitrate, withinRange
        // and a set goto__4 also hold and formatSupport hits exceedFlag; e.g. bit 8 passes mask 24
        // but not mask 16.
        int score = 1;
        int bitrate = format4.public__4;
        boolean withinAll = zzwv.while__17(formatSupport, options.v);
        if (withinAll) {
            boolean withinAllExceedingLimits = this.withinRange;
            if (withinAllExceedingLimits || options.l) {
                if (zzwv.while__17(formatSupport, false) && withinBitrate && withinRange && format4.goto__4 != -1) {
                    boolean viewportFillParent = options.continue__2;
                    boolean secureDecoderRequired = options.abstract__2;
                    if ((formatSupport & exceedFlag) != 0) {
                        score = 2;
                    }
                }
            } else {
                score = 0;
            }
        } else {
            score = 0;
        }
        this.score = score;
    }

    /**
     * other must be a VideoFormatCandidate or the cast throws. MIME types must match under
     * zzfn.while__4, and then the secure and auxiliary flags must both be equal.
     */
    @Override
    public final boolean isCompatibleWith(CandidateBase other) {
        VideoFormatCandidate otherCandidate = (VideoFormatCandidate) other;
        if (!zzfn.while__4(this.format.break__3, otherCandidate.format.break__3)) {
            return false;
        }
        boolean oygDisable = this.options.o;
        return this.secure == otherCandidate.secure && this.auxiliary == otherCandidate.auxiliary;
    }

    @Override
    public final int getScore() {
        return this.score;
    }

    /**
     * Compares hardwareAccelerated, channelCount, withinRange, withinBitrate, preferredIndex under
     * zzfta.double__3().while__5(), secure and auxiliary in that order, and while__4 returns the
     * outcome.
     */
    public static int compareVideoTracks(VideoFormatCandidate o1, VideoFormatCandidate o2) {
        zzfrg base =
            zzfrg.public__4()
                .while__7(o1.hardwareAccelerated, o2.hardwareAccelerated)
                .while__5(o1.channelCount, o2.channelCount);
        boolean allowQualified = o1.tunneling;
        boolean allowQualified2 = o2.tunneling;
        zzfrg withQualification = base
            .while__7(true, true)
            .while__7(o1.withinRange, o2.withinRange)
            .while__7(o1.withinBitrate, o2.withinBitrate)
            .while__6(o1.preferredIndex, o2.preferredIndex, zzfta.double__3().while__5());
        boolean allowSecure = o1.secure;
        zzfrg withSecure = withQualification.while__7(allowSecure, o2.secure);
        boolean allowAux = o1.auxiliary;
        zzfrg withAux = withSecure.while__7(allowAux, o2.auxiliary);
        // codecRank is added only when o1 is both secure and auxiliary; o2's flags play no part in
        // this choice.
        if (allowSecure && allowAux) {
            withAux = withAux.while__5(o1.codecRank, o2.codecRank);
        }
        return withAux.while__4();
    }

    /**
     * The comparator is chosen from o1 alone: zzwv.char__4() when o1 is within range and hardware
     * accelerated, otherwise its while__5 form. pixelCount is compared first with zzwv.else__4(),
     * then bitrateValue and pixelCount again with the chosen comparator.
     */
    public static int compareAudioTracks(VideoFormatCandidate o1, VideoFormatCandidate o2) {
        zzfta comparator = o1.withinRange && o1.hardwareAccelerated
            ? zzwv.char__4()
            : zzwv.char__4().while__5();
        zzfrg withAudio = zzfrg.public__4();
        Integer i1 = o1.pixelCount;
        Integer i2 = o2.pixelCount;
        boolean allowUnhandled = o1.options.abstract__2;
        zzfrg result = withAudio.while__6(i1, i2, zzwv.else__4())
            .while__6(o1.bitrateValue, o2.bitrateValue, comparator)
            .while__6(o1.pixelCount, o2.pixelCount, comparator);
        return result.while__4();
    }
}
