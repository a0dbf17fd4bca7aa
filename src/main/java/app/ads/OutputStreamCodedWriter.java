/*
 * Writes protobuf-encoded values into the inherited buffer and drains that buffer to the wrapped
 * OutputStream. Tagged writers first call ensureSpace, which flushes whenever fewer bytes remain
 * than the worst-case size, and then write raw varints or little-endian values. writeStringUtf8
 * sizes the length prefix before encoding, and large raw byte runs bypass the buffer. Nothing
 * reaches the stream until the buffer fills or flush is called.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgmx;
import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgoa;
import com.google.android.gms.internal.ads.zzgod;
import com.google.android.gms.internal.ads.zzgqg;

import java.io.IOException;
import java.io.OutputStream;

public final class OutputStreamCodedWriter extends CodedOutputStream {
  public final OutputStream out;

  public OutputStreamCodedWriter(OutputStream out, int bufferSize) {
    super(bufferSize);
    this.out = out;
  }

  @Override
  public void writeTag(int fieldNumber, int wireType) throws IOException {
     writeUInt32NoTag((fieldNumber << 3) | wireType);
  }

  @Override
  public void writeInt32(int fieldNumber, int value) throws IOException {
    // 20 covers the worst case: a tag varint of up to 5 bytes plus a 10-byte value.
    ensureSpace(20);
    writeRawVarint32(fieldNumber << 3);
    // Negative ints are sign-extended to 64 bits, so they take the 10-byte varint form; for
    // example, -1 writes ten bytes.
    if (value >= 0) {
      writeRawVarint32(value);
    } else {
      writeRawVarint64(value);
    }
  }

  @Override
  public void writeUInt32(int fieldNumber, int value) throws IOException {
    ensureSpace(20);
    writeRawVarint32(fieldNumber << 3);
    writeRawVarint32(value);
  }

  @Override
  public void writeFixed32(int fieldNumber, int value) throws IOException {
    ensureSpace(14);
    writeRawVarint32((fieldNumber << 3) | 5);
    writeRawLittleEndian32(value);
  }

  @Override
  public void writeUInt64(int fieldNumber, long value) throws IOException {
    ensureSpace(20);
    writeRawVarint32(fieldNumber << 3);
    writeRawVarint64(value);
  }

  @Override
  public void writeFixed64(int fieldNumber, long value) throws IOException {
    ensureSpace(18);
    writeRawVarint32((fieldNumber << 3) | 1);
    writeRawLittleEndian64(value);
  }

  @Override
  public void writeBool(int fieldNumber, boolean value) throws IOException {
    ensureSpace(11);
    writeRawVarint32(fieldNumber << 3);
    writeRawByte(value ? (byte) 1 : (byte) 0);
  }

  @Override
  public void writeString(int fieldNumber, String value) throws IOException {
    writeUInt32NoTag((fieldNumber << 3) | 2);
    writeStringUtf8(value);
  }

  @Override
  public void writeMessage(int fieldNumber, zzgno value) throws IOException {
    // Wire type 2 needs the length before the payload, so the size is written ahead of the message
    // bytes.
    writeUInt32NoTag((fieldNumber << 3) | 2);
    writeUInt32NoTag(value.double__6());
    value.while__11(this);
  }

  @Override
  public void writeGroup(int fieldNumber, zzgqg value, Schema schema) throws IOException {
    writeUInt32NoTag((fieldNumber << 3) | 2);
    writeUInt32NoTag(((zzgmx) value).while__8(schema));
    schema.writeTo(value, writer);
  }

  @Override
  public void write(byte value) throws IOException {
    // Flushes only when the buffer is completely full, so one byte always fits afterwards.
    if (position == limit) {
      flushBuffer();
    }
    writeRawByte(value);
  }

  @Override
  public void writeInt32NoTag(int value) throws IOException {
    if (value >= 0) {
      writeUInt32NoTag(value);
    } else {
      writeUInt64NoTag(value);
    }
  }

  @Override
  public void writeUInt32NoTag(int value) throws IOException {
    ensureSpace(5);
    writeRawVarint32(value);
  }

  @Override
  public void writeUInt64NoTag(long value) throws IOException {
    ensureSpace(10);
    writeRawVarint64(value);
  }

  @Override
  public void writeFixed32NoTag(int value) throws IOException {
    ensureSpace(4);
    writeRawLittleEndian32(value);
  }

  @Override
  public void writeFixed64NoTag(long value) throws IOException {
    ensureSpace(8);
    writeRawLittleEndian64(value);
  }

  @Override
  public void write(byte[] value, int offset, int length) throws IOException {
    writeRawBytes(value, offset, length);
  }

  /** Writes a UTF-16 String as a length-delimited UTF-8 String. */
  public void writeStringUtf8(String in) throws IOException {
    try {
      // The UTF-8 length is at most 3 bytes per UTF-16 code unit.
      final int maxEncodedSize = in.length() * 3;
      // Example: 100 UTF-16 units can take at most 300 bytes, and the length prefix is sized for
      // that bound.
      final int maxLengthVarIntSize = zzgod.native__3(maxEncodedSize);

      // This compares against the whole buffer, so flushing could not make room.
      if (maxLengthVarIntSize + maxEncodedSize > limit) {
        // The worst case doesn't fit the buffer; encode into a temporary array first.
        byte[] encodedBytes = new byte[maxEncodedSize];
        int actualLength = Utf8.encode(in, encodedBytes, 0, encodedBytes.length);
        writeUInt32NoTag(actualLength);
        writeRawBytes(encodedBytes, 0, actualLength);
        return;
      }

      if (maxLengthVarIntSize + maxEncodedSize > limit - position) {
        // Flush first so that the worst case fits the buffer.
        flushBuffer();
      }

      // Each UTF-16 unit encodes to at least one byte, so in.length() is the smallest possible
      // encoded length and sizes the shortest prefix.
      final int minLengthVarIntSize = zzgod.native__3(in.length());
      final int oldPosition = position;

      try {
        final int length;
        // When the shortest and longest lengths need the same prefix width, the payload is encoded
        // into the space after a reserved prefix and the real length is then written into that
        // slot. Otherwise the exact length is measured with encodedLength first.
        if (minLengthVarIntSize == maxLengthVarIntSize) {
          // The size of the length varint is known, so encode behind it and write it afterwards.
          position = oldPosition + minLengthVarIntSize;
          final int newPosition = Utf8.encode(in, buffer, position, limit - position);
          position = oldPosition;
          length = newPosition - oldPosition - minLengthVarIntSize;
          writeRawVarint32(length);
          position = newPosition;
        } else {
          length = Utf8.encodedLength(in);
          writeRawVarint32(length);
          position = Utf8.encode(in, buffer, position, length);
        }
        totalBytesWritten += length;
      } catch (UnpairedSurrogateException e) {
        // Restore the state from before the partial write.
        totalBytesWritten -= (position - oldPosition);
        position = oldPosition;
        throw e;
      } catch (ArrayIndexOutOfBoundsException e) {
        // Running past the end of the buffer is reported as zzgoa instead of the raw array
        // exception.
        throw new zzgoa(e);
      }
    } catch (UnpairedSurrogateException e) {
      // Reached after the rollback above, or when the temporary-array path meets an unpaired
      // surrogate.
      handleUnpairedSurrogate(in, e);
    }
  }

  private void ensureSpace(int size) throws IOException {
    // Assumes size never exceeds the buffer length; after a flush, position is 0 and the whole
    // buffer is free.
    if (limit - position < size) {
      flushBuffer();
    }
  }

  @Override
  public void flush() throws IOException {
    // Does nothing on an empty buffer, and out.flush() is not called here.
    if (position > 0) {
      flushBuffer();
    }
  }

  public void writeRawBytes(byte[] value, int offset, int length) throws IOException {
    int remaining = limit - position;
    // Example: with limit 8, position 6 and length 5, two bytes fill the buffer, eight are
    // flushed, and the last three are buffered from index 0. With length 20, the 18 bytes left
    // after filling exceed limit and go straight to out.
    if (remaining >= length) {
      // We have room in the current buffer.
      System.arraycopy(value, offset, buffer, position, length);
      position += length;
      totalBytesWritten += length;
    } else {
      // Write extends past current buffer.  Fill the rest of this buffer and
      // flush.
      System.arraycopy(value, offset, buffer, position, remaining);
      offset += remaining;
      length -= remaining;
      position = limit;
      totalBytesWritten += remaining;
      flushBuffer();

      // Buffer the rest if it fits, else write it straight to the stream.
      if (length <= limit) {
        System.arraycopy(value, offset, buffer, 0, length);
        position = length;
      } else {
        out.write(value, offset, length);
      }
      totalBytesWritten += length;
    }
  }

  /** Internal helper that writes the current buffer to the output. */
  private void flushBuffer() throws IOException {
    out.write(buffer, 0, position);
    position = 0;
  }
}
