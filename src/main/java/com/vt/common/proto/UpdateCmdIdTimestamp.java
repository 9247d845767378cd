package com.vt.common.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class UpdateCmdIdTimestamp {
    private UpdateCmdIdTimestamp() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class UpdateReq extends GeneratedMessageLite<UpdateReq, UpdateReq.Builder> implements UpdateReqOrBuilder {
        public static final int CMDID_FIELD_NUMBER = 1;
        private static final UpdateReq DEFAULT_INSTANCE = new UpdateReq();
        public static final int IDENTIFIER_FIELD_NUMBER = 3;
        private static volatile Parser<UpdateReq> PARSER = null;
        public static final int TIMESTAMP_FIELD_NUMBER = 2;
        private int cmdId_;
        private long timestamp_;
        private String identifier_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(UpdateReq.class, DEFAULT_INSTANCE);
        }

        private UpdateReq() {
        }

        private void clearCmdId() {
            this.cmdId_ = 0;
        }

        private void clearIdentifier() {
            this.identifier_ = getDefaultInstance().getIdentifier();
        }

        private void clearTimestamp() {
            this.timestamp_ = 0;
        }

        public static UpdateReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static UpdateReq parseDelimitedFrom(InputStream input) throws IOException {
            return (UpdateReq) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UpdateReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (UpdateReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Parser<UpdateReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        private void setCmdId(Cmd.Id value) {
            Objects.requireNonNull(value);
            this.cmdId_ = value.getNumber();
        }

        private void setCmdIdValue(int value) {
            this.cmdId_ = value;
        }

        private void setIdentifier(String value) {
            Objects.requireNonNull(value);
            this.identifier_ = value;
        }

        private void setIdentifierBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.identifier_ = value.toStringUtf8();
        }

        private void setTimestamp(long value) {
            this.timestamp_ = value;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\f\u0002\u0002\u0003\u0208", new Object[]{"cmdId_", "timestamp_", "identifier_"});
                case NEW_MUTABLE_INSTANCE:
                    return new UpdateReq();
                case NEW_BUILDER:
                    return new Builder();
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<UpdateReq> parser = PARSER;
                    if (parser == null) {
                        synchronized (UpdateReq.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        @Override
        public Cmd.Id getCmdId() {
            Cmd.Id result = Cmd.Id.forNumber(this.cmdId_);
            return result == null ? Cmd.Id.UNRECOGNIZED : result;
        }

        @Override
        public int getCmdIdValue() {
            return this.cmdId_;
        }

        @Override
        public String getIdentifier() {
            return this.identifier_;
        }

        @Override
        public ByteString getIdentifierBytes() {
            return ByteString.copyFromUtf8(this.identifier_);
        }

        @Override
        public long getTimestamp() {
            return this.timestamp_;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<UpdateReq, Builder> implements UpdateReqOrBuilder {
            private Builder() {
                super(UpdateReq.DEFAULT_INSTANCE);
            }

            public Builder clearCmdId() {
                copyOnWrite();
                ((UpdateReq) this.instance).clearCmdId();
                return this;
            }

            public Builder clearIdentifier() {
                copyOnWrite();
                ((UpdateReq) this.instance).clearIdentifier();
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                ((UpdateReq) this.instance).clearTimestamp();
                return this;
            }

            @Override
            public Cmd.Id getCmdId() {
                return ((UpdateReq) this.instance).getCmdId();
            }

            @Override
            public int getCmdIdValue() {
                return ((UpdateReq) this.instance).getCmdIdValue();
            }

            @Override
            public String getIdentifier() {
                return ((UpdateReq) this.instance).getIdentifier();
            }

            @Override
            public ByteString getIdentifierBytes() {
                return ((UpdateReq) this.instance).getIdentifierBytes();
            }

            @Override
            public long getTimestamp() {
                return ((UpdateReq) this.instance).getTimestamp();
            }

            public Builder setCmdId(Cmd.Id value) {
                copyOnWrite();
                ((UpdateReq) this.instance).setCmdId(value);
                return this;
            }

            public Builder setCmdIdValue(int value) {
                copyOnWrite();
                ((UpdateReq) this.instance).setCmdIdValue(value);
                return this;
            }

            public Builder setIdentifier(String value) {
                copyOnWrite();
                ((UpdateReq) this.instance).setIdentifier(value);
                return this;
            }

            public Builder setIdentifierBytes(ByteString value) {
                copyOnWrite();
                ((UpdateReq) this.instance).setIdentifierBytes(value);
                return this;
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                ((UpdateReq) this.instance).setTimestamp(value);
                return this;
            }
        }

        public static Builder newBuilder(UpdateReq prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static UpdateReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UpdateReq) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UpdateReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UpdateReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UpdateReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (UpdateReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UpdateReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UpdateReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UpdateReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (UpdateReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static UpdateReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (UpdateReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static UpdateReq parseFrom(InputStream input) throws IOException {
            return (UpdateReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UpdateReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UpdateReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UpdateReq parseFrom(CodedInputStream input) throws IOException {
            return (UpdateReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static UpdateReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (UpdateReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }

    public interface UpdateReqOrBuilder extends MessageLiteOrBuilder {
        Cmd.Id getCmdId();

        int getCmdIdValue();

        String getIdentifier();

        ByteString getIdentifierBytes();

        long getTimestamp();
    }
}
