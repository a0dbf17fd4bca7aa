package datamatrix.parser;

import com.google.zxing.FormatException;

import common.BitMatrix;

/**
 * Parses a Data Matrix symbol in three steps: it reads the version from the symbol size, strips
 * the alignment patterns into mappedMatrix, then reads codewords in the diagonal placement order.
 */
public final class BitMatrixParser {

  public final BitMatrix mappedMatrix;
  public final Version version;
  /**
   * Same size as mappedMatrix; each module read during readCodewords is set here, so the sweep
   * skips modules that a corner pattern has already taken.
   */
  public final BitMatrix visited;

  /**
   * @param bitMatrix {@link BitMatrix} to parse
   * @throws FormatException if dimension is not >= 8 && <= 144 or is odd
   */
  public BitMatrixParser(BitMatrix bitMatrix) throws FormatException {
    // Only the height is range-checked here; readVersion looks up both height and width.
    int dimension = bitMatrix.getHeight();
    if (dimension < 8 || dimension > 144 || (dimension & 0x01) != 0) {
      throw FormatException.getFormatInstance();
    }

    // Must run before extractDataRegion, which reads its symbol and region sizes from version.
    version = readVersion(bitMatrix);
    this.mappedMatrix = extractDataRegion(bitMatrix);
    // Sized from the stripped matrix, not the input, because readModule indexes both matrices with
    // the same coordinates.
    this.visited = new BitMatrix(this.mappedMatrix.getWidth(), this.mappedMatrix.getHeight());
  }

  public Version getVersion() {
    return version;
  }

  /**
   * Creates the version object based on the dimension of the original bit matrix from
   * the datamatrix code.
   *
   * @param bitMatrix Original {@link BitMatrix} including alignment patterns
   * @return {@link Version} encapsulating the Data Matrix Code's "version"
   * @throws FormatException if the dimensions of the mapping matrix are not valid
   * Data Matrix dimensions.
   */
  public static Version readVersion(BitMatrix bitMatrix) throws FormatException {
    int numRows = bitMatrix.getHeight();
    int numColumns = bitMatrix.getWidth();
    return Version.getVersionForDimensions(numRows, numColumns);
  }

  /**
   * Reads the bits in the {@link BitMatrix} representing the mapping matrix (No alignment patterns)
   * in the correct order in order to reconstitute the codewords bytes contained within the
   * Data Matrix Code.
   *
   * @return bytes encoded within the Data Matrix Code
   * @throws FormatException if the exact number of bytes expected is not read
   */
  public byte[] readCodewords() throws FormatException  {
    // Fills exactly getTotalCodewords() bytes, data and error correction together, in placement
    // order.
    byte[] result = new byte[version.getTotalCodewords()];
    // Placement starts at row 4, column 0 of the stripped matrix, and each diagonal step moves by
    // (-2, +2).
    int row = 4;
    int column = 0;

    int numRows = mappedMatrix.getHeight();
    int numColumns = mappedMatrix.getWidth();

    // Each corner pattern is taken at most once, and only when the cursor reaches its trigger
    // cell.
    boolean corner1Read = false;
    boolean corner2Read = false;
    boolean corner3Read = false;
    boolean corner4Read = false;

    // Read all of the codewords
    int resultOffset = 0;
    do {
      // Check the four corner cases
      if ((row == numRows) && (column == 0) && !corner1Read) {
        result[resultOffset++] = (byte) readCorner1(numRows, numColumns);
        row -= 2;
        column += 2;
        corner1Read = true;
      } else if ((row == numRows - 2) && (column == 0) && ((numColumns & 0x03) != 0) &&
          !corner2Read) {
        result[resultOffset++] = (byte) readCorner2(numRows, numColumns);
        row -= 2;
        column += 2;
        corner2Read = true;
      } else if ((row == numRows + 4) && (column == 2) && ((numColumns & 0x07) == 0) &&
          !corner3Read) {
        result[resultOffset++] = (byte) readCorner3(numRows, numColumns);
        row -= 2;
        column += 2;
        corner3Read = true;
      } else if ((row == numRows - 2) && (column == 0) && ((numColumns & 0x07) == 4) &&
          !corner4Read) {
        result[resultOffset++] = (byte) readCorner4(numRows, numColumns);
        row -= 2;
        column += 2;
        corner4Read = true;
      } else {
        // Sweep upward diagonally to the right
        do {
          // Anchors outside the matrix are skipped, but the cursor still advances, so the sweep
          // can enter and leave through the edges.
          if ((row < numRows) && (column >= 0) && !visited.get(column, row)) {
            result[resultOffset++] = (byte) readUtahShape(row, column, numRows, numColumns);
          }
          row -= 2;
          column += 2;
        } while ((row >= 0) && (column < numColumns));
        // Moves from the last upward anchor to the first downward one: one row down and three
        // columns right of the point just past the end.
        row += 1;
        column += 3;

        // Sweep downward diagonally to the left
        do {
          if ((row >= 0) && (column < numColumns) && !visited.get(column, row)) {
            result[resultOffset++] = (byte) readUtahShape(row, column, numRows, numColumns);
          }
          row += 2;
          column -= 2;
        } while ((row < numRows) && (column >= 0));
        // Moves to the start of the next upward sweep: three rows down and one column right of the
        // point just past the end.
        row += 3;
        column += 1;
      }
    } while ((row < numRows) || (column < numColumns));

    // A count different from the version's total means the placement did not match this version.
    if (resultOffset != version.getTotalCodewords()) {
      throw FormatException.getFormatInstance();
    }

    return result;
  }

