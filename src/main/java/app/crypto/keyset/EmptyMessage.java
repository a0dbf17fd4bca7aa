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

public final class EmptyMessage extends transient_<EmptyMessage, EmptyMessage.Builder> implements EmptyMessageOrBuilder {
    public static final EmptyMessage DEFAULT_INSTANCE;
    public static volatile o_2<EmptyMessage> PARSER;

    public EmptyMessage() {
    }

    public static final class Builder extends double_<EmptyMessage, Builder> implements EmptyMessageOrBuilder {
        public Builder() {
            super(EmptyMessage.getDefaultInstance());
        }

    }

    // Answers the runtime's requests for instances, builders, schema info and the parser.
    @Override
    public final Object while__45(transient_.long__2 method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EmptyMessage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return while__21(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                o_2<EmptyMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (EmptyMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new import_<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public static EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static o_2<EmptyMessage> parser() {
        return DEFAULT_INSTANCE.e0();
    }

    public static EmptyMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return while__36(DEFAULT_INSTANCE, data);
    }

    public static EmptyMessage parseFrom(ByteBuffer data, finally__2 extensionRegistry) throws InvalidProtocolBufferException {
        return while__35(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EmptyMessage parseFrom(return__2 data) throws InvalidProtocolBufferException {
        return while__37(DEFAULT_INSTANCE, data);
    }

    public static EmptyMessage parseFrom(return__2 data, finally__2 extensionRegistry) throws InvalidProtocolBufferException {
        return while__38(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EmptyMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return while__39(DEFAULT_INSTANCE, data);
    }

    public static EmptyMessage parseFrom(byte[] data, finally__2 extensionRegistry) throws InvalidProtocolBufferException {
        return while__40(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EmptyMessage parseFrom(InputStream input) throws IOException {
        return while__43(DEFAULT_INSTANCE, input);
    }

    public static EmptyMessage parseFrom(InputStream input, finally__2 extensionRegistry) throws IOException {
        return while__44(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EmptyMessage parseFrom2(InputStream input) throws IOException {
        return double__12(DEFAULT_INSTANCE, input);
    }

    public static EmptyMessage parseFrom2(InputStream input, finally__2 extensionRegistry) throws IOException {
        return double__13(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EmptyMessage parseFrom(static__2 input) throws IOException {
        return while__41(DEFAULT_INSTANCE, input);
    }

    public static EmptyMessage parseFrom(static__2 input, finally__2 extensionRegistry) throws IOException {
        return while__42(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.h0();
    }

    public static Builder newBuilder(EmptyMessage prototype) {
        return (Builder) DEFAULT_INSTANCE.while__16(prototype);
    }

    static {
        EmptyMessage emptyMessage = new EmptyMessage();
        DEFAULT_INSTANCE = emptyMessage;
        while__20(EmptyMessage.class, emptyMessage);
    }
}
