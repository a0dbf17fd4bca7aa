package app.ads;

import java.util.Arrays;

/**
 * Tracks deltas between samples and flags outliers within a window of the last 15 samples.
 */
public final class LatencyWindowTracker {
    /**
     * A ring of 15 flags, with the slot given by sampleCount mod 15. outlierCount always equals
     * the number of true flags.
     */
    public final boolean[] outlierWindow;
    public long firstSample;
    public long sampleCount;
    public long previousSample;
    public long lastDelta;
    public long sum;
    public long count;
    public int outlierCount;

    public LatencyWindowTracker() {
        outlierWindow = new boolean[15];
    }

    public final void reset() {
        // firstSample, previousSample and lastDelta are not cleared. The next two samples
        // overwrite them before they are read.
        sampleCount = 0;
        count = 0;
        sum = 0;
        outlierCount = 0;
        Arrays.fill(outlierWindow, false);
    }

    public final boolean isStable() {
        // This needs more than 15 samples, so the window has been filled at least once, and it
        // needs no flagged outlier in the window.
        return sampleCount > 15 && outlierCount == 0;
    }

    public final boolean isLastOutlier() {
        if (sampleCount == 0) {
            return false;
        }
        // This is the slot of the latest sample, because sampleCount is incremented after the
        // sample is stored.
        return outlierWindow[(int)((sampleCount - 1) % 15)];
    }

    public final long getAverage() {
        long count = this.count;
        if (count == 0) {
            return 0;
        }
        return sum / count;
    }

    public final long getSum() {
        return sum;
    }

    public final void addSample(long sample) {
        if (sampleCount == 0) {
            // A delta needs two samples, so only remember the first one.
            firstSample = sample;
        } else if (sampleCount == 1) {
            // The first delta becomes the reference and the first entry of the sum.
            lastDelta = sample - firstSample;
            sum = lastDelta;
            count = 1;
        } else {
            long delta = sample - previousSample;
            long dodeuv = delta - lastDelta;
            // lastDelta is set only from the first two samples, so every delta is compared with
            // that first one. For example, a reference of 16,000,000 and a delta of 17,100,000
            // differ by 1,100,000, which counts as an outlier.
            boolean isOutlier = Math.abs(dodeuv) > 1000000;
            int idx = (int)(sampleCount % 15);
            // Outliers stay out of sum and count, so getAverage covers normal deltas only.
            if (!isOutlier) {
                ++count;
                sum += delta;
                if (outlierWindow[idx]) {
                    // This window slot no longer holds an outlier.
                    outlierWindow[idx] = false;
                    --outlierCount;
                }
            } else {
                if (!outlierWindow[idx]) {
                    // Mark this window slot as an outlier.
                    outlierWindow[idx] = true;
                    ++outlierCount;
                }
            }
        }
        ++sampleCount;

        // Kept for computing the delta of the next sample.
        previousSample = sample;
    }
}
