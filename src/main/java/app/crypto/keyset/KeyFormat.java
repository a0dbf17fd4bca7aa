/*
 * Defines a message with two int fields, key size and version, both zero unless set. The nested
 * Builder starts from DEFAULT_INSTANCE, reads through the KeyFormat it holds in c_3, and makes
 * every change by calling g0 and then a private mutator on that object. The static parseFrom,
 * parseFrom2 and newBuilder methods all pass DEFAULT_INSTANCE to inherited helpers. while__45
 * answers runtime requests by kind, and the static block creates and registers the default
 * instance when the class loads.
 */
package app.crypto.keyset;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import p4.finally__2;
import p4.o_2;
import p4.return__2;
import p4.static__2;
import p4.transient_;

public final class KeyFormat extends transient_<KeyFormat, KeyFormat.Builder> implements KeyFormatOrBuilder {
    /**
     * Field numbers for the two fields: key size is 1 and version is 2.
     */
    public static final int KEY_SIZE_FIELD_NUMBER = 1;
    /**
     * Assigned exactly once, in the static block at the end of the class.
     */
    public static final KeyFormat DEFAULT_INSTANCE;
    /**
     * Starts as null and is filled lazily in the GET_PARSER case; volatile makes a thread that
     * reads a non-null value see the parser fully constructed.
     */
    public static volatile o_2<KeyFormat> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 2;
    /**
     * A cleared field holds 0, the same as a field that was never set, so the getter cannot tell
     * the two apart.
     */
    public int keySize_;
    public int version_;

    public KeyFormat() {
    }

    public static final class Builder extends double_<KeyFormat, Builder> implements KeyFormatOrBuilder {
        public Builder() {
            super(KeyFormat.getDefaultInstance());
        }

        @Override
        public int getKeySize() {
            return ((KeyFormat) this.c_3).getKeySize();
        }

        /**
         * Every builder mutator calls g0 before it touches c_3 and then returns this, so calls can
         * be chained; a new setter should follow the same order.
         */
        public Builder setKeySize(int value) {
            g0();
            ((KeyFormat) this.c_3).setKeySize(value);
            return this;
        }

        public Builder clearKeySize() {
            g0();
            ((KeyFormat) this.c_3).clearKeySize();
            return this;
        }

        @Override
        public int getVersion() {
            return ((KeyFormat) this.c_3).getVersion();
        }

        public Builder setVersion(int value) {
            g0();
            ((KeyFormat) this.c_3).setVersion(value);
            return this;
        }

        public Builder clearVersion() {
            g0();
            ((KeyFormat) this.c_3).clearVersion();
            return this;
        }
    }

    // Answers the runtime's requests for instances, builders, schema info and the parser.
    @Override
    public final Object while__45(transient_.long__2 method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyFormat();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The strings name the two instance fields, so renaming either field means
                // changing this array too.
                Object[] objects = {"keySize_", "version_"};
                return while__21(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                o_2<KeyFormat> parser = PARSER;
                // Double-checked locking: if two threads both see null, the one that enters the
                // lock second reads the parser the first one stored and returns it instead of
                // creating another.
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new import_<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always answers 1, and the matching SET request stores nothing and returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        // Any request kind not handled above ends here.
        throw new UnsupportedOperationException();
    }

    public static KeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static o_2<KeyFormat> parser() {
        return DEFAULT_INSTANCE.e0();
    }

    /**
     * Each overload hands DEFAULT_INSTANCE, the input and, where given, the registry to a
     * different inherited helper, so the returned type comes from the default instance.
     */
    public static KeyFormat parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return while__36(DEFAULT_INSTANCE, data);
    }

    public static KeyFormat parseFrom(ByteBuffer data, finally__2 extensionRegistry) throws InvalidProtocolBufferException {
        return while__35(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KeyFormat parseFrom(return__2 data) throws InvalidProtocolBufferException {
        return while__37(DEFAULT_INSTANCE, data);
    }

    public static KeyFormat parseFrom(return__2 data, finally__2 extensionRegistry) throws InvalidProtocolBufferException {
        return while__38(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KeyFormat parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return while__39(DEFAULT_INSTANCE, data);
    }

    public static KeyFormat parseFrom(byte[] data, finally__2 extensionRegistry) throws InvalidProtocolBufferException {
        return while__40(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KeyFormat parseFrom(InputStream input) throws IOException {
        return while__43(DEFAULT_INSTANCE, input);
    }

    public static KeyFormat parseFrom(InputStream input, finally__2 extensionRegistry) throws IOException {
        return while__44(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Uses helpers other than those of the plain InputStream overloads.
     */
    public static KeyFormat parseFrom2(InputStream input) throws IOException {
        return double__12(DEFAULT_INSTANCE, input);
    }

    public static KeyFormat parseFrom2(InputStream input, finally__2 extensionRegistry) throws IOException {
        return double__13(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static KeyFormat parseFrom(static__2 input) throws IOException {
        return while__41(DEFAULT_INSTANCE, input);
    }

    public static KeyFormat parseFrom(static__2 input, finally__2 extensionRegistry) throws IOException {
        return while__42(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.h0();
    }

    /**
     * Starts a builder from the given message by way of while__16 on the default instance.
     */
    public static Builder newBuilder(KeyFormat prototype) {
        return (Builder) DEFAULT_INSTANCE.while__16(prototype);
    }

    @Override
    public int getKeySize() {
        return this.keySize_;
    }

    /**
     * Private, so outside this class the field changes only through the Builder.
     */
    private void setKeySize(int value) {
        this.keySize_ = value;
    }

    private void clearKeySize() {
        this.keySize_ = 0;
    }

    @Override
    public int getVersion() {
        return this.version_;
    }

    private void setVersion(int value) {
        this.version_ = value;
    }

    private void clearVersion() {
        this.version_ = 0;
    }

    static {
        // DEFAULT_INSTANCE is assigned before while__20 runs, so it is never null during that
        // registration.
        KeyFormat keyFormat = new KeyFormat();
        DEFAULT_INSTANCE = keyFormat;
        while__20(KeyFormat.class, keyFormat);
    }
}
