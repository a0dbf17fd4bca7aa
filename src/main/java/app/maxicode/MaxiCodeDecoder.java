/*
 * Decodes a MaxiCode symbol from a BitMatrix. BitMatrixParser reads the codewords, and
 * Reed-Solomon correction over the MaxiCode GF(64) field runs first on the primary message,
 * codewords 0 to 19. The mode comes from the low four bits of codeword 0, which sets how the
 * secondary message is split and corrected in even and odd halves. The data codewords are then
 * joined and handed to MaxiCodeBitStreamParser.
 */
package app.maxicode;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class MaxiCodeDecoder
{
    /**
     * One decoder is built per instance and reused for every correction call.
     */
    public final ReedSolomonDecoder rsDecoder;
    // Interleaving modes passed to correctInterleaved: all codewords, even positions, odd positions
    public static final int ALL = 0;
    public static final int EVEN = 1;
    public static final int ODD = 2;
    
    public MaxiCodeDecoder() {
        this.rsDecoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
    }
    
    public DecoderResult decode(final BitMatrix bits) throws ChecksumException, FormatException {
        return this.decode(bits, null);
    }
    
    public DecoderResult decode(final BitMatrix bits, final Map<DecodeHintType, ?> hints) throws FormatException, ChecksumException {
        final BitMatrixParser parser = new BitMatrixParser(bits);
        final byte[] codewords = parser.readCodewords();
        // The primary block must be corrected before the mode is read, because the mode comes from
        // codeword 0.
        this.correctInterleaved(codewords, 0, 10, 10, 0);
        final int mode = codewords[0] & 0xF;
        byte[] datawords;
        switch (mode) {
            case 4:
            case 3:
            case 2: {
                // 84 data plus 40 EC gives 124 codewords from index 20, corrected as two halves of
                // 42 data and 20 EC each.
                this.correctInterleaved(codewords, 20, 84, 40, 1);
                this.correctInterleaved(codewords, 20, 84, 40, 2);
                // 94 is 10 primary data codewords plus 84 secondary ones.
                datawords = new byte[94];
                break;
            }
            case 5: {
                // 68 plus 56 is again 124 codewords, so each half holds 34 data and 28 EC.
                this.correctInterleaved(codewords, 20, 68, 56, 1);
                this.correctInterleaved(codewords, 20, 68, 56, 2);
                datawords = new byte[78];
                break;
            }
            default: {
                // Any other value of the low four bits, such as 0 or 6, is rejected.
                throw FormatException.getFormatInstance();
            }
        }
        System.arraycopy(codewords, 0, datawords, 0, 10);
        // Skips the primary EC codewords 10 to 19, so secondary data starts at datawords[10].
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
        return MaxiCodeBitStreamParser.decode(datawords, mode);
    }
    
    /**
     * Packs either every codeword in the range or only those at even or odd offsets, corrects them
     * in place, and writes back only the data positions. For example, mode 2 at start 20 sends
     * codewordBytes[21] to codewordsInts[0]. A decode failure becomes a ChecksumException.
     */
    private void correctInterleaved(final byte[] codewordBytes, final int start, final int dataCodewords, final int ecCodewords, final int mode) throws ChecksumException {
        final int totalCodewords = dataCodewords + ecCodewords;
        final int step = (mode == 0) ? 1 : 2;
        final int[] codewordsInts = new int[totalCodewords / step];
        for (int i = 0; i < totalCodewords; ++i) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewordsInts[i / step] = (codewordBytes[i + start] & 0xFF);
            }
        }
        try {
            this.rsDecoder.decode(codewordsInts, ecCodewords / step);
        }
        catch (ReedSolomonException ignored) {
            throw ChecksumException.getChecksumInstance();
        }
        for (int i = 0; i < dataCodewords; ++i) {
            if (mode == 0 || i % 2 == mode - 1) {
                codewordBytes[i + start] = (byte)codewordsInts[i / step];
            }
        }
    }
}
