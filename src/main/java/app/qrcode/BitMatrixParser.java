package app.qrcode;

import com.google.zxing.FormatException;

import app.qrcode.common.BitMatrix;

public final class BitMatrixParser {

    public final BitMatrix bitMatrix;
    public Version cachedVersion;
    public FormatInformation cachedFormatInfo;
    public boolean mirror;

    /**
     * QR symbols are 21 + 4k modules on a side, so the size must be at least 21 and leave
     * remainder 1 when divided by 4 (21, 25, 29 and so on).
     */
    public BitMatrixParser(BitMatrix bitMatrix) throws FormatException {
        int dimension = bitMatrix.getHeight();
        if (dimension < 21 || (dimension & 0x03) != 1) {
            throw FormatException.getFormatInstance();
        }
        this.bitMatrix = bitMatrix;
    }

    /**
     * @return {@link FormatInformation} encapsulating the QR Code's format info
     * @throws FormatException if both format information locations cannot be parsed as
     *                         the valid encoding of format information
     */
    public FormatInformation readFormatInformation() throws FormatException {

        if (cachedFormatInfo != null) {
            return cachedFormatInfo;
        }

        // Read top-left format info bits
        int formatInfoBits1 = 0;
        // The 15 bits are read around the top-left finder: 6 bits, then 3 bits (skipping the
        // timing module at index 6), then 6 more, in the same order as the second copy so both
        // decode alike.
        for (int i = 0; i < 6; i++) {
            formatInfoBits1 = appendBit(i, 8, formatInfoBits1);
        }
        // .. and skip a bit in the timing pattern ...
        formatInfoBits1 = appendBit(7, 8, formatInfoBits1);
        formatInfoBits1 = appendBit(8, 8, formatInfoBits1);
        formatInfoBits1 = appendBit(8, 7, formatInfoBits1);
        // Bits 5-0 are in descending order from top right
        for (int j = 5; j >= 0; j--) {
            formatInfoBits1 = appendBit(8, j, formatInfoBits1);
        }

        // Read the top-right/bottom-left pattern
        int dimension = bitMatrix.getHeight();

        int formatInfoBits2 = 0;
        int jMin = dimension - 7;
        // Second copy, first 7 bits: taken along row/column 8 near the far edge, from dimension-1
        // down to dimension-7.
        for (int j = dimension - 1; j >= jMin; j--) {
            formatInfoBits2 = appendBit(8, j, formatInfoBits2);
        }
        // Second copy, last 8 bits: taken from dimension-8 up to dimension-1, giving 7 + 8 = 15
        // bits in all.
        for (int i = dimension - 8; i < dimension; i++) {
            formatInfoBits2 = appendBit(i, 8, formatInfoBits2);
        }

        // Both copies are passed together so a damaged copy can be outvoted by the other one.
        cachedFormatInfo = FormatInformation.decodeFormatInformation(formatInfoBits1, formatInfoBits2);
        if (cachedFormatInfo != null) {
            return cachedFormatInfo;
        }

        throw FormatException.getFormatInstance();
    }

    /**
     * <p>Reads version information from one of its two locations within the QR Code.</p>
     *
     * @return {@link Version} encapsulating the QR Code's version
     * @throws FormatException if both version information locations cannot be parsed as
     *                         the valid encoding of version information
     */
    public Version readVersion() throws FormatException {

        if (cachedVersion != null) {
            return cachedVersion;
        }

        int dimension = bitMatrix.getHeight();

        // Worked example: 45 modules gives (45 - 17) / 4 = 7. Sizes up to version 6 carry no
        // version block, so the version comes from the size alone.
        int provisionalVersion = (dimension - 17) / 4;
        if (provisionalVersion <= 6) {
            return Version.getVersionForNumber(provisionalVersion);
        }

        // Read top-right version info: 3 wide by 6 tall
        int versionBits = 0;
        // The version block is 3 modules deep (dimension-11 to dimension-9) and 6 long, giving 18
        // bits.
        int ijMin = dimension - 11;
        for (int j = 5; j >= 0; j--) {
            for (int i = dimension - 9; i >= ijMin; i--) {
                versionBits = appendBit(i, j, versionBits);
            }
        }

        Version theParsedVersion = Version.decodeVersionInformation(versionBits);
        // A decoded version is accepted only if its size matches the actual matrix. This rejects a
        // block that decoded to the wrong version.
        if (theParsedVersion != null && theParsedVersion.getDimensionForVersion() == dimension) {
            cachedVersion = theParsedVersion;
            return theParsedVersion;
        }

        // Hmm, failed. Try bottom left: 6 wide by 3 tall
        versionBits = 0;
        for (int i = 5; i >= 0; i--) {
            for (int j = dimension - 9; j >= ijMin; j--) {
                versionBits = appendBit(i, j, versionBits);
            }
        }

        theParsedVersion = Version.decodeVersionInformation(versionBits);
        if (theParsedVersion != null && theParsedVersion.getDimensionForVersion() == dimension) {
            cachedVersion = theParsedVersion;
            return theParsedVersion;
        }
        throw FormatException.getFormatInstance();
    }

