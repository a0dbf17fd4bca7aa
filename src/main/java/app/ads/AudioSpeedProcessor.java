/*
 * Changes the speed and pitch of interleaved 16-bit PCM audio. writeInput appends whole frames to
 * inputBuffer and runs processBuffer. When tempo (speed / pitch) differs from 1, processBuffer
 * finds a pitch period by comparing the signal with lagged copies of itself, then drops or repeats
 * whole periods, joining them with overlapAdd crossfades. Otherwise it copies the input straight
 * to the output. When rate times pitch differs from 1, the frames just produced are moved into
 * pitchBuffer and linearly resampled back into outputBuffer. Callers take results with readOutput,
 * flush the tail with insertSilence and clear the counters with reset.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzdy;

import java.nio.ShortBuffer;
import java.util.Arrays;

public final class AudioSpeedProcessor {
    
    /**
     * Playback speed factor; processBuffer divides it by pitch to get the time-stretch tempo.
     */
    public final float speed;
    
    /**
     * Pitch factor; it divides speed for the tempo and multiplies rate for the resampling ratio.
     */
    public final float pitch;
    
    /**
     * sampleRate divided by samplesPerFrame, e.g. 44100 / 44100 = 1.0; resampling runs only when
     * rate * pitch is not 1.
     */
    public final float rate;
	public final int channelCount;
	public final int sampleRate;
	/**
	 * Shortest pitch period searched, in frames: 44100 / 400 = 110 after integer division.
	 */
	public final int minPeriod;
	/**
	 * Longest pitch period searched, e.g. 44100 / 65 = 678 frames, which makes overlapLength 1356.
	 */
	public final int maxPeriod;
	// Twice the maximum pitch period.
    public final int overlapLength;
    // Buffers
    public short[] inputBuffer;
    /**
     * Interleaved output holding outputFrames frames from index 0; it is replaced when it grows,
     * so the field is reassigned rather than final.
     */
    public short[] outputBuffer;
    /**
     * Holds rateFrames time-stretched frames waiting for resampling; one trailing frame is kept
     * between calls so interpolation can reach frame p + 1.
     */
    public short[] pitchBuffer;
    /**
     * Sized at overlapLength shorts, which is enough because downsample writes overlapLength /
     * skipping mono values.
     */
    public final short[] downsampleBuffer;

    /**
     * Frames queued in inputBuffer and not yet consumed by processBuffer.
     */
    public int inputFrames;
    
    /**
     * Frames ready to read at the start of outputBuffer.
     */
    public int outputFrames;
    
    /**
     * Frames currently held in pitchBuffer.
     */
    public int rateFrames;
    
    /**
     * Input frames stepped through in the current resampling cycle; it returns to 0 when it
     * reaches the scaled old sample rate.
     */
    public int rateIndex;
    
    /**
     * Output frames emitted in the current resampling cycle; it is cleared together with
     * rateIndex.
     */
    public int rateCarry;
    
    /**
     * Frames still to copy unchanged before the next period search. It is set when tempo is
     * between 1 and 2, or between 0.5 and 1.
     */
    public int skipFrames;
    
    /**
     * Best period from the last search; 0 before the first search and after reset, which turns off
     * period smoothing.
     */
    public int period;
    
    /**
     * minDiffRatio from the previous search, used to spot a sudden rise in the best difference.
     */
    public int prevMinDiffRatio;
    
    /**
     * Average absolute difference per frame at the best lag of the last findPitchPeriod.
     */
    public int minDiffRatio;
    
    /**
     * Average absolute difference per frame at the worst lag of the last findPitchPeriod.
     */
    public int maxDiffRatio;

    /**
     * Every buffer starts with room for overlapLength frames. Capacity assumes channelCount is
     * positive, because every index is scaled by it.
     */
    public AudioSpeedProcessor(int sampleRate, int channelCount, float speed,
                               float pitch, int samplesPerFrame) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.speed = speed;
        this.pitch = pitch;
        rate = (float) sampleRate / samplesPerFrame;
        minPeriod = sampleRate / 400;
        maxPeriod = sampleRate / 65;
        overlapLength = maxPeriod + maxPeriod;
        downsampleBuffer = new short[overlapLength];
        inputBuffer = new short[overlapLength * channelCount];
        outputBuffer = new short[overlapLength * channelCount];
        pitchBuffer = new short[overlapLength * channelCount];
    }

    /**
     * Returns the buffer, or a larger copy of it if it cannot hold the additional frames.
     */
    private short[] ensureSpaceForAdditionalFrames(short[] buffer, int frameCount, int additionalFrameCount) {
        // Capacity is counted in frames, so a buffer length that is not a multiple of channelCount
        // rounds down.
        int currentCapacityFrames = buffer.length / channelCount;
        if (frameCount + additionalFrameCount <= currentCapacityFrames) {
            return buffer;
        } else {
            // Grows by half plus the request. For example, 1356 frames with 200 more needed
            // becomes 1356 * 3 / 2 + 200 = 2234 frames. Arrays.copyOf keeps the old samples and
            // zero-fills the rest.
            int newCapacityFrames = currentCapacityFrames * 3 / 2 + additionalFrameCount;
            return Arrays.copyOf(buffer, newCapacityFrames * channelCount);
        }
    }

    /**
     * Overlap-add 2 ramps of sampleCount length which are starting at given positions.
     */
    public static void overlapAdd(int sampleCount, int channelCount,
                                   short[] out, int outPosition,
                                   short[] rampDown, int rampDownPosition,
                                   short[] rampUp, int rampUpPosition) {
        // Each channel is mixed on its own, walking frames with a stride of channelCount so
        // interleaving is kept.
        for (int shortInFrameI = 0; shortInFrameI < channelCount; shortInFrameI++) {
            int rampDownIndex = rampDownPosition * channelCount + shortInFrameI;
            int rampUpIndex = rampUpPosition * channelCount + shortInFrameI;
            int outIndex = outPosition * channelCount + shortInFrameI;
            for (int t = 0; t < sampleCount; t++) {
                // Linear crossfade computed in int, so the weighted products cannot overflow a
                // short before the division. For sampleCount 4 and t = 1 the result is (3 * down +
                // 1 * up) / 4. A sampleCount of 0 skips the loop, so it never divides by zero.
                out[outIndex] = (short) ((rampDown[rampDownIndex] * (sampleCount - t) + rampUp[rampUpIndex] * t) / sampleCount);
                outIndex += channelCount;
                rampDownIndex += channelCount;
                rampUpIndex += channelCount;
            }
        }
    }

    /**
     * Averages skipping consecutive frames across all channels into one mono value. Stereo with
     * skipping 11 averages 22 samples per value and gives 1356 / 11 = 123 values.
     */
    private void downsample(short[] in, int position, int skipping) {
        final int outputSamples = overlapLength / skipping;
        final int samplesPerValue = channelCount * skipping;
        position *= channelCount;
        for (int i = 0; i < outputSamples; i++) {
            int value = 0;
            for (int j = 0; j < samplesPerValue; j++) {
                value += in[i * samplesPerValue + position + j];
            }
            value /= samplesPerValue;
            downsampleBuffer[i] = (short) value;
        }
    }

    /**
     * Find and return the pitch period for the specified range.
     */
    private int findPitchPeriod(short[] in, int position, int min, int max) {
        // Find the lag between min and max that has the most self similarity.
        int bestPeriod = 0;
        // The search starts with bestPeriod 0 and minDiff 1, so diff * 0 < lag makes the first
        // positive lag the best. worstPeriod starts at 255 with maxDiff 0, so the first lag with a
        // nonzero diff becomes the worst.
        int worstPeriod = 255;
        int minDiff = 1;
        int maxDiff = 0;
        // Callers pass only mono data here: the input when channelCount is 1, or downsampleBuffer
        // at position 0. The scaling is then exact, and the loop reads up to position + 2 * max
        // values.
        position *= channelCount;
        for (int lag = min; lag <= max; lag++) {
            int diff = 0;
            // Sums absolute differences between the lag-long window and the window that follows
            // it.
            for (int i = 0; i < lag; i++) {
                int delta = in[position + i] - in[position + lag + i];
                diff += Math.abs(delta);
            }

            // Compare diff / lag ratios by cross-multiplying instead of dividing.
            if (diff * bestPeriod < minDiff * lag) {
                // Example: a diff of 300 at lag 100 (ratio 3) replaces a diff of 500 at lag 120
                // (about 4.17), because 300 * 120 = 36000 < 500 * 100 = 50000.
                minDiff = diff;
                bestPeriod = lag;
            }
            if (diff * worstPeriod > maxDiff * lag) {
                maxDiff = diff;
                worstPeriod = lag;
            }
        }

        // Integer per-frame ratios kept for the smoothing test in processBuffer.
        minDiffRatio = minDiff / bestPeriod;
        maxDiffRatio = maxDiff / worstPeriod;

        return bestPeriod;
    }

    /**
     * sampleCount counts frames here; the copy length is sampleCount * channelCount shorts.
     */
    private void appendToOutput(short[] input, int inPosition, int sampleCount) {
        outputBuffer = ensureSpaceForAdditionalFrames(outputBuffer, outputFrames, sampleCount);
        System.arraycopy(input, inPosition * channelCount, outputBuffer, outputFrames * channelCount,
                sampleCount * channelCount);
        this.outputFrames += sampleCount;
    }

    private void processBuffer() {
        // Marks where this call's output begins, so resampling touches only the frames added
        // below.
        final int outputStart = this.outputFrames;
        // Pitch is changed by stretching time by speed / pitch and then resampling by rate *
        // pitch. Speed 1.5 with pitch 1 gives tempo 1.5 and no resampling.
        final float tempo = speed / pitch;
        final float rate = this.rate * pitch;

        // A tempo within 1e-5 of 1 counts as unchanged, and the input is passed straight through.
        if (tempo > 1.00001 || tempo < .99999) {
            final int frameCount = inputFrames;
            // A pitch search reads 2 * maxPeriod frames from position, so nothing is stretched
            // until a full overlapLength window is queued.
            if (frameCount >= overlapLength) {
                int position = 0;
                do {
                    if (skipFrames > 0) {
                        // Skip directly from the input to output.
                        final int count = Math.min(overlapLength, skipFrames);
                        appendToOutput(inputBuffer, position, count);
                        skipFrames -= count;
                        position += count;
                    } else {
                        // Calculate the best waveform period.
                        final short[] in = inputBuffer;
                        final int downsampleShift;
                        if (sampleRate > 4000) {
                            // For example, 44100 / 4000 = 11. Any rate below 8000 gives 1, so no
                            // downsampling happens.
                            downsampleShift = sampleRate / 4000;
                        } else {
                            downsampleShift = 1;
                        }
                        int bestPeriod;
                        // Only mono input at or below 7999 Hz is searched directly at full
                        // resolution.
                        if (channelCount == 1 && downsampleShift == 1) {
                            // Find the pitch period at full resolution.
                            bestPeriod = findPitchPeriod(in, position, minPeriod, maxPeriod);
                        } else {
                            // Find the pitch period at reduced resolution.
                            downsample(in, position, downsampleShift);
                            bestPeriod = findPitchPeriod(downsampleBuffer, /* position= */ 0,
                                    this.minPeriod / downsampleShift, this.maxPeriod / downsampleShift);
                            if (downsampleShift != 1) {
                                // Refine the estimate around the coarse result.
                                int center = bestPeriod * downsampleShift;
                                int minBound = Math.max(this.minPeriod, center - downsampleShift * 4);
                                int maxBound = Math.min(this.maxPeriod, center + downsampleShift * 4);
                                if (channelCount == 1) {
                                    // Find the pitch period at full resolution.
                                    bestPeriod = findPitchPeriod(in, position, minBound, maxBound);
                                } else {
                                    // With skipping 1, downsample only mixes the channels into one
                                    // mono value per frame.
                                    downsample(in, position, /* skipping= */ 1);
                                    bestPeriod = findPitchPeriod(downsampleBuffer, /* position= */ 0, minBound, maxBound);
                                }
                            }
                        }
                        // Keep the previous period unless the new estimate is clearly better.
                        final int period = minDiffRatio != 0 && this.period != 0 && maxDiffRatio <= minDiffRatio * 3
                                && minDiffRatio * 2 > prevMinDiffRatio * 3
                                ? this.period : bestPeriod;
                        // The test above keeps the old period when both ratios are nonzero, the
                        // worst diff is at most three times the best, and the best ratio rose by
                        // more than half over the previous one. Either way, the raw bestPeriod and
                        // its ratio are stored for the next search.
                        prevMinDiffRatio = minDiffRatio;
                        this.period = bestPeriod;
                        final short[] input = inputBuffer;
                        // Speeding up: jump frames crossfade the current period into the next one
                        // and replace both. The pass consumes period + jump input frames and emits
                        // jump frames.
                        if (tempo > 1.0f) {
                            final int jump;
                            if (tempo >= 2.0f) {
                                // Example: tempo 3 with period 100 gives jump 50, so 150 frames in
                                // and 50 out.
                                jump = (int) (period / (tempo - 1.0f));
                            } else {
                                // Example: tempo 1.5 with period 100 gives 100 skip frames and
                                // jump 100. That is 200 in and 100 out, then 100 copied, for 300
                                // in and 200 out.
                                skipFrames = (int) (period * (2.0f - tempo) / (tempo - 1.0f));
                                jump = period;
                            }
                            outputBuffer = ensureSpaceForAdditionalFrames(outputBuffer,
                                    this.outputFrames, jump);
                            overlapAdd(jump, channelCount, outputBuffer, this.outputFrames, input,
                                    position, input, position + period);
                            this.outputFrames += jump;
                            position += period + jump;
                        } else {
                            // Slowing down: one period is copied, then jump frames fade from the
                            // following period back to this one. The pass emits period + jump
                            // frames but advances only jump.
                            final int jump;
                            if (tempo < .5f) {
                                // Example: tempo 0.25 with period 120 gives jump 40, so 40 in and
                                // 160 out.
                                jump = (int) (period * tempo / (1.0f - tempo));
                            } else {
                                // Example: tempo 0.75 with period 100 gives 200 skip frames and
                                // jump 100. That is 100 in and 200 out, then 200 copied, for 300
                                // in and 400 out.
                                skipFrames = (int) (period * (tempo + tempo - 1.0f) / (1.0f - tempo));
                                jump = period;
                            }

                            // Copy one period, then mix the next span between the input and output.
                            outputBuffer = ensureSpaceForAdditionalFrames(outputBuffer,
                                    this.outputFrames, period + jump);
                            System.arraycopy(input, position * channelCount, outputBuffer,
                                    this.outputFrames * channelCount, period * channelCount);
                            overlapAdd(jump, channelCount, outputBuffer, this.outputFrames + period, input,
                                    position + period, input, position);
                            this.outputFrames += period + jump;
                            position += jump;
                        }
                    }
                } while (overlapLength + position <= frameCount);

                // Unconsumed frames move to the front so the next writeInput appends after them.
                final int remainingFrameCount = this.inputFrames - position;
                System.arraycopy(inputBuffer, position * channelCount, inputBuffer, 0,
                        remainingFrameCount * channelCount);
                this.inputFrames = remainingFrameCount;
            }
        } else {
            appendToOutput(inputBuffer, 0, inputFrames);
            inputFrames = 0;
        }

        // The rate here is the local rate * pitch. Resampling is skipped when this call produced
        // no frames.
        if (rate != 1.0f && outputFrames != outputStart) {
            int oldSampleRate = sampleRate;
            // Both rates are halved until each is at most 16384. For example, 44100 with rate 1.5
            // gives 29400, then 22050/14700, then 11025/7350.
            int newSampleRate;
            // Scale both rates down to keep the interpolation products small.
            for (newSampleRate = (int) (oldSampleRate / rate);
                 newSampleRate > 16384 || oldSampleRate > 16384;
                 newSampleRate /= 2, oldSampleRate /= 2) {
            }
            // Move the newly produced output into the pitch buffer.
            final int frameCount = outputFrames - outputStart;
            // New frames go after the frame kept from the previous call.
            pitchBuffer = ensureSpaceForAdditionalFrames(pitchBuffer, rateFrames, frameCount);
            System.arraycopy(outputBuffer, outputStart * channelCount, pitchBuffer, rateFrames * channelCount,
                    frameCount * channelCount);
            // outputFrames is rewound, so the resampled frames overwrite the raw stretched ones
            // that were just copied out.
            outputFrames = outputStart;
            rateFrames += frameCount;
            // The last frame stays unconsumed because each step interpolates between frames p and
            // p + 1.
            final int outputCount = rateFrames - 1;
            int p = 0;
            while (p < outputCount) {
                // Input frame i sits at i * newSampleRate and output frame j at j * oldSampleRate.
                // Outputs are emitted while they fall before the next input frame.
                while ((rateIndex + 1) * newSampleRate > rateCarry * oldSampleRate) {
                    outputBuffer = ensureSpaceForAdditionalFrames(outputBuffer, outputFrames, 1);
                    for (int k = 0; k < channelCount; k++) {
                        final int index = p * channelCount + k;
                        final short left = pitchBuffer[index];
                        final short right = pitchBuffer[index + channelCount];
                        final int nextPosition = (rateIndex + 1) * newSampleRate;
                        // The left weight is ratio / width. With old 3 and new 2, output 1 falls
                        // at 3, between inputs at 2 and 4, so ratio 1 of width 2 averages left and
                        // right equally.
                        final int ratio = nextPosition - rateCarry * oldSampleRate;
                        final int width = nextPosition - rateIndex * newSampleRate;
                        outputBuffer[outputFrames * channelCount + k] =
                                (short) ((left * ratio + (width - ratio) * right) / width);
                    }
                    rateCarry++;
                    outputFrames++;
                }
                rateIndex++;
                // After oldSampleRate input steps, both position scales meet at old * new. The
                // counters then restart to keep the products small, and whether rateCarry equals
                // newSampleRate is passed to zzdy.double__3.
                if (rateIndex == oldSampleRate) {
                    rateIndex = 0;
                    zzdy.double__3(rateCarry == newSampleRate);
                    rateCarry = 0;
                }
                p++;
            }
            // The leftover frame moves to the front of pitchBuffer for the next call.
            if (outputCount != 0) {
                System.arraycopy(pitchBuffer, outputCount * channelCount, pitchBuffer, 0,
                        (rateFrames - outputCount) * channelCount);
                rateFrames -= outputCount;
            }
        }
    }

    /**
     * Queues the remaining whole frames of the given buffer as input and processes them.
     */
    public final void writeInput(ShortBuffer in) {
        // A trailing partial frame is left unread in the ShortBuffer.
        final int count = in.remaining() / channelCount;
        final int sampleCount = channelCount * count;
        inputBuffer = ensureSpaceForAdditionalFrames(inputBuffer, inputFrames, count);
        // The expression equals sampleCount, so exactly count whole frames are read.
        in.get(inputBuffer, inputFrames * channelCount,
                (sampleCount + sampleCount) / 2);
        inputFrames += count;
        processBuffer();
    }

    /**
     * Queue up silence to the audio processor input so it is processed as additional output
     * samples.
     */
    public final void insertSilence() {
        final int frameCount = inputFrames;
        // Estimates the output the queued audio should yield: input frames divided by tempo, plus
        // pending pitch frames, all divided by rate * pitch and rounded. For example, 1000 frames
        // at tempo 2 with rate * pitch 1 gives 500.
        final int expectedSize = outputFrames +
                (int) ((frameCount / (speed / pitch) + rateFrames) /
                        (rate * pitch) + 0.5f);

        // Add enough silence to flush both input and pitch buffers.
        inputBuffer = ensureSpaceForAdditionalFrames(inputBuffer, frameCount,
                overlapLength + overlapLength + frameCount);
        // Zeroes are written explicitly because a reused or grown buffer may still hold old
        // samples past inputFrames.
        for (int i = 0; i < (overlapLength + overlapLength) * channelCount; i++) {
            inputBuffer[channelCount * frameCount + i] = 0;
        }
        inputFrames += overlapLength + overlapLength;
        // Flush the last audio to the output.
        processBuffer();
        // Throw away any extra samples we generated.
        if (outputFrames > expectedSize) {
            outputFrames = expectedSize;
        }
        // Whatever input and pitch frames remain after the flush are discarded.
        inputFrames = 0;
        skipFrames = 0;
        rateFrames = 0;
    }

    /**
     * Returns the size of the pending output data in bytes.
     */
    public final int getOutputSizeInBytes() {
        // Each sample is a 16-bit short, so the byte count is twice the sample count.
        int samples = outputFrames * channelCount;
        return samples + samples;
    }

    /**
     * Drain available audio data.
     */
    public final void readOutput(ShortBuffer out) {
        // Takes as many whole frames as both the destination space and outputFrames allow.
        final int count = Math.min(out.remaining() / channelCount, outputFrames);
        out.put(outputBuffer, 0, channelCount * count);
        outputFrames -= count;
        // The remaining frames shift to index 0, keeping outputBuffer filled from the start.
        System.arraycopy(outputBuffer, count * channelCount, outputBuffer, 0,
                outputFrames * channelCount);
    }

    /**
     * Reset and clear the processor so more audio can be processed.
     */
    public final void reset() {
        // Only counters and period history are cleared; the buffers keep their current capacity.
        inputFrames = 0;
        outputFrames = 0;
        rateFrames = 0;
        rateIndex = 0;
        rateCarry = 0;
        skipFrames = 0;
        period = 0;
        prevMinDiffRatio = 0;
        minDiffRatio = 0;
        maxDiffRatio = 0;
    }

    /**
     * Get the total size of the pending input data
     *
     * @return the size of the total input in bytes
     */
    public final int getInputSizeInBytes() {
        // Two bytes per queued 16-bit sample.
        int samples = inputFrames * channelCount;
        return samples + samples;
    }

}