  /**
   * Reads a bit of the mapping matrix accounting for boundary wrapping.
   *
   * @param row Row to read in the mapping matrix
   * @param column Column to read in the mapping matrix
   * @param numRows Number of rows in the mapping matrix
   * @param numColumns Number of columns in the mapping matrix
   * @return value of the given bit in the mapping matrix
   */
  private boolean readModule(int row, int column, int numRows, int numColumns) {
    // Adjust the row and column indices based on boundary wrapping
    if (row < 0) {
      row += numRows;
      column += 4 - ((numRows + 4) & 0x07);
    }
    if (column < 0) {
      column += numColumns;
      row += 4 - ((numColumns + 4) & 0x07);
    }
    // Every read marks the module, corner reads included, so the main sweep never reads the same
    // module twice.
    visited.set(column, row);
    return mappedMatrix.get(column, row);
  }

  /**
   * Reads the 8 bits of the standard Utah-shaped pattern.
   *
   * @param row Current row in the mapping matrix, anchored at the 8th bit (LSB) of the pattern
   * @param column Current column in the mapping matrix, anchored at the 8th bit (LSB) of the pattern
   * @param numRows Number of rows in the mapping matrix
   * @param numColumns Number of columns in the mapping matrix
   * @return byte from the utah shape
   */
  private int readUtahShape(int row, int column, int numRows, int numColumns) {
    int currentByte = 0;
    currentByte |= readModule(row - 2, column - 2, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(row - 2, column - 1, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(row - 1, column - 2, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(row - 1, column - 1, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(row - 1, column, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(row, column - 2, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(row, column - 1, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(row, column, numRows, numColumns) ? 1 : 0;

    return currentByte;
  }

  /**
   * Reads the 8 bits of the special corner condition 1.
   *
   * @param numRows Number of rows in the mapping matrix
   * @param numColumns Number of columns in the mapping matrix
   * @return byte from the Corner condition 1
   */
  private int readCorner1(int numRows, int numColumns) {
    int currentByte = 0;
    currentByte |= readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(numRows - 1, 1, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(numRows - 1, 2, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0;

    return currentByte;
  }

  /**
   * Reads the 8 bits of the special corner condition 3.
   *
   * @param numRows Number of rows in the mapping matrix
   * @param numColumns Number of columns in the mapping matrix
   * @return byte from the Corner condition 3
   */
  private int readCorner3(int numRows, int numColumns) {
    int currentByte = 0;
    currentByte |= readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(numRows - 1, numColumns - 1, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(1, numColumns - 3, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(1, numColumns - 2, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0;

    return currentByte;
  }

  /**
   * Reads the 8 bits of the special corner condition 4.
   *
   * @param numRows Number of rows in the mapping matrix
   * @param numColumns Number of columns in the mapping matrix
   * @return byte from the Corner condition 4
   */
  private int readCorner4(int numRows, int numColumns) {
    int currentByte = 0;
    currentByte |= readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(2, numColumns - 1, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(3, numColumns - 1, numRows, numColumns) ? 1 : 0;

    return currentByte;
  }

  /**
   * Reads the 8 bits of the special corner condition 2.
   *
   * @param numRows Number of rows in the mapping matrix
   * @param numColumns Number of columns in the mapping matrix
   * @return byte from the Corner condition 2
   */
  private int readCorner2(int numRows, int numColumns) {
    int currentByte = 0;
    currentByte |= readModule(numRows - 3, 0, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(numRows - 2, 0, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(numRows - 1, 0, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(0, numColumns - 4, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(0, numColumns - 3, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(0, numColumns - 2, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(0, numColumns - 1, numRows, numColumns) ? 1 : 0;
    currentByte <<= 1;
    currentByte |= readModule(1, numColumns - 1, numRows, numColumns) ? 1 : 0;

    return currentByte;
  }

  /**
   * <p>Creates the best guess fit for the match matrix of the Data Matrix Code to actual data bits
   * within the code itself</p>
   *
   * @param bitMatrix Original {@link BitMatrix} to use to determine the best guess for the mapping
   *                  matrix.
   * @return {@link BitMatrix} to use for data masking initialized at the current version and ready
   *                           to use for data masking to map codewords
   */
  private BitMatrix extractDataRegion(BitMatrix bitMatrix) {
    int symbolSizeRows = version.getSymbolSizeRows();
    int symbolSizeColumns = version.getSymbolSizeColumns();

    // Throws an unchecked exception rather than FormatException; only the height is compared.
    if (bitMatrix.getHeight() != symbolSizeRows) {
      throw new IllegalArgumentException("Dimension of bitMatrix must match the version size");
    }

    int dataRegionSizeRows = version.getDataRegionSizeRows();
    int dataRegionSizeColumns = version.getDataRegionSizeColumns();

    // Integer division works because the borders add less than one extra region.
    int numDataRegions = symbolSizeRows / dataRegionSizeRows;
    int numDataRegionsColumns = symbolSizeColumns / dataRegionSizeColumns;

    int sizeDataRegionRow = numDataRegions * dataRegionSizeRows;
    int sizeDataRegionColumn = numDataRegionsColumns * dataRegionSizeColumns;

    BitMatrix bitMatrixWithoutAlignment = new BitMatrix(sizeDataRegionColumn, sizeDataRegionRow);
    for (int dataRegionRow = 0; dataRegionRow < numDataRegions; ++dataRegionRow) {
      int dataRegionRowOffset = dataRegionRow * dataRegionSizeRows;
      for (int dataRegionColumn = 0; dataRegionColumn < numDataRegionsColumns; ++dataRegionColumn) {
        int dataRegionColumnOffset = dataRegionColumn * dataRegionSizeColumns;
        for (int i = 0; i < dataRegionSizeRows; ++i) {
          int readRowOffset = dataRegionRow * (dataRegionSizeRows + 2) + 1 + i;
          int writeRowOffset = dataRegionRowOffset + i;
          for (int j = 0; j < dataRegionSizeColumns; ++j) {
            int readColumnOffset = dataRegionColumn * (dataRegionSizeColumns + 2) + 1 + j;
            // The new matrix starts cleared, so only set modules need writing.
            if (bitMatrix.get(readColumnOffset, readRowOffset)) {
              int writeColumnOffset = dataRegionColumnOffset + j;
              bitMatrixWithoutAlignment.set(writeColumnOffset, writeRowOffset);
            }
          }
        }
      }
    }
    return bitMatrixWithoutAlignment;
  }

}
