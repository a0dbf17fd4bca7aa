/*
 * Writes message fields to a zzjl stream in protobuf wire format, with one method per field type
 * and scalar lists in packed or repeated form. Each stream holds one writer in its while__4 field:
 * the constructor registers itself there, and getInstance reuses it. writeMessage and writeGroup
 * pass that same writer to the schema, so nested fields go to the same stream. A packed list takes
 * two passes over the list: the first adds up the encoded bytes for the length prefix, and the
 * second writes the bare elements without tags.
 */
package app.analytics3;

import com.google.android.gms.internal.measurement.zzin;
import com.google.android.gms.internal.measurement.zzjd;
import com.google.android.gms.internal.measurement.zzjl;
import com.google.android.gms.internal.measurement.zzkm;
import com.google.android.gms.internal.measurement.zzkt;
import com.google.android.gms.internal.measurement.zzll;

import java.io.IOException;
import java.util.List;

public final class ProtoListWriter implements ProtoWriter {
    public final zzjl output;

    public ProtoListWriter(zzjl output) {
        zzkm.while__7(output, "output");
        this.output = output;
        // Registering on the stream lets getInstance return this writer instead of building a
        // second one for the same stream; a later constructor call on that stream replaces it.
        output.while__4 = this;
    }

    @Override
    public final void writeSFixed32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException {
        int i = 0;
        // Packed form is a tag with wire type 2, then the payload byte count, then the bare
        // values; each element takes 4 bytes, so three values give a length of 12.
        if (packed) {
            output.import__6(fieldNumber, 2);
            int j = 0;
            for (int k = 0; k < value.size(); k++) {
                // The unboxed value is discarded because only the count matters, but a null
                // element still throws NullPointerException here.
                value.get(k).intValue();
                j += 4;
            }
            output.import__5(j);
            while (i < value.size()) {
                output.while__13((int) value.get(i));
                i++;
            }
            return;
        }
        // Unpacked form writes each element as its own tagged field, so an empty list writes
        // nothing, whereas the packed form still writes a tag and a zero length.
        while (i < value.size()) {
            output.while__14(fieldNumber, value.get(i).intValue());
            i++;
        }
    }


    @Override
    public final void writeInt32(int fieldNumber, int value) throws IOException {
        output.double__5(fieldNumber, value);
    }


