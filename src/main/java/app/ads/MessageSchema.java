/*
 * Schema that handles a message through its unknown fields and its extensions, parsing message-set
 * items from a ProtoReader. The constructor fixes hasExtensions from the default instance once,
 * and equality and hashing start from the unknown fields. Parsing fills an unknown-field builder
 * taken from the message and a FieldSet of extensions, and looks each type id up in the extension
 * registry. The builder is stored back into the message when parsing ends, whether it returns or
 * throws.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgoi;
import com.google.android.gms.internal.ads.zzgot;
import com.google.android.gms.internal.ads.zzgow;
import com.google.android.gms.internal.ads.zzgpi;
import com.google.android.gms.internal.ads.zzgqg;
import com.google.android.gms.internal.ads.zzgrr;

import java.io.IOException;

/**
 * {@link Schema} that reads message set items into extensions or unknown fields.
 */
public final class MessageSchema implements Schema {
  public final ExtensionSchema extensionSchema;
  public final UnknownFieldSchema unknownFieldSchema;
  public final boolean hasExtensions;
  public final zzgqg defaultInstance;

  public MessageSchema(
      UnknownFieldSchema unknownFieldSchema,
      ExtensionSchema extensionSchema,
      zzgqg defaultInstance) {
    this.unknownFieldSchema = unknownFieldSchema;
    // Computed once here, so extension handling in every method follows the default instance
    // rather than the message passed in later.
    this.hasExtensions = extensionSchema.hasExtensions(defaultInstance);
    this.extensionSchema = extensionSchema;
    this.defaultInstance = defaultInstance;
  }

  public static MessageSchema newSchema(
      UnknownFieldSchema unknownFieldSchema,
      ExtensionSchema extensionSchema,
      zzgqg defaultInstance) {
    return new MessageSchema(unknownFieldSchema, extensionSchema, defaultInstance);
  }

  @Override
  public boolean equals(Object message, Object other) {
    // A mismatch in unknown fields returns false before any extension work is done.
    if (!unknownFieldSchema.getFromMessage(message).equals(unknownFieldSchema.getFromMessage(other))) {
      return false;
    }
    if (hasExtensions) {
      extensionSchema.prepareExtensions(message);
      extensionSchema.prepareExtensions(other);
      throw new NullPointerException();
    }
    return true;
  }

  @Override
  public int getSerializedSize(Object message) {
    UnknownFieldSchema unknownFieldSchema = this.unknownFieldSchema;
    int size = unknownFieldSchema.getSerializedSize(unknownFieldSchema.getFromMessage(message));
    if (hasExtensions) {
      extensionSchema.prepareExtensions(message);
      throw new NullPointerException();
    }
    return size;
  }

  @Override
  public int hashCode(Object message) {
    int hashCode = unknownFieldSchema.getFromMessage(message).hashCode();
    if (hasExtensions) {
      extensionSchema.prepareExtensions(message);
      throw new NullPointerException();
    }
    return hashCode;
  }

  @Override
  public Object newInstance() {
    // zzgow instances create the new object directly through else__4; other messages go through
    // the builder from import__3().
    if (defaultInstance instanceof zzgow) {
      return ((zzgow) defaultInstance).else__4();
    } else {
      return defaultInstance.import__3().J();
    }
  }

  @Override
  public void mergeFrom(Object message, Object other) {
    SchemaUtil.mergeUnknownFields(unknownFieldSchema, message, other);
    if (hasExtensions) {
      extensionSchema.prepareExtensions(other);
      throw new NullPointerException();
    }
  }

  @Override
  public void makeImmutable(Object message) {
    unknownFieldSchema.makeImmutable(message);
    extensionSchema.markImmutable(message);
  }

  @Override
  public void writeTo(Object message, Writer2 writer) throws IOException {
    extensionSchema.prepareExtensions(message);
    throw new NullPointerException();
  }

