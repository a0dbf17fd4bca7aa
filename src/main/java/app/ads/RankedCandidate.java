/*
 * Scores one entry of a zzcz group against zzwj settings, for ranking. The constructor works out
 * several values once: exactMatch, the first settings language the format matches and its score,
 * flag bits, a score against the preferred language, and a selection score of 0 or 1. compareWith
 * ranks two candidates by feeding these values to a zzfrg chain. zzb() exposes the selection
 * score.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzcz;
import com.google.android.gms.internal.ads.zzfrg;
import com.google.android.gms.internal.ads.zzfrr;
import com.google.android.gms.internal.ads.zzfta;
import com.google.android.gms.internal.ads.zzwj;
import com.google.android.gms.internal.ads.zzwv;

public final class RankedCandidate extends SelectionCandidate implements Comparable {
    public final boolean exactMatch;
    public final int firstMatchIndex;
    public final int matchCount;
    public final int matchScore;
    public final int selectionScore;
    public final int textScore;
    public final boolean unknownFlag;
    public final boolean hasFlag;
    public final boolean hasFlag2;

    /**
     * support goes to zzwv.while__17 twice: with false to set exactMatch, and with settings.v when
     * deciding selectionScore.
     */
    public RankedCandidate(int groupIndex, zzcz group, int trackIndex, zzwj settings, int support, @Nullable String preferredLanguage) {
        super(groupIndex, group, trackIndex);
        int defaultScore = 0;
        this.exactMatch = zzwv.while__17(support, false);
        int flags = this.format.native__3;
        int settingsMask = settings.package__3;
        // Bit 0 of format.native__3 sets hasFlag and bit 1 sets hasFlag2. For example, flags 3 set
        // both, and flags 2 set only hasFlag2.
        this.hasFlag = 1 == (flags & 1);
        this.hasFlag2 = (flags & 2) != 0;
        // An empty settings list becomes a one-element list holding the empty string, so the loop
        // still scores one entry.
        zzfrr languages = settings.extends__3.isEmpty() ? zzfrr.while__7("") : settings.extends__3;
        // First language the format matches; without a match the index stays at Integer.MAX_VALUE.
        int i = 0;
        int score;
        // Example: with languages [a, b] where a scores 0 and b scores 2, the loop stops with i =
        // 1 and score = 2.
        while (true) {
            if (i >= languages.size()) {
                i = Integer.MAX_VALUE;
                score = 0;
                break;
            }
            zzam candidateFormat = this.format;
            String language = (String) languages.get(i);
            boolean unusedFlag = settings.private__2;
            score = zzwv.while__10(candidateFormat, language, false);
            if (score > 0) {
                break;
            }
            i++;
        }
        this.firstMatchIndex = i;
        this.matchScore = score;

        int formatMask = this.format.public__4;
        settingsMask = settings.finally__3;
        this.matchCount = Integer.bitCount(0);
        formatMask = this.format.public__4;
        this.unknownFlag = false;

        boolean allowUnknown = zzwv.while__11(preferredLanguage) == null;
        this.textScore = zzwv.while__10(this.format, preferredLanguage, allowUnknown);
        // && binds tighter than ||, so this holds when any of these is true: matchScore > 0; the
        // settings list is empty and matchCount > 0; hasFlag; or hasFlag2 with textScore > 0.
        boolean hasMatch = this.matchScore > 0 || settings.extends__3.isEmpty() && this.matchCount > 0 || this.hasFlag || this.hasFlag2 && this.textScore > 0;
        // selectionScore is 1 only when zzwv.while__17 accepts support with settings.v and
        // hasMatch holds; otherwise it stays 0.
        this.selectionScore = zzwv.while__17(support, settings.v) && hasMatch ? 1 : defaultScore;
    }

    /**
     * An argument that is not a RankedCandidate throws ClassCastException in the cast.
     */
    @Override
    public final int compareTo(Object rankedCandidate) {
        return this.compareWith((RankedCandidate) rankedCandidate);
    }

    /**
     * Pairs go into the zzfrg chain in this order: exactMatch, firstMatchIndex with the
     * zzfta.double__3().while__5() ordering, matchScore, matchCount, hasFlag, hasFlag2 and
     * textScore. For the hasFlag2 pair, the ordering is plain zzfta.double__3() when this
     * candidate's matchScore is 0, and its while__5() form otherwise.
     */
    public final int compareWith(RankedCandidate other) {
        zzfrg chain = zzfrg.public__4().while__7(this.exactMatch, other.exactMatch)
                .while__6(this.firstMatchIndex, other.firstMatchIndex, zzfta.double__3().while__5())
                .while__5(this.matchScore, other.matchScore).while__5(this.matchCount, other.matchCount)
                .while__7(this.hasFlag, other.hasFlag)
                .while__6(this.hasFlag2, other.hasFlag2, this.matchScore == 0 ? zzfta.double__3() : zzfta.double__3().while__5())
                .while__5(this.textScore, other.textScore);
        if (this.matchCount == 0) {
            boolean otherUnknownFlag = other.unknownFlag;
            chain = chain.double__4(false, false);
        }
        return chain.while__4();
    }

    @Override
    public final boolean isEquivalentTo(SelectionCandidate candidate) {
        RankedCandidate rankedCandidate = (RankedCandidate) candidate;
        return false;
    }

    /**
     * Returns the selection score fixed in the constructor, either 0 or 1.
     */
    @Override
    public final int zzb() {
        return this.selectionScore;
    }
}
