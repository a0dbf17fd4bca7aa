/*
 * Validates and decodes UTF-8 using signed-byte comparisons: bytes below 0 are non-ASCII, those at
 * or below -65 (0xBF) are continuation bytes, leads below -32 (0xE0) start two-byte sequences and
 * leads below -16 (0xF0) start three-byte ones. partialIsValidUtf8 resumes a sequence split across
 * calls from a packed int state and returns a new state when the input ends mid-sequence.
 * decodeUtf8 copies an ASCII prefix directly, then decodes mixed input into a char array, throwing
 * zzgpi.zzd() for a truncated sequence.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpi;

public final class SafeUtf8Processor extends Utf8Processor {

  // Returns 0 if the bytes end on a complete character, -1 if they are malformed,
  // otherwise the state of the incomplete trailing sequence.
  @Override
  public final int partialIsValidUtf8(int state, byte[] bytes, int index, int limit) {
    // The low 8 bits of state hold the lead byte; the second byte is stored inverted in bits 8 to
    // 15, so zero there means it has not been seen yet.
    if (state != 0) {
      if (index >= limit) {
        return state;
      }

      byte byte1 = (byte) state;
      int nextIndex;
      if (byte1 < -32) {
        // Leads below -62 (0xC2) would encode overlong two-byte forms.
        if (byte1 < -62) {
          return -1;
        }
        nextIndex = index + 1;
        if (bytes[index] > -65) {
          return -1;
        }
      } else if (byte1 < -16) {
        byte byte2 = (byte) ~(state >> 8);
        if (byte2 == 0) {
          int afterByte2 = index + 1;
          byte2 = bytes[index];
          if (afterByte2 >= limit) {
            return Utf8Codec.stateFromTwoBytes(byte1, byte2);
          }
          index = afterByte2;
        }
        // Rejects a non-continuation second byte, E0 followed by less than A0 (overlong), and ED
        // followed by A0 or more (surrogates).
        if (byte2 > -65 || byte1 == -32 && byte2 < -96 || byte1 == -19 && byte2 >= -96) {
          return -1;
        }
        nextIndex = index + 1;
        if (bytes[index] > -65) {
          return -1;
        }
      } else {
        int byte2 = (byte) ~(state >> 8);
        int byte3;
        if (byte2 == 0) {
          int afterByte2 = index + 1;
          byte2 = bytes[index];
          if (afterByte2 >= limit) {
            return Utf8Codec.stateFromTwoBytes(byte1, byte2);
          }
          index = afterByte2;
          byte3 = 0;
        } else {
          byte3 = state >> 16;
        }
        if (byte3 == 0) {
          int afterByte3 = index + 1;
          byte readByte = bytes[index];
          if (afterByte3 >= limit) {
            return Utf8Codec.stateFromThreeBytes(byte1, byte2, readByte);
          }
          index = afterByte3;
          byte3 = readByte;
        }
        if (byte2 > -65) {
          return -1;
        }
        // Example: lead F0 (-16) with second 0x90 (-112) gives 0 after adding 112, and (0 + 0) >>
        // 30 is 0, so it is accepted; with second 0x80 (-128) the sum is -16, which shifts to -1
        // and is rejected.
        byte2 += 112;
        // Rejects lead and second byte pairs outside U+10000..U+10FFFF.
        if ((byte1 << 28) + byte2 >> 30 != 0 || byte3 > -65) {
          return -1;
        }
        nextIndex = index + 1;
        if (bytes[index] > -65) {
          return -1;
        }
      }
      index = nextIndex;
    }

    // Skips the leading ASCII run; input that is all ASCII returns 0.
    while(index < limit) {
      if (bytes[index] < 0) {
        break;
      }

      ++index;
    }

    if (index >= limit) {
      return 0;
    } else {
      while(index < limit) {
        int nextIndex = index + 1;
        byte lead = bytes[index];
        if (lead < 0) {
          if (lead < -32) {
            // A two-byte lead as the final byte is returned as the state itself.
            if (nextIndex >= limit) {
              return lead;
            }

            // Leads below -62 and non-continuation second bytes both fall through to -1.
            if (lead >= -62) {
              index = nextIndex + 1;
              if (bytes[nextIndex] <= -65) {
                continue;
              }
            }
          } else if (lead < -16) {
            // With fewer than three bytes left, the packed state is built by
            // Utf8Codec.partialState.
            if (nextIndex >= limit - 1) {
              return Utf8Codec.partialState(bytes, nextIndex, limit);
            }

            int afterSecond = nextIndex + 1;
            byte second = bytes[nextIndex];
            if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
              index = afterSecond + 1;
              if (bytes[afterSecond] <= -65) {
                continue;
              }
            }
          } else {
            if (nextIndex >= limit - 2) {
              return Utf8Codec.partialState(bytes, nextIndex, limit);
            }

            int afterSecond = nextIndex + 1;
            int second = bytes[nextIndex];
            if (second <= -65) {
              second += 112;
              if ((lead << 28) + second >> 30 == 0) {
                int afterThird = afterSecond + 1;
                if (bytes[afterSecond] <= -65) {
                  index = afterThird + 1;
                  if (bytes[afterThird] <= -65) {
                    continue;
                  }
                }
              }
            }
          }

          // Every failed check in the three branches ends here.
          return -1;
        }

        index = nextIndex;
      }

      return 0;
    }
  }

  @Override
  public final String decodeUtf8(byte[] bytes, int index, int size) throws zzgpi {
    // Any negative value among index, size and remaining makes the OR negative. Example: length
    // 10, index 8, size 4 gives remaining -2, which throws.
    int remaining = bytes.length - index - size;
    if ((index | size | remaining) < 0) {
      throw new ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", bytes.length, index, size));
    } else {
      int limit = index + size;
      // size chars are always enough: every decoded char uses at least one byte, and a four-byte
      // sequence yields only two.
      char[] chars = new char[size];
      int cursor = 0;

      while(index < limit) {
        byte byte1 = bytes[index];
        if (!Utf8Bytes.isAscii(byte1)) {
          break;
        }

        ++index;
        chars[cursor] = (char) byte1;
        ++cursor;
      }

      while(index < limit) {
        int nextIndex = index + 1;
        byte byte2 = bytes[index];
        if (Utf8Bytes.isAscii(byte2)) {
          chars[cursor] = (char) byte2;
          ++cursor;
          index = nextIndex;

          // Copies the rest of the ASCII run directly.
          for(; index < limit; ++index) {
            byte following = bytes[index];
            if (!Utf8Bytes.isAscii(following)) {
              break;
            }

            chars[cursor] = (char) following;
            ++cursor;
          }
        } else if (Utf8Bytes.isTwoByte(byte2)) {
          // A sequence cut off by limit throws instead of returning a partial string.
          if (nextIndex >= limit) {
            throw zzgpi.zzd();
          }

          Utf8Bytes.decodeTwoBytes(byte2, bytes[nextIndex], chars, cursor);
          ++cursor;
          index = nextIndex + 1;
        } else if (Utf8Bytes.isThreeByte(byte2)) {
          if (nextIndex >= limit - 1) {
            throw zzgpi.zzd();
          }

          Utf8Bytes.decodeThreeBytes(byte2, bytes[nextIndex], bytes[nextIndex + 1], chars, cursor);
          ++cursor;
          index = nextIndex + 2;
        } else {
          if (nextIndex >= limit - 2) {
            throw zzgpi.zzd();
          }

          Utf8Bytes.decodeFourBytes(byte2, bytes[nextIndex], bytes[nextIndex + 1], bytes[nextIndex + 2], chars, cursor);
          // Two char slots are used because a code point above U+FFFF needs a UTF-16 surrogate
          // pair.
          cursor += 2;
          index = nextIndex + 3;
        }
      }

      // Only the filled prefix becomes the string, since multi-byte input yields fewer chars than
      // bytes.
      return new String(chars, 0, cursor);
    }
  }
}
