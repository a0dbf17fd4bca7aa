/*
 * Adapts zzgrr unknown-field sets to the UnknownFieldSchema operations. The add methods append a
 * value under a protobuf tag, and the accessors read or replace the zzc field of a zzgow message.
 * A message that still holds the empty instance gets a fresh set from getBuilder, and merge never
 * changes that empty instance in place.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgow;
import com.google.android.gms.internal.ads.zzgrr;

import java.io.IOException;

/** Unknown-field schema that keeps the fields of a message in a {@link zzgrr}. */
public final class LiteFieldAccessor extends UnknownFieldSchema {

  @Override
  public void writeTo(Object message, Writer2 writer) throws IOException {
    ((zzgrr) message).while__9(writer);
  }

  /**
   * Tags pack the field number above the three low bits, which hold the wire type: varint 0,
   * fixed64 1, length-delimited 2, start group 3, fixed32 5. Example: field 3 as fixed32 gives (3
   * << 3) | 5 = 29.
   */
  @Override
  public void addVarint(Object message, int number, long value) {
    ((zzgrr) message).while__8(number << 3, value);
  }

  @Override
  public void addFixed32(Object message, int number, int value) {
    ((zzgrr) message).while__8((number << 3) | 5, value);
  }

  @Override
  public void addFixed64(Object message, int number, long value) {
    ((zzgrr) message).while__8((number << 3) | 1, value);
  }

  @Override
  public void addLengthDelimited(Object message, int number, zzgno value) {
    ((zzgrr) message).while__8((number << 3) | 2, value);
  }

  @Override
  public void setToBuilder(Object builder, Object value) {
    ((zzgow) builder).zzc = (zzgrr) value;
  }

  @Override
  public void setBuilderToMessage(Object message, Object value) {
    ((zzgow) message).zzc = (zzgrr) value;
  }

  @Override
  public int getSerializedSize(Object message) {
    return ((zzgrr) message).double__3();
  }

  @Override
  public int getSerializedSizeAsMessageSet(Object message) {
    return ((zzgrr) message).while__4();
  }

  @Override
  public boolean shouldDiscardUnknownFields(ProtoReader reader) {
    // Unknown fields are kept for every reader.
    return false;
  }

  @Override
  public void makeImmutable(Object message) {
    ((zzgow) message).zzc.native__3();
  }

  @Override
  public Object getBuilder(Object message) {
    zzgow messageLite = (zzgow) message;
    zzgrr unknownFields = messageLite.zzc;
    // This is an identity check against the empty instance; swapping in a new set keeps later adds
    // off it.
    if (unknownFields == zzgrr.public__4()) {
      unknownFields = zzgrr.char__4();
      messageLite.zzc = unknownFields;
    }
    return unknownFields;
  }

  @Override
  public void addGroup(Object message, int number, Object group) {
    ((zzgrr) message).while__8((number << 3) | 3, group);
  }

  @Override
  public Object getFromMessage(Object message) {
    return ((zzgow) message).zzc;
  }

  @Override
  public Object toImmutable(Object builder) {
    ((zzgrr) builder).native__3();
    return builder;
  }

  /**
   * Example: an empty source returns destination unchanged, while a non-empty source merged into
   * the empty destination returns a new set from while__6, so callers must use the returned
   * object.
   */
  @Override
  public Object merge(Object destination, Object source) {
    // Drop source because it is the empty instance.
    if (zzgrr.public__4().equals(source)) {
      return destination;
    }
    // The empty instance is not changed in place; merge into a new one.
    if (zzgrr.public__4().equals(destination)) {
      return zzgrr.while__6((zzgrr) destination, (zzgrr) source);
    }
    ((zzgrr) destination).while__5((zzgrr) source);
    return destination;
  }

  @Override
  public Object newBuilder() {
    return zzgrr.char__4();
  }
}