  @Override
  public void mergeFrom(Object message, byte[] data, int position, int limit, ParseState parseState)
      throws IOException {
    zzgow generated = (zzgow) message;
    // Replaces the empty unknown-field instance with a fresh set before anything is parsed into
    // it.
    if (generated.zzc == zzgrr.public__4()) {
      generated.zzc = zzgrr.char__4();
    }
    zzgot extensions = (zzgot) message;
    throw new NullPointerException();
  }

  @Override
  public void mergeFrom(Object message, ProtoReader reader, zzgoi extensionRegistry) throws IOException {
    UnknownFieldSchema unknownFieldSchema = this.unknownFieldSchema;
    ExtensionSchema extensionSchema = this.extensionSchema;
    // The builder comes from getBuilder, so an empty instance is already replaced, and the finally
    // block writes it back even when parsing fails.
    Object unknownFields = unknownFieldSchema.getBuilder(message);
    FieldSet extensions = extensionSchema.getFieldSet(message);
    try {
      while (true) {
        final int number = reader.readInt32();
        // A value of Integer.MAX_VALUE from readInt32 marks the end of input and ends the parse
        // normally.
        if (number == Integer.MAX_VALUE) {
          return;
        }
        int tag = reader.getTag();
        // 11 = (1 << 3) | 3, a start-group tag for field 1. Inside the item, 16 is field 2 as a
        // varint (the type id) and 26 is field 3, length-delimited (the payload).
        if (tag == 11) { // Message set item start
          int typeId = 0;
          Object extension = null;
          zzgno rawBytes = null;
          while (true) {
            final int number2 = reader.readInt32();
            if (number2 == Integer.MAX_VALUE) {
              break;
            }
            tag = reader.getTag();
            if (tag == 16) {
              typeId = reader.readSize();
              extension = extensionSchema.findExtensionByNumber(extensionRegistry, defaultInstance, typeId);
            } else if (tag == 26) {
              if (extension != null) {
                extensionSchema.parseExtension(reader, extension, extensionRegistry, extensions);
              } else {
                // The payload arrived before its type id, or the id has no extension, so the bytes
                // are kept until the group ends.
                rawBytes = reader.readBytes();
              }
            } else {
              // Any other tag is handed to readBoolPacked, and a false result stops reading this
              // item.
              if (!reader.readBoolPacked()) {
                break;
              }
            }
          }
          // 12 = (1 << 3) | 4, the end-group tag of field 1; any other closing tag throws
          // zzgpi.zzb().
          if (reader.getTag() != 12) {
            throw zzgpi.zzb();
          }
          if (rawBytes != null) {
            // Example: an item whose payload comes before its type id is resolved here once typeId
            // is known; with no match, the bytes go to the unknown fields under field number
            // typeId.
            if (extension != null) {
              extensionSchema.parseExtensionBytes(rawBytes, extension, extensionRegistry, extensions);
            } else {
              // No extension is known for this type id; keep the bytes as an unknown field.
              unknownFieldSchema.addLengthDelimited(unknownFields, typeId, rawBytes);
            }
          }
          continue;
        }

        boolean unknown = false;
        // Outside an item, a length-delimited tag (low bits 2) is tried as an extension numbered
        // tag >>> 3; for example, tag 42 gives field 5.
        if ((tag & 7) == 2) {
          Object extension = extensionSchema.findExtensionByNumber(extensionRegistry, defaultInstance, tag >>> 3);
          if (extension != null) {
            extensionSchema.parseExtension(reader, extension, extensionRegistry, extensions);
            continue;
          } else {
            unknown = unknownFieldSchema.mergeOneFieldFrom(unknownFields, reader);
          }
        } else {
          unknown = reader.readBoolPacked();
        }

        if (!unknown) {
          return;
        }
      }
    } finally {
      // Storing the builder back keeps the fields read before an exception on the message.
      unknownFieldSchema.setBuilderToMessage(message, unknownFields);
    }
  }

  @Override
  public boolean isInitialized(Object message) {
    extensionSchema.prepareExtensions(message);
    throw new NullPointerException();
  }
}