    /**
     * Shifts the accumulator left and adds one module. With mirror set, the coordinates are
     * swapped, so the transposed symbol is read without changing the matrix.
     */
    private int appendBit(int i, int j, int bit) {
        boolean bitSet;
        if (mirror) {
            bitSet = bitMatrix.get(j, i);
        } else {
            bitSet = bitMatrix.get(i, j);
        }
        return bit << 1 | (bitSet ? 1 : 0);
    }

    /**
     * Transposes the matrix in place, which assumes it is square. Starting j at i + 1 visits each
     * off-diagonal pair once and leaves the diagonal alone. Flipping both modules when they differ
     * is the same as swapping them.
     */
    public void mirrorMatrix() {
        int count = bitMatrix.getWidth();
        for (int i = 0; i < count; i++) {
            int start = i + 1;
            int count2 = bitMatrix.getHeight();
            for (int j = start; j < count2; j++) {
                boolean a = bitMatrix.get(i, j);
                boolean b = bitMatrix.get(j, i);
                if (a != b) {
                    bitMatrix.flip(j, i);
                    bitMatrix.flip(i, j);
                }
            }
        }
    }

    /**
     * Clears both caches so format and version are read again under the new orientation.
     */
    public void reset(boolean mirror) {
        cachedVersion = null;
        cachedFormatInfo = null;
        this.mirror = mirror;
    }

    /**
     * <p>Reverts the data mask on the matrix if the format information has already been read.</p>
     */
    public void removeMask() {
        // The mask index comes from the format information, so nothing is done until it has been
        // read.
        if (cachedFormatInfo == null) {
            return;
        }
        // The DataMask ordinals must follow the mask numbers carried in the format information.
        DataMask dataMask = DataMask.values()[cachedFormatInfo.getDataMask()];
        int dimension = bitMatrix.getHeight();
        dataMask.unmaskBitMatrix(bitMatrix, dimension);
    }

    /**
     * <p>Reads the bits in the {@link BitMatrix} representing
     * the finder pattern in the correct order in order to reconstruct the codewords bytes contained within the
     * QR Code.</p>
     *
     * @return bytes encoded within the QR Code
     * @throws FormatException if the exact number of bytes expected is not read
     */
    public byte[] readCodewords() throws FormatException {

        // Format must be read before unmasking, since it names the mask. The version fixes the
        // function pattern and the byte count.
        FormatInformation formatInfo = readFormatInformation();
        Version version = readVersion();

        // Get the data mask for the format used in this QR Code. This will exclude
        // some bits from reading as we wind through the bit matrix.
        DataMask dataMask = DataMask.values()[formatInfo.getDataMask()];
        int dimension = bitMatrix.getHeight();
        dataMask.unmaskBitMatrix(bitMatrix, dimension);
        BitMatrix functionPattern = version.buildFunctionPattern();

        byte[] result = new byte[version.getTotalCodewords()];
        int resultOffset = 0;
        int currentByte = 0;
        int bitsRead = 0;
        // Read columns in pairs, from right to left
        boolean readingUp = true;
        // Worked example: with 21 modules, j runs 20, 18, ..., 8, then 6 becomes 5, then 3, 1.
        // After that skip, each pair is the two columns j and j-1.
        for (int j = dimension - 1; j > 0; j -= 2) {
            if (j == 6) {
                // Skip whole column with vertical alignment pattern;
                // saves time and makes the other code proceed more cleanly
                j--;
            }
            // Read alternatingly from bottom to top then top to bottom
            for (int count = 0; count < dimension; count++) {
                int row = readingUp ? dimension - 1 - count : count;
                for (int col = 0; col < 2; col++) {
                    // Ignore bits covered by the function pattern
                    int column = j - col;
                    // Only data modules count. Function-pattern modules are passed over without
                    // adding a bit.
                    if (!functionPattern.get(column, row)) {
                        // Read a bit
                        bitsRead++;
                        currentByte <<= 1;
                        if (bitMatrix.get(column, row)) {
                            currentByte |= 1;
                        }
                        // If we've made a whole byte, save it off
                        if (bitsRead == 8) {
                            // Bits left over that do not make a whole byte at the end are never
                            // stored.
                            result[resultOffset++] = (byte) currentByte;
                            bitsRead = 0;
                            currentByte = 0;
                        }
                    }
                }
            }
            readingUp ^= true; // switch directions
        }
        // Any other byte count means the layout did not match this version.
        if (resultOffset != version.getTotalCodewords()) {
            throw FormatException.getFormatInstance();
        }
        return result;
    }

}
