/*
 * Protocol buffer message with an int version (field 1) and a ByteString key value (field 2).
 * Instances come from DEFAULT_INSTANCE, from a Builder, or from the parseFrom and
 * parseDelimitedFrom overloads, which all pass DEFAULT_INSTANCE to GeneratedMessage as the
 * prototype. The Builder edits its instance only through the static setKeyValueOf,
 * clearKeyValueOf, setVersionOf and clearVersionOf bridges. GeneratedMessage calls dynamicMethod
 * to create instances, builders, field metadata and the shared parser.
 */
package app.crypto.keyset;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import protobuf.ByteString;
import protobuf.CodedInput;
import protobuf.ExtensionRegistry;
import protobuf.GeneratedMessage;
import protobuf.Parser;

public final class VersionedKeyValue extends GeneratedMessage<VersionedKeyValue, VersionedKeyValue.Builder> implements VersionedKeyOrBuilder {
    /**
     * Built once in the static initializer and registered with GeneratedMessage. It is the
     * prototype for builders and parsing, so it must not be changed.
     */
    public static final VersionedKeyValue DEFAULT_INSTANCE;
    /**
     * Wire field numbers: version is field 1 and key value is field 2.
     */
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Volatile, so a parser published under the lock in dynamicMethod is seen fully built by
     * threads that read it without locking.
     */
    public static volatile Parser<VersionedKeyValue> PARSER;
    /**
     * Starts as ByteString.EMPTY, and setKeyValue rejects null, so these setters cannot leave it
     * null.
     */
    public ByteString keyValue_ = ByteString.EMPTY;
    public int version_;

    public static final class Builder extends GeneratedMessage.Builder<VersionedKeyValue, Builder> implements VersionedKeyOrBuilder {
        /**
         * Starts from the default instance. Every setter and clearer below calls copyOnWrite
         * before changing instance, and new mutators should keep that order.
         */
        public Builder() {
            super(VersionedKeyValue.defaultInstance());
        }

        public final Builder setKeyValue(ByteString keyValue) {
            copyOnWrite();
            VersionedKeyValue.setKeyValueOf((VersionedKeyValue) this.instance, keyValue);
            return this;
        }

        @Override
        public final ByteString getKeyValue() {
            return ((VersionedKeyValue) this.instance).getKeyValue();
        }

        public final Builder clearKeyValue() {
            copyOnWrite();
            VersionedKeyValue.clearKeyValueOf((VersionedKeyValue) this.instance);
            return this;
        }

        @Override
        public final int getVersion() {
            return ((VersionedKeyValue) this.instance).getVersion();
        }

        public final Builder setVersion(int i) {
            copyOnWrite();
            VersionedKeyValue.setVersionOf((VersionedKeyValue) this.instance, i);
            return this;
        }

        public final Builder clearVersion() {
            copyOnWrite();
            VersionedKeyValue.clearVersionOf((VersionedKeyValue) this.instance);
            return this;
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessage.MethodToInvoke method, Object obj, Object obj2) {
        // GeneratedMessage uses this dispatch: each case answers one request, and any other
        // request throws UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The metadata names the backing fields version_ and keyValue_ by string, so
                // renaming either field means updating this array too.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Parser is created lazily, once per class
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        // Read again under the lock, so two threads that both saw null create only
                        // one parser.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessage.DefaultParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, and the set request below stores nothing, so no memoized state
                // is kept for this type.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    private void setKeyValue(ByteString keyValue) {
        // getClass() throws NullPointerException on a null argument before the field is assigned,
        // so null is rejected and the old value is kept.
        keyValue.getClass();
        this.keyValue_ = keyValue;
    }

    private void resetKeyValue() {
        // Restores the default instance's key value rather than a literal, so a cleared message
        // matches the default.
        this.keyValue_ = getDefaultInstance().getKeyValue();
    }

    @Override
    public final int getVersion() {
        return this.version_;
    }

    private void setVersion(int i) {
        this.version_ = i;
    }

    private void resetVersion() {
        this.version_ = 0;
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // The builder starts from DEFAULT_INSTANCE; newBuilder(VersionedKeyValue) below starts
        // from a given message instead.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Parser<VersionedKeyValue> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Runs when the class is first initialized, which happens before any Builder constructor
        // or parser can read DEFAULT_INSTANCE.
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        GeneratedMessage.registerDefaultInstance(VersionedKeyValue.class, versionedKeyValue);
    }

    public static VersionedKeyValue defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Static bridge that lets Builder reach the private setKeyValue; the three bridges below do
     * the same for the other private mutators.
     */
    public static void setKeyValueOf(VersionedKeyValue versionedKeyValue, ByteString keyValue) {
        versionedKeyValue.setKeyValue(keyValue);
    }

    public static void clearKeyValueOf(VersionedKeyValue versionedKeyValue) {
        versionedKeyValue.resetKeyValue();
    }

    public static void setVersionOf(VersionedKeyValue versionedKeyValue, int i) {
        versionedKeyValue.setVersion(i);
    }

    public static void clearVersionOf(VersionedKeyValue versionedKeyValue) {
        versionedKeyValue.resetVersion();
    }

    /**
     * Each parseFrom overload delegates to GeneratedMessage with DEFAULT_INSTANCE as the
     * prototype. The ExtensionRegistry forms pass the registry through, and the stream and
     * CodedInput forms throw IOException on read errors.
     */
    public static VersionedKeyValue parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static VersionedKeyValue parseFrom(ByteBuffer byteBuffer, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static VersionedKeyValue parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static VersionedKeyValue parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static VersionedKeyValue parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static VersionedKeyValue parseFrom(byte[] bArr, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static VersionedKeyValue parseFrom(CodedInput codedInput) throws IOException {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, codedInput);
    }

    public static VersionedKeyValue parseFrom(CodedInput codedInput, ExtensionRegistry extensionRegistry) throws IOException {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, codedInput, extensionRegistry);
    }

    public static VersionedKeyValue parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static VersionedKeyValue parseFrom(InputStream inputStream, ExtensionRegistry extensionRegistry) throws IOException {
        return GeneratedMessage.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    /**
     * Reads one length-prefixed message, so several messages can be read in sequence from one
     * stream.
     */
    public static VersionedKeyValue parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessage.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static VersionedKeyValue parseDelimitedFrom(InputStream inputStream, ExtensionRegistry extensionRegistry) throws IOException {
        return GeneratedMessage.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static Builder newBuilder(VersionedKeyValue versionedKeyValue) {
        // The builder is seeded with the contents of the given message instead of the defaults.
        return (Builder) DEFAULT_INSTANCE.createBuilder(versionedKeyValue);
    }
}