    /**
     * Zigzag keeps small negatives small: -1 gives (-1) ^ (-2) = 1, 1 gives 0 ^ 2 = 2, and -2
     * gives (-1) ^ (-4) = 3.
     */
    @Override
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        // zigzag encoding
        output.native__4(fieldNumber, (value >> 31) ^ (value + value));
    }

    @Override
    public final void writeInt32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException {
        int i = 0;
        if (packed) {
            output.import__6(fieldNumber, 2);
            int j = 0;
            for (int k = 0; k < value.size(); k++) {
                // The length written next is the sum of these per-element sizes, and it must equal
                // the bytes that the write loop below emits, or a reader will misframe the field.
                j += zzjl.native__3(value.get(k));
            }
            output.import__5(j);
            while (i < value.size()) {
                output.import__5(value.get(i));
                i++;
            }
            return;
        }
        while (i < value.size()) {
            output.native__4(fieldNumber, value.get(i).intValue());
            i++;
        }
    }

    /**
     * Same layout as writeSFixed32List: four bytes per element, so the packed length is 4 times
     * the list size.
     */
    @Override
    public final void writeFixed32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException {
        int i = 0;
        if (packed) {
            output.import__6(fieldNumber, 2);
            int j = 0;
            for (int k = 0; k < value.size(); k++) {
                value.get(k).intValue();
                j += 4;
            }
            output.import__5(j);
            while (i < value.size()) {
                output.while__13((int) value.get(i));
                i++;
            }
            return;
        }
        while (i < value.size()) {
            output.while__14(fieldNumber, value.get(i).intValue());
            i++;
        }
    }


    @Override
    public final void writeInt64(int fieldNumber, long value) throws IOException {
        // zigzag encoding
        output.double__6(fieldNumber, (value >> 63) ^ (value + value));
    }


    @Override
    public final void writeUInt32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException {
        int i = 0;
        if (packed) {
            output.import__6(fieldNumber, 2);
            int j = 0;
            for (int k = 0; k < value.size(); k++) {
                // Each element's size is measured separately, so the length prefix depends on the
                // values themselves and not only on how many there are.
                j += zzjl.public__4(value.get(k));
            }
            output.import__5(j);
            while (i < value.size()) {
                output.double__4((int) value.get(i));
                i++;
            }
            return;
        }
        while (i < value.size()) {
            output.double__5(fieldNumber, value.get(i).intValue());
            i++;
        }
    }

    @Override
    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        output.native__4(fieldNumber, value);
    }

    @Override
    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        output.double__6(fieldNumber, value);
    }

    @Override
    public final void writeDoubleList(int fieldNumber, List<Double> value, boolean packed) throws IOException {
        int i = 0;
        if (packed) {
            output.import__6(fieldNumber, 2);
            int j = 0;
            for (int k = 0; k < value.size(); k++) {
                value.get(k).doubleValue();
                // Each double takes eight bytes, so four values give a packed length of 32; raw
                // bits keep NaN payloads exactly as stored.
                j += 8;
            }
            output.import__5(j);
            while (i < value.size()) {
                output.while__19(Double.doubleToRawLongBits(value.get(i)));
                i++;
            }
            return;
        }
        while (i < value.size()) {
            output.while__15(fieldNumber, Double.doubleToRawLongBits(value.get(i)));
            i++;
        }
    }
    @Override
    public final void writeSInt64List(int fieldNumber, List<Long> value, boolean packed) throws IOException {
        int i = 0;
        if (packed) {
            this.output.import__6(fieldNumber, 2);
            int j = 0;
            for (int k = 0; k < value.size(); k++) {
                long longValue = value.get(k).longValue();
                // Zigzag is applied in the sizing pass as well as the write pass, so the measured
                // size matches the bytes written; for example -3 maps to (-1) ^ (-6) = 5.
                j += zzjl.import__3((longValue >> 63) ^ (longValue + longValue));
            }
            this.output.import__5(j);
            while (i < value.size()) {
                zzjl stream = this.output;
                long longValue = value.get(i).longValue();
                stream.double__7((longValue >> 63) ^ (longValue + longValue));
                i++;
            }
            return;
        }
        while (i < value.size()) {
            zzjl stream = this.output;
            long longValue = value.get(i).longValue();
            stream.double__6(fieldNumber, (longValue >> 63) ^ (longValue + longValue));
            i++;
        }
    }

    @Override
    public final void writeSInt32List(int fieldNumber, List<Integer> value, boolean packed) throws IOException {
        int i = 0;
        if (packed) {
            this.output.import__6(fieldNumber, 2);
            int j = 0;
            for (int k = 0; k < value.size(); k++) {
                int intValue = value.get(k).intValue();
                // The sizing pass measures the zigzagged value, not the raw one; for example 2
                // maps to 0 ^ 4 = 4 and -1 maps to 1.
                j += zzjl.native__3((intValue >> 31) ^ (intValue + intValue));
            }
            this.output.import__5(j);
            while (i < value.size()) {
                zzjl stream = this.output;
                int intValue = value.get(i).intValue();
                stream.import__5((intValue >> 31) ^ (intValue + intValue));
                i++;
            }
            return;
        }
        while (i < value.size()) {
            zzjl stream = this.output;
            int intValue = value.get(i).intValue();
            stream.native__4(fieldNumber, (intValue >> 31) ^ (intValue + intValue));
            i++;
        }
    }

    @Override
    public final void writeInt64List(int fieldNumber, List<Long> value, boolean packed) throws IOException {
        int i = 0;
        if (packed) {
            output.import__6(fieldNumber, 2);
            int j = 0;
            for (int k = 0; k < value.size(); k++) {
                j += zzjl.import__3(value.get(k));
            }
            output.import__5(j);
            while (i < value.size()) {
                output.double__7(value.get(i));
                i++;
            }
            return;
        }
        while (i < value.size()) {
            output.double__6(fieldNumber, value.get(i));
            i++;
        }
    }

    @Override
    public final void writeString(int fieldNumber, String data) throws IOException {
        output.while__17(fieldNumber, data);
    }

    /**
     * A group start tag uses wire type 3 and must be paired with writeEndGroup on the same field
     * number, which writes type 4.
     */
    @Deprecated
    @Override
    public final void writeStartGroup(int fieldNumber) throws IOException {
        output.import__6(fieldNumber, 3);
    }

    /**
     * Returns the writer already registered on the stream when there is one, so repeated calls for
     * the same stream share a single writer; otherwise the constructor registers the new one.
     */
    public static ProtoListWriter getInstance(zzjl output) {
        ProtoListWriter protoListWriter = output.while__4;
        return protoListWriter != null ? protoListWriter : new ProtoListWriter(output);
    }

    /**
     * Eight bytes per element, so the packed length is 8 times the list size.
     */
    @Override
    public final void writeFixed64List(int fieldNumber, List<Long> value, boolean packed) throws IOException {
        int i = 0;
        if (packed) {
            output.import__6(fieldNumber, 2);
            int j = 0;
            for (int k = 0; k < value.size(); k++) {
                value.get(k).longValue();
                j += 8;
            }
            output.import__5(j);
            while (i < value.size()) {
                output.while__19((long) value.get(i));
                i++;
            }
            return;
        }
        while (i < value.size()) {
            output.while__15(fieldNumber, value.get(i));
            i++;
        }
    }

    @Override
    public final void writeStringList(int fieldNumber, List<String> value) throws IOException {
        int i = 0;
        // zzf returns the stored element as is; a non-String element is cast to zzjd and written
        // with the same call writeBytes uses, and any other element type throws
        // ClassCastException.
        if (value instanceof zzkt) {
            zzkt lazyList = (zzkt) value;
            while (i < value.size()) {
                Object element = lazyList.zzf(i);
                if (element instanceof String) {
                    output.while__17(fieldNumber, (String) element);
                } else {
                    output.while__16(fieldNumber, (zzjd) element);
                }
                i++;
            }
            return;
        }
        // Strings are never packed: each element becomes its own tagged field, and an empty list
        // writes nothing.
        while (i < value.size()) {
            output.while__17(fieldNumber, value.get(i));
            i++;
        }
    }
    @Override
    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        output.while__14(fieldNumber, value);
    }

    @Override
    public final void writeRawFixed64(int fieldNumber, long value) throws IOException {
        output.while__15(fieldNumber, value);
    }

    @Deprecated
    @Override
    public final void writeEndGroup(int fieldNumber) throws IOException {
        output.import__6(fieldNumber, 4);
    }

    /**
     * Eight bytes per element, the same layout as writeFixed64List.
     */
    @Override
    public final void writeSFixed64List(int fieldNumber, List<Long> value, boolean packed) throws IOException {
        int i = 0;
        if (packed) {
            output.import__6(fieldNumber, 2);
            int j = 0;
            for (int k = 0; k < value.size(); k++) {
                value.get(k).longValue();
                j += 8;
            }
            output.import__5(j);
            while (i < value.size()) {
                output.while__19((long) value.get(i));
                i++;
            }
            return;
        }
        while (i < value.size()) {
            output.while__15(fieldNumber, value.get(i));
            i++;
        }
    }
    @Override
    public final void writeUInt64List(int fieldNumber, List<Long> value, boolean packed) throws IOException {
        int i = 0;
        if (packed) {
            output.import__6(fieldNumber, 2);
            int j = 0;
            for (int k = 0; k < value.size(); k++) {
                j += zzjl.import__3(value.get(k));
            }
            output.import__5(j);
            while (i < value.size()) {
                output.double__7(value.get(i));
                i++;
            }
            return;
        }
        while (i < value.size()) {
            output.double__6(fieldNumber, value.get(i));
            i++;
        }
    }

    @Override
    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        output.while__14(fieldNumber, value);
    }

    @Override
    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        output.while__18(fieldNumber, value);
    }
    @Override
    public final void writeFloatList(int fieldNumber, List<Float> value, boolean packed) throws IOException {
        int i = 0;
        if (packed) {
            output.import__6(fieldNumber, 2);
            int j = 0;
            for (int k = 0; k < value.size(); k++) {
                value.get(k).floatValue();
                j += 4;
            }
            output.import__5(j);
            while (i < value.size()) {
                output.while__13(Float.floatToRawIntBits(value.get(i)));
                i++;
            }
            return;
        }
        while (i < value.size()) {
            output.while__14(fieldNumber, Float.floatToRawIntBits(value.get(i)));
            i++;
        }
    }

    @Override
    public final void writeBytes(int fieldNumber, zzjd data) throws IOException {
        output.while__16(fieldNumber, data);
    }

    @Override
    public final void writeBytesList(int fieldNumber, List<zzjd> value) throws IOException {
        for (int i = 0; i < value.size(); i++) {
            output.while__16(fieldNumber, value.get(i));
        }
    }

    /**
     * The value is sent as the raw 64-bit pattern of the double, so -0.0 and NaN payloads keep
     * their exact bits.
     */
    @Override
    public final void writeDouble(int fieldNumber, double value) throws IOException {
        output.while__15(fieldNumber, Double.doubleToRawLongBits(value));
    }

    @Override
    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        output.while__15(fieldNumber, value);
    }

    @Override
    public final void writeFloat(int fieldNumber, float value) throws IOException {
        output.while__14(fieldNumber, Float.floatToRawIntBits(value));
    }

    @Override
    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        output.double__6(fieldNumber, value);
    }

    @Override
    public final void writeMessage(int fieldNumber, Object data, Schema schema) throws IOException {
        zzjl stream = this.output;
        zzll message = (zzll) data;
        // The cast requires the stream to be a ByteArrayWriter; any other zzjl subtype makes this
        // method throw ClassCastException.
        ByteArrayWriter byteWriter = (ByteArrayWriter) stream;
        // Writes the tag by hand as the field number shifted left three bits with wire type 2, so
        // field 5 gives 42.
        byteWriter.import__5((fieldNumber << 3) | 2);
        zzin cachedMessage = (zzin) message;
        // The length prefix comes before the body, so the size must be known before any nested
        // field is written.
        int size = cachedMessage.public__4();
        // -1 means the serialized size has not been computed yet
        if (size == -1) {
            size = schema.getSerializedSize(cachedMessage);
            // Storing the computed size on the message lets later writes of the same message skip
            // the schema's size computation.
            cachedMessage.while__7(size);
        }
        byteWriter.import__5(size);
        // The body goes through the writer stored on the stream, so nested fields land in the same
        // output right after the length.
        schema.writeTo(message, byteWriter.while__4);
    }

    @Override
    public final void writeGroup(int fieldNumber, Object data, Schema schema) throws IOException {
        zzjl stream = this.output;
        zzll message = (zzll) data;
        // Groups carry no length: the body sits between a start tag (type 3) and an end tag (type
        // 4) with the same field number, so no size has to be computed first.
        stream.import__6(fieldNumber, 3);
        schema.writeTo(message, stream.while__4);
        stream.import__6(fieldNumber, 4);
    }

    /**
     * Uses the same stream call as writeInt32.
     */
    @Override
    public final void writeEnum(int fieldNumber, int value) throws IOException {
        output.double__5(fieldNumber, value);
    }
    @Override
    public final void writeBoolList(int fieldNumber, List<Boolean> value, boolean packed) throws IOException {
        int i = 0;
        if (packed) {
            output.import__6(fieldNumber, 2);
            int j = 0;
            for (int k = 0; k < value.size(); k++) {
                value.get(k).booleanValue();
                // One byte per boolean, so the packed length equals the element count; five values
                // give a length of 5.
                j++;
            }
            output.import__5(j);
            while (i < value.size()) {
                // Each value is written as a single byte, 1 for true and 0 for false.
                output.while__12((byte) (value.get(i).booleanValue() ? 1 : 0));
                i++;
            }
            return;
        }
        while (i < value.size()) {
            output.while__18(fieldNumber, value.get(i).booleanValue());
            i++;
        }
    }
    @Override
    public final void writeEnumList(int fieldNumber, List<Integer> value, boolean packed) throws IOException {
        int i = 0;
        if (packed) {
            output.import__6(fieldNumber, 2);
            int j = 0;
            for (int k = 0; k < value.size(); k++) {
                // Enum lists are sized and written with the same stream calls as writeUInt32List.
                j += zzjl.public__4(value.get(k));
            }
            output.import__5(j);
            while (i < value.size()) {
                output.double__4((int) value.get(i));
                i++;
            }
            return;
        }
        while (i < value.size()) {
            output.double__5(fieldNumber, value.get(i).intValue());
            i++;
        }
    }
}
