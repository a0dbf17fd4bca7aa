package codec.maxicode;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import e7.BitMatrix;
import e7.DecoderResult;

import java.util.Map;

import app.maxicode.MaxiCodeDecoder;

import y6.BarcodeFormat;
import y6.BinaryBitmap;
import y6.DecodeHintType;
import y6.Reader;
import y6.Result;
import y6.ResultMetadataType;
import y6.ResultPoint;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 */
public final class MaxiCodeReader implements Reader {

  /**
   * MaxiCode is a fixed grid of 33 rows of 30 modules, so sampling always produces exactly this
   * size.
   */
  public static final int MATRIX_WIDTH = 30;
  public static final int MATRIX_HEIGHT = 33;
  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  public final MaxiCodeDecoder decoder = new MaxiCodeDecoder();

  /**
   * Locates and decodes a MaxiCode in an image.
   *
   * @return the result decoded from the MaxiCode
   * @throws NotFoundException if a MaxiCode cannot be found
   * @throws FormatException if a MaxiCode cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, ChecksumException, FormatException {
    // Only pure images are handled. Without the PURE_BARCODE key the reader reports not-found
    // rather than searching. The hint's value is never read.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundException.getNotFoundInstance();
    }
    BitMatrix bits = extractBits(image.getBlackMatrix());
    DecoderResult decoderResult = decoder.decode(bits, hints);
    // Pure extraction locates no finder pattern, so no result points are reported.
    Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), NO_POINTS, BarcodeFormat.MAXICODE);
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * Samples the code's modules from a "pure" image -- that is, a monochrome image
   * which contains only an unrotated, unskewed image of a code, with some white border
   * around it.
   */
  public static BitMatrix extractBits(BitMatrix image) throws NotFoundException {
    int[] enclosingRectangle = image.getEnclosingRectangle();
    // A null rectangle means no code area was found in the image.
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    BitMatrix bits = new BitMatrix(MATRIX_WIDTH, MATRIX_HEIGHT);
    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      // Samples each row at its vertical centre. For example, height 66 gives y=0 at top+1 and y=1
      // at top+3.
      int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        // odd rows are shifted right by half a module
        int ix = left + Math.min((x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH,
            width - 1);
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }
    return bits;
  }

}
