/*
 * Declares field-by-field reads named after protocol-buffer wire types. getTag reports the current
 * field's tag. Scalar methods return one value each. The List variants put repeated values into a
 * list the caller supplies. Message and group reads fill a caller-given target using a Schema and
 * a zzgoi registry. Every read may throw IOException.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgoi;

import java.io.IOException;
import java.util.List;

public interface ProtoReader {

    /**
     * Returns an int without IOException, unlike every read method.
     */
    int getTag();

    double readDouble() throws IOException;

    float readFloat() throws IOException;

    long readUInt64() throws IOException;

    long readInt64() throws IOException;

    long readFixed64() throws IOException;

    int readFixed32() throws IOException;

    long readSInt64() throws IOException;

    long readSFixed64() throws IOException;

    int readSInt32() throws IOException;

    int readSFixed32() throws IOException;

    int readInt32() throws IOException;

    boolean readBoolField() throws IOException;

    String readStringRequireUtf8() throws IOException;

    int readEnum() throws IOException;

    /**
     * Returns a zzgno rather than a byte array.
     */
    zzgno readBytes() throws IOException;

    int readUInt32() throws IOException;

    /**
     * Fills the passed target in place instead of returning a new object; the schema and registry
     * come from the caller.
     */
    void readMessage(Object target, Schema schema, zzgoi extensionRegistry) throws IOException;

    void readGroup(Object target, Schema schema, zzgoi extensionRegistry) throws IOException;

    @Deprecated
    void readGroupList(List target, Schema schema, zzgoi extensionRegistry) throws IOException;

    void readMessageList(List target, Schema schema, zzgoi extensionRegistry) throws IOException;

    String readString() throws IOException;

    /**
     * List readers return nothing, so their results reach the caller only through the target list.
     */
    void readBoolList(List target) throws IOException;

    void readInt32List(List target) throws IOException;

    void readInt64List(List target) throws IOException;

    void readEnumList(List target) throws IOException;

    void readSInt32List(List target) throws IOException;

    void readSInt64List(List target) throws IOException;

    void readUInt32List(List target) throws IOException;

    void readUInt64List(List target) throws IOException;

    void readBytesList(List target) throws IOException;

    void readFixed32List(List target) throws IOException;

    void readFixed64List(List target) throws IOException;

    void readFloatList(List target) throws IOException;

    void readDoubleList(List target) throws IOException;

    void readSFixed32List(List target) throws IOException;

    void readSFixed64List(List target) throws IOException;

    int readSize() throws IOException;

    boolean readBoolPacked() throws IOException;
}
