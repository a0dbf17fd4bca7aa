/*
 * Reads a fixed header once, then yields one value per getDensity call. The size of each value
 * depends on the stored sample format: 8 bits, 16 bits, or half a byte for any other format.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfd;

/**
 * 高位字节流读取器
 *
 * 按字段宽度读取数值：8 位、16 位，其余情况每个字节拆成高、低两个半字节依次返回
 */
public final class NibbleStreamReader implements DimensionSource {
    public final zzfd stream;
    public final int sampleFormat;
    public final int channelCount;
    public int lastByte;
    public int nibbleIndex;

    public NibbleStreamReader(ReaderSource streamSource) {
        stream = streamSource.data;
        stream.import__3(12);
        sampleFormat = stream.switch__3() & 0xFF;
        channelCount = stream.switch__3();
    }

    @Override
    public int getWidth() {
        return -1;
    }

    @Override
    public int getHeight() {
        return channelCount;
    }

    @Override
    public int getDensity() {
        int density;
        if (sampleFormat == 8) {
            density = stream.break__3();
        } else if (sampleFormat == 16) {
            density = stream.throws__3();
        } else {
            // nibbleIndex persists across calls. Even counts read a new byte and return its high
            // half, and odd counts return the low half of that same byte, so a byte 0xA7 yields 10
            // and then 7.
            int index = nibbleIndex++;
            if (index % 2 == 0) {
                lastByte = stream.break__3();
                density = (lastByte & 0xF0) >> 4;
            } else {
                density = lastByte & 0x0F;
            }
        }
        return density;
    }
}
