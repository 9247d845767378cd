package com.vt.common.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class Statistics {
    private Statistics() {
    }

    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public interface RecordReqOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

        int getTypeValue();
        RecordType getType();

        String getRecordData();
        com.google.protobuf.ByteString getRecordDataBytes();

    }

    public static final class RecordReq extends com.google.protobuf.GeneratedMessageLite<RecordReq, RecordReq.Builder> implements RecordReqOrBuilder {
        private RecordReq() {
            recordData_ = "";
        }

        public static final int TYPE_FIELD_NUMBER = 1;
        private int type_;

        public int getTypeValue() {
            return type_;
        }

        public RecordType getType() {
            RecordType result = RecordType.forNumber(type_);
            return result == null ? RecordType.UNRECOGNIZED : result;
        }

        private void setType(RecordType value) {
            type_ = value.getNumber();
        }

        private void setTypeValue(int value) {
            type_ = value;
        }

        private void clearType() {

            type_ = 0;
        }

        public static final int RECORDDATA_FIELD_NUMBER = 2;
        private String recordData_;

        public String getRecordData() {
            return recordData_;
        }

        public com.google.protobuf.ByteString getRecordDataBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(recordData_);
        }

        private void setRecordData(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            recordData_ = value;
        }

        private void setRecordDataBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            recordData_ = value.toStringUtf8();
        }

        private void clearRecordData() {

            recordData_ = getDefaultInstance().getRecordData();
        }

        public static RecordReq parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static RecordReq parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static RecordReq parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static RecordReq parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static RecordReq parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static RecordReq parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static RecordReq parseFrom(CodedInputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static RecordReq parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RecordReq parseFrom(ByteBuffer byteBuffer)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static RecordReq parseFrom(
                ByteBuffer byteBuffer,
                ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static RecordReq parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RecordReq parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(RecordReq prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        RecordReq, Builder> implements
                RecordReqOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public int getTypeValue() {
                return instance.getTypeValue();
            }

            public Builder setTypeValue(int value) {
                copyOnWrite();
                instance.setTypeValue(value);
                return this;
            }
            public RecordType getType() {
                return instance.getType();
            }

            public Builder setType(RecordType value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }

            public String getRecordData() {
                return instance.getRecordData();
            }

            public com.google.protobuf.ByteString getRecordDataBytes() {
                return instance.getRecordDataBytes();
            }

            public Builder setRecordData(
                    String value) {
                copyOnWrite();
                instance.setRecordData(value);
                return this;
            }

            public Builder setRecordDataBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setRecordDataBytes(value);
                return this;
            }


            public Builder clearRecordData() {
                copyOnWrite();
                instance.clearRecordData();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new RecordReq();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "type_",
                            "recordData_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\f"+"\u0002\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<RecordReq> parser = PARSER;
                    if (parser == null) {
                        synchronized (RecordReq.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<RecordReq>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final RecordReq DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new RecordReq();
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    RecordReq.class, DEFAULT_INSTANCE);
        }

        public static RecordReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<RecordReq> PARSER;

        public static com.google.protobuf.Parser<RecordReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface RecordRspOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
        int getCode();
    }

    public static final class RecordRsp extends com.google.protobuf.GeneratedMessageLite<RecordRsp, RecordRsp.Builder> implements RecordRspOrBuilder {
        private RecordRsp() {
        }

        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;

        public int getCode() {
            return code_;
        }

        private void setCode(int value) {

            code_ = value;
        }

        private void clearCode() {

            code_ = 0;
        }

        public static RecordRsp parseFrom(com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static RecordRsp parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static RecordRsp parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static RecordRsp parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static RecordRsp parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static RecordRsp parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static RecordRsp parseFrom(CodedInputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static RecordRsp parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RecordRsp parseFrom(ByteBuffer byteBuffer)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static RecordRsp parseFrom(
                ByteBuffer byteBuffer,
                ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static RecordRsp parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RecordRsp parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(RecordRsp prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        RecordRsp, Builder> implements
                RecordRspOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            public int getCode() {
                return instance.getCode();
            }

            public Builder setCode(int value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new RecordRsp();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "code_",
                    };
                    String info =
                    "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<RecordRsp> parser = PARSER;
                    if (parser == null) {
                        synchronized (RecordRsp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<RecordRsp>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final RecordRsp DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new RecordRsp();
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    RecordRsp.class, DEFAULT_INSTANCE);
        }

        public static RecordRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<RecordRsp> PARSER;

        public static com.google.protobuf.Parser<RecordRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    public static final class WebEventLog extends
            com.google.protobuf.GeneratedMessageLite<
                    WebEventLog, WebEventLog.Builder> implements
            WebEventLogOrBuilder {
        private WebEventLog() {
            super();
            platform_ = "";
            ip_ = "";
            sourceUrl_ = "";
        }

        public static final int EVENT_FIELD_NUMBER = 1;
        private int event_;
        public int getEventValue() {
            return event_;
        }
        public WebEvent getEvent() {
            WebEvent result = WebEvent.forNumber(event_);
            return result == null ? WebEvent.UNRECOGNIZED : result;
        }
        /**
         * <code>.Statistics.WebEvent event = 1;</code>
         */
        private void setEvent(WebEvent value) {
            event_ = value.getNumber();
        }
        private void setEventValue(int value) {
            event_ = value;
        }

        /**
         * <code>.Statistics.WebEvent event = 1;</code>
         */
        private void clearEvent() {

            event_ = 0;
        }

        public static final int EVENTDATA_FIELD_NUMBER = 2;
        private long eventData_;
        /**
         * <code>int64 eventData = 2;</code>
         */
        public long getEventData() {
            return eventData_;
        }
        /**
         * <code>int64 eventData = 2;</code>
         */
        private void setEventData(long value) {

            eventData_ = value;
        }
        /**
         * <code>int64 eventData = 2;</code>
         */
        private void clearEventData() {

            eventData_ = 0L;
        }

        public static final int PLATFORM_FIELD_NUMBER = 3;
        private String platform_;
        /**
         * <code>string platform = 3;</code>
         */
        public String getPlatform() {
            return platform_;
        }
        /**
         * <code>string platform = 3;</code>
         */
        public com.google.protobuf.ByteString
        getPlatformBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(platform_);
        }
        /**
         * <code>string platform = 3;</code>
         */
        private void setPlatform(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            platform_ = value;
        }
        /**
         * <code>string platform = 3;</code>
         */
        private void setPlatformBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            platform_ = value.toStringUtf8();
        }
        /**
         * <code>string platform = 3;</code>
         */
        private void clearPlatform() {

            platform_ = getDefaultInstance().getPlatform();
        }

        public static final int IP_FIELD_NUMBER = 4;
        private String ip_;
        /**
         * <code>string ip = 4;</code>
         */
        public String getIp() {
            return ip_;
        }
        /**
         * <code>string ip = 4;</code>
         */
        public com.google.protobuf.ByteString
        getIpBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(ip_);
        }
        /**
         * <code>string ip = 4;</code>
         */
        private void setIp(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            ip_ = value;
        }
        /**
         * <code>string ip = 4;</code>
         */
        private void setIpBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            ip_ = value.toStringUtf8();
        }
        /**
         * <code>string ip = 4;</code>
         */
        private void clearIp() {

            ip_ = getDefaultInstance().getIp();
        }

        public static final int SOURCEURL_FIELD_NUMBER = 5;
        private String sourceUrl_;
        /**
         * <code>string sourceUrl = 5;</code>
         */
        public String getSourceUrl() {
            return sourceUrl_;
        }
        /**
         * <code>string sourceUrl = 5;</code>
         */
        public com.google.protobuf.ByteString
        getSourceUrlBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(sourceUrl_);
        }
        /**
         * <code>string sourceUrl = 5;</code>
         */
        private void setSourceUrl(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            sourceUrl_ = value;
        }
        /**
         * <code>string sourceUrl = 5;</code>
         */
        private void setSourceUrlBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            sourceUrl_ = value.toStringUtf8();
        }
        /**
         * <code>string sourceUrl = 5;</code>
         */
        private void clearSourceUrl() {

            sourceUrl_ = getDefaultInstance().getSourceUrl();
        }

        public static WebEventLog parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WebEventLog parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WebEventLog parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static WebEventLog parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static WebEventLog parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static WebEventLog parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static WebEventLog parseFrom(CodedInputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static WebEventLog parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static WebEventLog parseFrom(ByteBuffer byteBuffer)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static WebEventLog parseFrom(
                ByteBuffer byteBuffer,
                ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static WebEventLog parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static WebEventLog parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(WebEventLog prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        WebEventLog, Builder> implements
                WebEventLogOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            public int getEventValue() {
                return instance.getEventValue();
            }

            public Builder setEventValue(int value) {
                copyOnWrite();
                instance.setEventValue(value);
                return this;
            }
            public WebEvent getEvent() {
                return instance.getEvent();
            }

            public Builder setEvent(WebEvent value) {
                copyOnWrite();
                instance.setEvent(value);
                return this;
            }

            public Builder clearEvent() {
                copyOnWrite();
                instance.clearEvent();
                return this;
            }
            public long getEventData() {
                return instance.getEventData();
            }

            public Builder setEventData(long value) {
                copyOnWrite();
                instance.setEventData(value);
                return this;
            }

            public Builder clearEventData() {
                copyOnWrite();
                instance.clearEventData();
                return this;
            }

            public String getPlatform() {
                return instance.getPlatform();
            }

            public com.google.protobuf.ByteString
            getPlatformBytes() {
                return instance.getPlatformBytes();
            }

            public Builder setPlatform(
                    String value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }

            public Builder setPlatformBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPlatformBytes(value);
                return this;
            }

            public Builder clearPlatform() {
                copyOnWrite();
                instance.clearPlatform();
                return this;
            }

            public String getIp() {
                return instance.getIp();
            }

            public com.google.protobuf.ByteString
            getIpBytes() {
                return instance.getIpBytes();
            }

            public Builder setIp(
                    String value) {
                copyOnWrite();
                instance.setIp(value);
                return this;
            }

            public Builder setIpBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setIpBytes(value);
                return this;
            }

            public Builder clearIp() {
                copyOnWrite();
                instance.clearIp();
                return this;
            }

            public String getSourceUrl() {
                return instance.getSourceUrl();
            }

            public com.google.protobuf.ByteString
            getSourceUrlBytes() {
                return instance.getSourceUrlBytes();
            }

            public Builder setSourceUrl(
                    String value) {
                copyOnWrite();
                instance.setSourceUrl(value);
                return this;
            }

            public Builder setSourceUrlBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setSourceUrlBytes(value);
                return this;
            }

            public Builder clearSourceUrl() {
                copyOnWrite();
                instance.clearSourceUrl();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new WebEventLog();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "event_",
                            "eventData_",
                            "platform_",
                            "ip_",
                            "sourceUrl_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\f"+"\u0002\u0002\u0003\u0208\u0004\u0208\u0005\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<WebEventLog> parser = PARSER;
                    if (parser == null) {
                        synchronized (WebEventLog.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<WebEventLog>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final WebEventLog DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new WebEventLog();
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    WebEventLog.class, DEFAULT_INSTANCE);
        }

        public static WebEventLog getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<WebEventLog> PARSER;

        public static com.google.protobuf.Parser<WebEventLog> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface WebEventLogOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
        int getEventValue();
        WebEvent getEvent();

        long getEventData();

        String getPlatform();
        com.google.protobuf.ByteString
        getPlatformBytes();

        String getIp();
        com.google.protobuf.ByteString
        getIpBytes();

        String getSourceUrl();
        com.google.protobuf.ByteString
        getSourceUrlBytes();
    }


    public enum WebEvent
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <pre>
         * 默认忽略
         * </pre>
         * <p>
         * <code>WEB_EVENT_NOT_USE = 0;</code>
         */
        WEB_EVENT_NOT_USE(0),
        /**
         * <pre>
         * Android 用户下载点击事件
         * </pre>
         * <p>
         * <code>WEB_EVENT_ANDROID_DOWNLOAD = 1;</code>
         */
        WEB_EVENT_ANDROID_DOWNLOAD(1),
        /**
         * <pre>
         * IOS 用户下载点击事件
         * </pre>
         * <p>
         * <code>WEB_EVENT_IOS_DOWNLOAD = 2;</code>
         */
        WEB_EVENT_IOS_DOWNLOAD(2),
        /**
         * <pre>
         * 主页 用户进入个人主页 点击事件
         * </pre>
         * <p>
         * <code>WEB_EVENT_HOME_PAGE_VIEW = 3;</code>
         */
        WEB_EVENT_HOME_PAGE_VIEW(3),
        /**
         * <pre>
         * 博客详情页 博客点击事件
         * </pre>
         * <p>
         * <code>WEB_EVENT_BLOG_DETAIL_VIEW = 4;</code>
         */
        WEB_EVENT_BLOG_DETAIL_VIEW(4),
        /**
         * <pre>
         * 下载页面点击事件
         * </pre>
         * <p>
         * <code>WEB_EVENT_DOWNLOAD_PAGE = 5;</code>
         */
        WEB_EVENT_DOWNLOAD_PAGE(5),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>WEB_EVENT_NOT_USE = 0;</code>
         */
        public static final int WEB_EVENT_NOT_USE_VALUE = 0;
        /**
         * <code>WEB_EVENT_ANDROID_DOWNLOAD = 1;</code>
         */
        public static final int WEB_EVENT_ANDROID_DOWNLOAD_VALUE = 1;
        /**
         * <code>WEB_EVENT_IOS_DOWNLOAD = 2;</code>
         */
        public static final int WEB_EVENT_IOS_DOWNLOAD_VALUE = 2;
        /**
         * <code>WEB_EVENT_HOME_PAGE_VIEW = 3;</code>
         */
        public static final int WEB_EVENT_HOME_PAGE_VIEW_VALUE = 3;
        /**
         * <code>WEB_EVENT_BLOG_DETAIL_VIEW = 4;</code>
         */
        public static final int WEB_EVENT_BLOG_DETAIL_VIEW_VALUE = 4;
        /**
         * <code>WEB_EVENT_DOWNLOAD_PAGE = 5;</code>
         */
        public static final int WEB_EVENT_DOWNLOAD_PAGE_VALUE = 5;


        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static WebEvent valueOf(int value) {
            return forNumber(value);
        }

        public static WebEvent forNumber(int value) {
            switch (value) {
                case 0:
                    return WEB_EVENT_NOT_USE;
                case 1:
                    return WEB_EVENT_ANDROID_DOWNLOAD;
                case 2:
                    return WEB_EVENT_IOS_DOWNLOAD;
                case 3:
                    return WEB_EVENT_HOME_PAGE_VIEW;
                case 4:
                    return WEB_EVENT_BLOG_DETAIL_VIEW;
                case 5:
                    return WEB_EVENT_DOWNLOAD_PAGE;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<WebEvent>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<
                WebEvent> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<WebEvent>() {
                    public WebEvent findValueByNumber(int number) {
                        return WebEvent.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier internalGetVerifier() {
            return WebEventVerifier.INSTANCE;
        }

        public static final class WebEventVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            public static final com.google.protobuf.Internal.EnumVerifier INSTANCE = new WebEventVerifier();

            private WebEventVerifier() {
            }

            public boolean isInRange(int number) {
                return WebEvent.forNumber(number) != null;
            }
        }

        private final int value;

        private WebEvent(int value) {
            this.value = value;
        }
    }

    public static final class AppEventLog extends
            com.google.protobuf.GeneratedMessageLite<
                    AppEventLog, AppEventLog.Builder> implements
            AppEventLogOrBuilder {
        private AppEventLog() {
            super();
            platform_ = "";
            ip_ = "";
            operateUserId_ = "";
            operateName_ = "";
            targetUserId_ = "";
            targetName_ = "";
            blogContent_ = "";
            deviceName_ = "";
        }

        public static final int EVENT_FIELD_NUMBER = 1;
        private int event_;
        public int getEventValue() {
            return event_;
        }
        public AppEvent getEvent() {
            AppEvent result = AppEvent.forNumber(event_);
            return result == null ? AppEvent.UNRECOGNIZED : result;
        }
        /**
         * <code>.Statistics.AppEvent event = 1;</code>
         */
        private void setEvent(AppEvent value) {
            event_ = value.getNumber();
        }
        private void setEventValue(int value) {
            event_ = value;
        }

        /**
         * <code>.Statistics.AppEvent event = 1;</code>
         */
        private void clearEvent() {

            event_ = 0;
        }

        public static final int EVENTDATA_FIELD_NUMBER = 2;
        private long eventData_;
        /**
         * <code>int64 eventData = 2;</code>
         */
        public long getEventData() {
            return eventData_;
        }
        /**
         * <code>int64 eventData = 2;</code>
         */
        private void setEventData(long value) {

            eventData_ = value;
        }
        /**
         * <code>int64 eventData = 2;</code>
         */
        private void clearEventData() {

            eventData_ = 0L;
        }

        public static final int PLATFORM_FIELD_NUMBER = 3;
        private String platform_;
        /**
         * <code>string platform = 3;</code>
         */
        public String getPlatform() {
            return platform_;
        }
        /**
         * <code>string platform = 3;</code>
         */
        public com.google.protobuf.ByteString
        getPlatformBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(platform_);
        }
        /**
         * <code>string platform = 3;</code>
         */
        private void setPlatform(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            platform_ = value;
        }
        /**
         * <code>string platform = 3;</code>
         */
        private void setPlatformBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            platform_ = value.toStringUtf8();
        }
        /**
         * <code>string platform = 3;</code>
         */
        private void clearPlatform() {

            platform_ = getDefaultInstance().getPlatform();
        }

        public static final int IP_FIELD_NUMBER = 4;
        private String ip_;
        /**
         * <code>string ip = 4;</code>
         */
        public String getIp() {
            return ip_;
        }
        /**
         * <code>string ip = 4;</code>
         */
        public com.google.protobuf.ByteString
        getIpBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(ip_);
        }
        /**
         * <code>string ip = 4;</code>
         */
        private void setIp(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            ip_ = value;
        }
        /**
         * <code>string ip = 4;</code>
         */
        private void setIpBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            ip_ = value.toStringUtf8();
        }
        /**
         * <code>string ip = 4;</code>
         */
        private void clearIp() {

            ip_ = getDefaultInstance().getIp();
        }

        public static final int OPERATEUSERID_FIELD_NUMBER = 5;
        private String operateUserId_;
        /**
         * <code>string operateUserId = 5;</code>
         */
        public String getOperateUserId() {
            return operateUserId_;
        }
        /**
         * <code>string operateUserId = 5;</code>
         */
        public com.google.protobuf.ByteString
        getOperateUserIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(operateUserId_);
        }
        /**
         * <code>string operateUserId = 5;</code>
         */
        private void setOperateUserId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            operateUserId_ = value;
        }
        /**
         * <code>string operateUserId = 5;</code>
         */
        private void setOperateUserIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            operateUserId_ = value.toStringUtf8();
        }
        /**
         * <code>string operateUserId = 5;</code>
         */
        private void clearOperateUserId() {

            operateUserId_ = getDefaultInstance().getOperateUserId();
        }

        public static final int OPERATENAME_FIELD_NUMBER = 6;
        private String operateName_;
        /**
         * <code>string operateName = 6;</code>
         */
        public String getOperateName() {
            return operateName_;
        }
        /**
         * <code>string operateName = 6;</code>
         */
        public com.google.protobuf.ByteString
        getOperateNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(operateName_);
        }
        /**
         * <code>string operateName = 6;</code>
         */
        private void setOperateName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            operateName_ = value;
        }
        /**
         * <code>string operateName = 6;</code>
         */
        private void setOperateNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            operateName_ = value.toStringUtf8();
        }
        /**
         * <code>string operateName = 6;</code>
         */
        private void clearOperateName() {

            operateName_ = getDefaultInstance().getOperateName();
        }

        public static final int TARGETUSERID_FIELD_NUMBER = 7;
        private String targetUserId_;
        /**
         * <code>string targetUserId = 7;</code>
         */
        public String getTargetUserId() {
            return targetUserId_;
        }
        /**
         * <code>string targetUserId = 7;</code>
         */
        public com.google.protobuf.ByteString
        getTargetUserIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(targetUserId_);
        }
        /**
         * <code>string targetUserId = 7;</code>
         */
        private void setTargetUserId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            targetUserId_ = value;
        }
        /**
         * <code>string targetUserId = 7;</code>
         */
        private void setTargetUserIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            targetUserId_ = value.toStringUtf8();
        }
        /**
         * <code>string targetUserId = 7;</code>
         */
        private void clearTargetUserId() {

            targetUserId_ = getDefaultInstance().getTargetUserId();
        }

        public static final int TARGETNAME_FIELD_NUMBER = 8;
        private String targetName_;
        /**
         * <code>string targetName = 8;</code>
         */
        public String getTargetName() {
            return targetName_;
        }
        /**
         * <code>string targetName = 8;</code>
         */
        public com.google.protobuf.ByteString
        getTargetNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(targetName_);
        }
        /**
         * <code>string targetName = 8;</code>
         */
        private void setTargetName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            targetName_ = value;
        }
        /**
         * <code>string targetName = 8;</code>
         */
        private void setTargetNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            targetName_ = value.toStringUtf8();
        }
        /**
         * <code>string targetName = 8;</code>
         */
        private void clearTargetName() {

            targetName_ = getDefaultInstance().getTargetName();
        }

        public static final int BLOGID_FIELD_NUMBER = 9;
        private long blogId_;
        /**
         * <code>int64 blogId = 9;</code>
         */
        public long getBlogId() {
            return blogId_;
        }
        /**
         * <code>int64 blogId = 9;</code>
         */
        private void setBlogId(long value) {

            blogId_ = value;
        }
        /**
         * <code>int64 blogId = 9;</code>
         */
        private void clearBlogId() {

            blogId_ = 0L;
        }

        public static final int BLOGCONTENT_FIELD_NUMBER = 10;
        private String blogContent_;
        /**
         * <code>string blogContent = 10;</code>
         */
        public String getBlogContent() {
            return blogContent_;
        }
        /**
         * <code>string blogContent = 10;</code>
         */
        public com.google.protobuf.ByteString
        getBlogContentBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(blogContent_);
        }
        /**
         * <code>string blogContent = 10;</code>
         */
        private void setBlogContent(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            blogContent_ = value;
        }
        /**
         * <code>string blogContent = 10;</code>
         */
        private void setBlogContentBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            blogContent_ = value.toStringUtf8();
        }
        /**
         * <code>string blogContent = 10;</code>
         */
        private void clearBlogContent() {

            blogContent_ = getDefaultInstance().getBlogContent();
        }

        public static final int BLOGNEEDBUY_FIELD_NUMBER = 11;
        private boolean blogNeedBuy_;
        /**
         * <pre>
         * blog 是否收费
         * </pre>
         *
         * <code>bool blogNeedBuy = 11;</code>
         */
        public boolean getBlogNeedBuy() {
            return blogNeedBuy_;
        }
        /**
         * <pre>
         * blog 是否收费
         * </pre>
         *
         * <code>bool blogNeedBuy = 11;</code>
         */
        private void setBlogNeedBuy(boolean value) {

            blogNeedBuy_ = value;
        }
        /**
         * <pre>
         * blog 是否收费
         * </pre>
         *
         * <code>bool blogNeedBuy = 11;</code>
         */
        private void clearBlogNeedBuy() {

            blogNeedBuy_ = false;
        }

        public static final int AUTHTYPE_FIELD_NUMBER = 12;
        private long authType_;
        /**
         * <code>int64 authType = 12;</code>
         */
        public long getAuthType() {
            return authType_;
        }
        /**
         * <code>int64 authType = 12;</code>
         */
        private void setAuthType(long value) {

            authType_ = value;
        }
        /**
         * <code>int64 authType = 12;</code>
         */
        private void clearAuthType() {

            authType_ = 0L;
        }

        public static final int DEVICENAME_FIELD_NUMBER = 13;
        private String deviceName_;
        /**
         * <pre>
         * 设备名称
         * </pre>
         *
         * <code>string deviceName = 13;</code>
         */
        public String getDeviceName() {
            return deviceName_;
        }
        /**
         * <pre>
         * 设备名称
         * </pre>
         *
         * <code>string deviceName = 13;</code>
         */
        public com.google.protobuf.ByteString
        getDeviceNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(deviceName_);
        }
        /**
         * <pre>
         * 设备名称
         * </pre>
         *
         * <code>string deviceName = 13;</code>
         */
        private void setDeviceName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deviceName_ = value;
        }
        /**
         * <pre>
         * 设备名称
         * </pre>
         *
         * <code>string deviceName = 13;</code>
         */
        private void setDeviceNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            deviceName_ = value.toStringUtf8();
        }
        /**
         * <pre>
         * 设备名称
         * </pre>
         *
         * <code>string deviceName = 13;</code>
         */
        private void clearDeviceName() {

            deviceName_ = getDefaultInstance().getDeviceName();
        }

        public static final int BROWSESTARTTIME_FIELD_NUMBER = 14;
        private long browseStartTime_;
        /**
         * <code>int64 browseStartTime = 14;</code>
         */
        public long getBrowseStartTime() {
            return browseStartTime_;
        }
        /**
         * <code>int64 browseStartTime = 14;</code>
         */
        private void setBrowseStartTime(long value) {

            browseStartTime_ = value;
        }
        /**
         * <code>int64 browseStartTime = 14;</code>
         */
        private void clearBrowseStartTime() {

            browseStartTime_ = 0L;
        }

        public static final int BROWSEENDTIME_FIELD_NUMBER = 15;
        private long browseEndTime_;
        /**
         * <code>int64 browseEndTime = 15;</code>
         */
        public long getBrowseEndTime() {
            return browseEndTime_;
        }
        /**
         * <code>int64 browseEndTime = 15;</code>
         */
        private void setBrowseEndTime(long value) {

            browseEndTime_ = value;
        }
        /**
         * <code>int64 browseEndTime = 15;</code>
         */
        private void clearBrowseEndTime() {

            browseEndTime_ = 0L;
        }

        public static final int DEVICEID_FIELD_NUMBER = 16;
        private int deviceId_;
        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>int32 deviceId = 16;</code>
         */
        public int getDeviceId() {
            return deviceId_;
        }
        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>int32 deviceId = 16;</code>
         */
        private void setDeviceId(int value) {

            deviceId_ = value;
        }
        /**
         * <pre>
         * 设备ID
         * </pre>
         *
         * <code>int32 deviceId = 16;</code>
         */
        private void clearDeviceId() {

            deviceId_ = 0;
        }

        public static final int VIDEO_FIELD_NUMBER = 17;
        private boolean video_;
        /**
         * <code>bool video = 17;</code>
         */
        public boolean getVideo() {
            return video_;
        }
        /**
         * <code>bool video = 17;</code>
         */
        private void setVideo(boolean value) {

            video_ = value;
        }
        /**
         * <code>bool video = 17;</code>
         */
        private void clearVideo() {

            video_ = false;
        }

        public static AppEventLog parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static AppEventLog parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AppEventLog parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static AppEventLog parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static AppEventLog parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static AppEventLog parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static AppEventLog parseFrom(CodedInputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static AppEventLog parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AppEventLog parseFrom(ByteBuffer byteBuffer)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static AppEventLog parseFrom(
                ByteBuffer byteBuffer,
                ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static AppEventLog parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AppEventLog parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(AppEventLog prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        AppEventLog, Builder> implements
                AppEventLogOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            public int getEventValue() {
                return instance.getEventValue();
            }

            public Builder setEventValue(int value) {
                copyOnWrite();
                instance.setEventValue(value);
                return this;
            }
            public AppEvent getEvent() {
                return instance.getEvent();
            }

            public Builder setEvent(AppEvent value) {
                copyOnWrite();
                instance.setEvent(value);
                return this;
            }

            public Builder clearEvent() {
                copyOnWrite();
                instance.clearEvent();
                return this;
            }

            public long getEventData() {
                return instance.getEventData();
            }

            public Builder setEventData(long value) {
                copyOnWrite();
                instance.setEventData(value);
                return this;
            }

            public Builder clearEventData() {
                copyOnWrite();
                instance.clearEventData();
                return this;
            }

            public String getPlatform() {
                return instance.getPlatform();
            }

            public com.google.protobuf.ByteString
            getPlatformBytes() {
                return instance.getPlatformBytes();
            }

            public Builder setPlatform(
                    String value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }

            public Builder setPlatformBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPlatformBytes(value);
                return this;
            }


            public Builder clearPlatform() {
                copyOnWrite();
                instance.clearPlatform();
                return this;
            }

            public String getIp() {
                return instance.getIp();
            }

            public com.google.protobuf.ByteString
            getIpBytes() {
                return instance.getIpBytes();
            }

            public Builder setIp(
                    String value) {
                copyOnWrite();
                instance.setIp(value);
                return this;
            }

            public Builder setIpBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setIpBytes(value);
                return this;
            }


            public Builder clearIp() {
                copyOnWrite();
                instance.clearIp();
                return this;
            }

            public String getOperateUserId() {
                return instance.getOperateUserId();
            }

            public com.google.protobuf.ByteString
            getOperateUserIdBytes() {
                return instance.getOperateUserIdBytes();
            }

            public Builder setOperateUserId(
                    String value) {
                copyOnWrite();
                instance.setOperateUserId(value);
                return this;
            }

            public Builder setOperateUserIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setOperateUserIdBytes(value);
                return this;
            }


            public Builder clearOperateUserId() {
                copyOnWrite();
                instance.clearOperateUserId();
                return this;
            }

            public String getOperateName() {
                return instance.getOperateName();
            }

            public com.google.protobuf.ByteString
            getOperateNameBytes() {
                return instance.getOperateNameBytes();
            }

            public Builder setOperateName(
                    String value) {
                copyOnWrite();
                instance.setOperateName(value);
                return this;
            }

            public Builder setOperateNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setOperateNameBytes(value);
                return this;
            }


            public Builder clearOperateName() {
                copyOnWrite();
                instance.clearOperateName();
                return this;
            }

            public String getTargetUserId() {
                return instance.getTargetUserId();
            }

            public com.google.protobuf.ByteString
            getTargetUserIdBytes() {
                return instance.getTargetUserIdBytes();
            }

            public Builder setTargetUserId(
                    String value) {
                copyOnWrite();
                instance.setTargetUserId(value);
                return this;
            }

            public Builder setTargetUserIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTargetUserIdBytes(value);
                return this;
            }


            public Builder clearTargetUserId() {
                copyOnWrite();
                instance.clearTargetUserId();
                return this;
            }

            public String getTargetName() {
                return instance.getTargetName();
            }

            public com.google.protobuf.ByteString
            getTargetNameBytes() {
                return instance.getTargetNameBytes();
            }

            public Builder setTargetName(
                    String value) {
                copyOnWrite();
                instance.setTargetName(value);
                return this;
            }

            public Builder setTargetNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setTargetNameBytes(value);
                return this;
            }


            public Builder clearTargetName() {
                copyOnWrite();
                instance.clearTargetName();
                return this;
            }

            public long getBlogId() {
                return instance.getBlogId();
            }

            public Builder setBlogId(long value) {
                copyOnWrite();
                instance.setBlogId(value);
                return this;
            }

            public Builder clearBlogId() {
                copyOnWrite();
                instance.clearBlogId();
                return this;
            }

            public String getBlogContent() {
                return instance.getBlogContent();
            }

            public com.google.protobuf.ByteString
            getBlogContentBytes() {
                return instance.getBlogContentBytes();
            }

            public Builder setBlogContent(
                    String value) {
                copyOnWrite();
                instance.setBlogContent(value);
                return this;
            }

            public Builder setBlogContentBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setBlogContentBytes(value);
                return this;
            }

            /**
             * <code>string blogContent = 10;</code>
             */
            public Builder clearBlogContent() {
                copyOnWrite();
                instance.clearBlogContent();
                return this;
            }

            public boolean getBlogNeedBuy() {
                return instance.getBlogNeedBuy();
            }

            public Builder setBlogNeedBuy(boolean value) {
                copyOnWrite();
                instance.setBlogNeedBuy(value);
                return this;
            }

            public Builder clearBlogNeedBuy() {
                copyOnWrite();
                instance.clearBlogNeedBuy();
                return this;
            }

            public long getAuthType() {
                return instance.getAuthType();
            }

            public Builder setAuthType(long value) {
                copyOnWrite();
                instance.setAuthType(value);
                return this;
            }

            public Builder clearAuthType() {
                copyOnWrite();
                instance.clearAuthType();
                return this;
            }

            public String getDeviceName() {
                return instance.getDeviceName();
            }

            public com.google.protobuf.ByteString
            getDeviceNameBytes() {
                return instance.getDeviceNameBytes();
            }

            public Builder setDeviceName(
                    String value) {
                copyOnWrite();
                instance.setDeviceName(value);
                return this;
            }

            public Builder setDeviceNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDeviceNameBytes(value);
                return this;
            }


            public Builder clearDeviceName() {
                copyOnWrite();
                instance.clearDeviceName();
                return this;
            }

            public long getBrowseStartTime() {
                return instance.getBrowseStartTime();
            }

            public Builder setBrowseStartTime(long value) {
                copyOnWrite();
                instance.setBrowseStartTime(value);
                return this;
            }

            public Builder clearBrowseStartTime() {
                copyOnWrite();
                instance.clearBrowseStartTime();
                return this;
            }

            public long getBrowseEndTime() {
                return instance.getBrowseEndTime();
            }

            public Builder setBrowseEndTime(long value) {
                copyOnWrite();
                instance.setBrowseEndTime(value);
                return this;
            }

            public Builder clearBrowseEndTime() {
                copyOnWrite();
                instance.clearBrowseEndTime();
                return this;
            }

            public int getDeviceId() {
                return instance.getDeviceId();
            }

            public Builder setDeviceId(int value) {
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }

            public Builder clearDeviceId() {
                copyOnWrite();
                instance.clearDeviceId();
                return this;
            }

            public boolean getVideo() {
                return instance.getVideo();
            }

            public Builder setVideo(boolean value) {
                copyOnWrite();
                instance.setVideo(value);
                return this;
            }

            public Builder clearVideo() {
                copyOnWrite();
                instance.clearVideo();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AppEventLog();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "event_",
                            "eventData_",
                            "platform_",
                            "ip_",
                            "operateUserId_",
                            "operateName_",
                            "targetUserId_",
                            "targetName_",
                            "blogId_",
                            "blogContent_",
                            "blogNeedBuy_",
                            "authType_",
                            "deviceName_",
                            "browseStartTime_",
                            "browseEndTime_",
                            "deviceId_",
                            "video_",
                    };
                    String info =
                            "\u0000\u0011\u0000\u0000\u0001\u0011\u0011\u0000\u0000\u0000\u0001"+"\f"+"\u0002\u0002\u0003\u0208\u0004\u0208"+"\u0005\u0208\u0006\u0208\u0007\u0208"+"\b\u0208\t\u0002\n\u0208\u000b\u0007\f\u0002"+"\r\u0208\u000e\u0002\u000f\u0002\u0010\u0004"+"\u0011\u0007";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<AppEventLog> parser = PARSER;
                    if (parser == null) {
                        synchronized (AppEventLog.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AppEventLog>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final AppEventLog DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new AppEventLog();
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    AppEventLog.class, DEFAULT_INSTANCE);
        }

        public static AppEventLog getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<AppEventLog> PARSER;

        public static com.google.protobuf.Parser<AppEventLog> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface AppEventLogOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

        int getEventValue();
        AppEvent getEvent();

        long getEventData();

        String getPlatform();
        com.google.protobuf.ByteString
        getPlatformBytes();

        String getIp();
        com.google.protobuf.ByteString
        getIpBytes();

        String getOperateUserId();
        com.google.protobuf.ByteString
        getOperateUserIdBytes();

        String getOperateName();
        com.google.protobuf.ByteString
        getOperateNameBytes();

        String getTargetUserId();
        com.google.protobuf.ByteString
        getTargetUserIdBytes();

        String getTargetName();
        com.google.protobuf.ByteString
        getTargetNameBytes();

        long getBlogId();

        String getBlogContent();
        com.google.protobuf.ByteString
        getBlogContentBytes();

        boolean getBlogNeedBuy();

        long getAuthType();

        String getDeviceName();
        com.google.protobuf.ByteString
        getDeviceNameBytes();

        long getBrowseStartTime();

        long getBrowseEndTime();

        int getDeviceId();

        boolean getVideo();
    }


    public static final class UserStatistic extends
            com.google.protobuf.GeneratedMessageLite<
                    UserStatistic, UserStatistic.Builder> implements
            UserStatisticOrBuilder {
        private UserStatistic() {
            super();
            ip_ = "";
            userName_ = "";
            device_ = "";
            platform_ = "";
            country_ = "";
            province_ = "";
            city_ = "";
        }

        public static final int USERID_FIELD_NUMBER = 1;
        private long userId_;
        /**
         * <code>int64 userId = 1;</code>
         */
        public long getUserId() {
            return userId_;
        }
        /**
         * <code>int64 userId = 1;</code>
         */
        private void setUserId(long value) {

            userId_ = value;
        }
        /**
         * <code>int64 userId = 1;</code>
         */
        private void clearUserId() {

            userId_ = 0L;
        }

        public static final int NEWUSER_FIELD_NUMBER = 2;
        private boolean newUser_;

        public boolean getNewUser() {
            return newUser_;
        }

        private void setNewUser(boolean value) {

            newUser_ = value;
        }

        private void clearNewUser() {

            newUser_ = false;
        }

        public static final int DEVICEID_FIELD_NUMBER = 3;
        private long deviceId_;
        /**
         * <code>int64 deviceId = 3;</code>
         */
        public long getDeviceId() {
            return deviceId_;
        }
        /**
         * <code>int64 deviceId = 3;</code>
         */
        private void setDeviceId(long value) {

            deviceId_ = value;
        }
        /**
         * <code>int64 deviceId = 3;</code>
         */
        private void clearDeviceId() {

            deviceId_ = 0L;
        }

        public static final int IP_FIELD_NUMBER = 4;
        private String ip_;
        /**
         * <code>string ip = 4;</code>
         */
        public String getIp() {
            return ip_;
        }
        /**
         * <code>string ip = 4;</code>
         */
        public com.google.protobuf.ByteString
        getIpBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(ip_);
        }
        /**
         * <code>string ip = 4;</code>
         */
        private void setIp(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            ip_ = value;
        }
        /**
         * <code>string ip = 4;</code>
         */
        private void setIpBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            ip_ = value.toStringUtf8();
        }
        /**
         * <code>string ip = 4;</code>
         */
        private void clearIp() {

            ip_ = getDefaultInstance().getIp();
        }

        public static final int USERNAME_FIELD_NUMBER = 5;
        private String userName_;
        /**
         * <code>string userName = 5;</code>
         */
        public String getUserName() {
            return userName_;
        }
        /**
         * <code>string userName = 5;</code>
         */
        public com.google.protobuf.ByteString
        getUserNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(userName_);
        }
        /**
         * <code>string userName = 5;</code>
         */
        private void setUserName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            userName_ = value;
        }
        /**
         * <code>string userName = 5;</code>
         */
        private void setUserNameBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            userName_ = value.toStringUtf8();
        }
        /**
         * <code>string userName = 5;</code>
         */
        private void clearUserName() {

            userName_ = getDefaultInstance().getUserName();
        }

        public static final int DEVICE_FIELD_NUMBER = 6;
        private String device_;
        /**
         * <code>string device = 6;</code>
         */
        public String getDevice() {
            return device_;
        }
        /**
         * <code>string device = 6;</code>
         */
        public com.google.protobuf.ByteString
        getDeviceBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(device_);
        }
        /**
         * <code>string device = 6;</code>
         */
        private void setDevice(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            device_ = value;
        }
        /**
         * <code>string device = 6;</code>
         */
        private void setDeviceBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            device_ = value.toStringUtf8();
        }
        /**
         * <code>string device = 6;</code>
         */
        private void clearDevice() {

            device_ = getDefaultInstance().getDevice();
        }

        public static final int PLATFORM_FIELD_NUMBER = 7;
        private String platform_;
        /**
         * <code>string platform = 7;</code>
         */
        public String getPlatform() {
            return platform_;
        }
        /**
         * <code>string platform = 7;</code>
         */
        public com.google.protobuf.ByteString
        getPlatformBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(platform_);
        }
        /**
         * <code>string platform = 7;</code>
         */
        private void setPlatform(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            platform_ = value;
        }
        /**
         * <code>string platform = 7;</code>
         */
        private void setPlatformBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            platform_ = value.toStringUtf8();
        }
        /**
         * <code>string platform = 7;</code>
         */
        private void clearPlatform() {

            platform_ = getDefaultInstance().getPlatform();
        }

        public static final int COUNTRY_FIELD_NUMBER = 8;
        private String country_;
        /**
         * <code>string country = 8;</code>
         */
        public String getCountry() {
            return country_;
        }
        /**
         * <code>string country = 8;</code>
         */
        public com.google.protobuf.ByteString
        getCountryBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(country_);
        }
        /**
         * <code>string country = 8;</code>
         */
        private void setCountry(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            country_ = value;
        }
        /**
         * <code>string country = 8;</code>
         */
        private void setCountryBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            country_ = value.toStringUtf8();
        }
        /**
         * <pre>
         * 国
         * </pre>
         *
         * <code>string country = 8;</code>
         */
        private void clearCountry() {

            country_ = getDefaultInstance().getCountry();
        }

        public static final int PROVINCE_FIELD_NUMBER = 9;
        private String province_;
        /**
         * <code>string province = 9;</code>
         */
        public String getProvince() {
            return province_;
        }
        /**
         * <code>string province = 9;</code>
         */
        public com.google.protobuf.ByteString
        getProvinceBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(province_);
        }
        /**
         * <code>string province = 9;</code>
         */
        private void setProvince(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            province_ = value;
        }
        /**
         * <code>string province = 9;</code>
         */
        private void setProvinceBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            province_ = value.toStringUtf8();
        }
        /**
         * <pre>
         * 省
         * </pre>
         *
         * <code>string province = 9;</code>
         */
        private void clearProvince() {

            province_ = getDefaultInstance().getProvince();
        }

        public static final int CITY_FIELD_NUMBER = 10;
        private String city_;
        /**
         * <code>string city = 10;</code>
         */
        public String getCity() {
            return city_;
        }
        /**
         * <code>string city = 10;</code>
         */
        public com.google.protobuf.ByteString
        getCityBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(city_);
        }
        /**
         * <code>string city = 10;</code>
         */
        private void setCity(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            city_ = value;
        }
        /**
         * <code>string city = 10;</code>
         */
        private void setCityBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            city_ = value.toStringUtf8();
        }
        /**
         * <pre>
         * 城市
         * </pre>
         *
         * <code>string city = 10;</code>
         */
        private void clearCity() {

            city_ = getDefaultInstance().getCity();
        }

        public static UserStatistic parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static UserStatistic parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static UserStatistic parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }
        public static UserStatistic parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static UserStatistic parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static UserStatistic parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static UserStatistic parseFrom(CodedInputStream input) throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }
        public static UserStatistic parseFrom(
                CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static UserStatistic parseFrom(ByteBuffer byteBuffer)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
        }

        public static UserStatistic parseFrom(
                ByteBuffer byteBuffer,
                ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
        }

        public static UserStatistic parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static UserStatistic parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(UserStatistic prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        UserStatistic, Builder> implements
                UserStatisticOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }
            public long getUserId() {
                return instance.getUserId();
            }

            public Builder setUserId(long value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }

            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            public boolean getNewUser() {
                return instance.getNewUser();
            }

            public Builder setNewUser(boolean value) {
                copyOnWrite();
                instance.setNewUser(value);
                return this;
            }

            public Builder clearNewUser() {
                copyOnWrite();
                instance.clearNewUser();
                return this;
            }

            public long getDeviceId() {
                return instance.getDeviceId();
            }

            public Builder setDeviceId(long value) {
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }

            public Builder clearDeviceId() {
                copyOnWrite();
                instance.clearDeviceId();
                return this;
            }

            public String getIp() {
                return instance.getIp();
            }

            public com.google.protobuf.ByteString
            getIpBytes() {
                return instance.getIpBytes();
            }

            public Builder setIp(
                    String value) {
                copyOnWrite();
                instance.setIp(value);
                return this;
            }

            public Builder setIpBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setIpBytes(value);
                return this;
            }


            public Builder clearIp() {
                copyOnWrite();
                instance.clearIp();
                return this;
            }

            public String getUserName() {
                return instance.getUserName();
            }

            public com.google.protobuf.ByteString
            getUserNameBytes() {
                return instance.getUserNameBytes();
            }

            public Builder setUserName(
                    String value) {
                copyOnWrite();
                instance.setUserName(value);
                return this;
            }

            public Builder setUserNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setUserNameBytes(value);
                return this;
            }


            public Builder clearUserName() {
                copyOnWrite();
                instance.clearUserName();
                return this;
            }

            public String getDevice() {
                return instance.getDevice();
            }

            public com.google.protobuf.ByteString
            getDeviceBytes() {
                return instance.getDeviceBytes();
            }

            public Builder setDevice(
                    String value) {
                copyOnWrite();
                instance.setDevice(value);
                return this;
            }

            public Builder setDeviceBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDeviceBytes(value);
                return this;
            }

            /**
             * <code>string device = 6;</code>
             */
            public Builder clearDevice() {
                copyOnWrite();
                instance.clearDevice();
                return this;
            }

            public String getPlatform() {
                return instance.getPlatform();
            }

            public com.google.protobuf.ByteString
            getPlatformBytes() {
                return instance.getPlatformBytes();
            }

            public Builder setPlatform(
                    String value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }

            public Builder setPlatformBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPlatformBytes(value);
                return this;
            }

            /**
             * <code>string platform = 7;</code>
             */
            public Builder clearPlatform() {
                copyOnWrite();
                instance.clearPlatform();
                return this;
            }

            public String getCountry() {
                return instance.getCountry();
            }

            public com.google.protobuf.ByteString
            getCountryBytes() {
                return instance.getCountryBytes();
            }

            public Builder setCountry(
                    String value) {
                copyOnWrite();
                instance.setCountry(value);
                return this;
            }

            public Builder setCountryBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCountryBytes(value);
                return this;
            }

            /**
             * <pre>
             * 国
             * </pre>
             *
             * <code>string country = 8;</code>
             */
            public Builder clearCountry() {
                copyOnWrite();
                instance.clearCountry();
                return this;
            }

            public String getProvince() {
                return instance.getProvince();
            }

            public com.google.protobuf.ByteString
            getProvinceBytes() {
                return instance.getProvinceBytes();
            }

            public Builder setProvince(
                    String value) {
                copyOnWrite();
                instance.setProvince(value);
                return this;
            }

            public Builder setProvinceBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setProvinceBytes(value);
                return this;
            }

            /**
             * <pre>
             * 省
             * </pre>
             *
             * <code>string province = 9;</code>
             */
            public Builder clearProvince() {
                copyOnWrite();
                instance.clearProvince();
                return this;
            }

            public String getCity() {
                return instance.getCity();
            }

            public com.google.protobuf.ByteString
            getCityBytes() {
                return instance.getCityBytes();
            }

            public Builder setCity(
                    String value) {
                copyOnWrite();
                instance.setCity(value);
                return this;
            }

            public Builder setCityBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCityBytes(value);
                return this;
            }

            /**
             * <pre>
             * 城市
             * </pre>
             *
             * <code>string city = 10;</code>
             */
            public Builder clearCity() {
                copyOnWrite();
                instance.clearCity();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new UserStatistic();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "userId_",
                            "newUser_",
                            "deviceId_",
                            "ip_",
                            "userName_",
                            "device_",
                            "platform_",
                            "country_",
                            "province_",
                            "city_",
                    };
                    String info =
                            "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001"+"\u0002\u0002\u0007\u0003\u0002\u0004\u0208"+"\u0005\u0208\u0006\u0208\u0007\u0208"+"\b\u0208\t\u0208\n\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<UserStatistic> parser = PARSER;
                    if (parser == null) {
                        synchronized (UserStatistic.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<UserStatistic>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final UserStatistic DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new UserStatistic();
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    UserStatistic.class, DEFAULT_INSTANCE);
        }

        public static UserStatistic getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<UserStatistic> PARSER;

        public static com.google.protobuf.Parser<UserStatistic> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface UserStatisticOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

        long getUserId();

        boolean getNewUser();

        long getDeviceId();

        String getIp();
        com.google.protobuf.ByteString
        getIpBytes();

        String getUserName();
        com.google.protobuf.ByteString
        getUserNameBytes();

        String getDevice();
        com.google.protobuf.ByteString
        getDeviceBytes();

        String getPlatform();
        com.google.protobuf.ByteString
        getPlatformBytes();

        String getCountry();
        com.google.protobuf.ByteString
        getCountryBytes();

        String getProvince();
        com.google.protobuf.ByteString
        getProvinceBytes();

        String getCity();
        com.google.protobuf.ByteString
        getCityBytes();
    }


    public enum RecordType
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>USER_STATISTIC = 0;</code>
         */
        USER_STATISTIC(0),
        /**
         * <code>WEB_EVENT = 1;</code>
         */
        WEB_EVENT(1),
        /**
         * <code>APP_EVENT = 2;</code>
         */
        APP_EVENT(2),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>USER_STATISTIC = 0;</code>
         */
        public static final int USER_STATISTIC_VALUE = 0;
        /**
         * <code>WEB_EVENT = 1;</code>
         */
        public static final int WEB_EVENT_VALUE = 1;
        /**
         * <code>APP_EVENT = 2;</code>
         */
        public static final int APP_EVENT_VALUE = 2;


        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static RecordType valueOf(int value) {
            return forNumber(value);
        }

        public static RecordType forNumber(int value) {
            switch (value) {
                case 0:
                    return USER_STATISTIC;
                case 1:
                    return WEB_EVENT;
                case 2:
                    return APP_EVENT;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<RecordType>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<
                RecordType> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<RecordType>() {
                    public RecordType findValueByNumber(int number) {
                        return RecordType.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier internalGetVerifier() {
            return RecordTypeVerifier.INSTANCE;
        }

        public static final class RecordTypeVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            public static final com.google.protobuf.Internal.EnumVerifier INSTANCE = new RecordTypeVerifier();

            private RecordTypeVerifier() {
            }

            public boolean isInRange(int number) {
                return RecordType.forNumber(number) != null;
            }
        }

        private final int value;

        private RecordType(int value) {
            this.value = value;
        }
    }

    public enum AppEvent
            implements com.google.protobuf.Internal.EnumLite {
        /**
         * <code>HOME_PAGE = 0;</code>
         */
        HOME_PAGE(0),
        /**
         * <code>FANS = 1;</code>
         */
        FANS(1),
        /**
         * <code>FOLLOW = 2;</code>
         */
        FOLLOW(2),
        /**
         * <code>SUBSCRIBE = 3;</code>
         */
        SUBSCRIBE(3),
        /**
         * <code>PUBLIC = 4;</code>
         */
        PUBLIC(4),
        /**
         * <code>LIKE = 5;</code>
         */
        LIKE(5),
        /**
         * <code>THUMBS = 6;</code>
         */
        THUMBS(6),
        /**
         * <code>COMMENT = 7;</code>
         */
        COMMENT(7),
        /**
         * <code>COLLECT = 8;</code>
         */
        COLLECT(8),
        /**
         * <code>TRANSPOND = 9;</code>
         */
        TRANSPOND(9),
        /**
         * <code>OUTER_TRANSPOND = 10;</code>
         */
        OUTER_TRANSPOND(10),
        /**
         * <code>SQUEEZE_PAGE = 11;</code>
         */
        SQUEEZE_PAGE(11),
        /**
         * <code>LUNCH = 12;</code>
         */
        LUNCH(12),
        /**
         * <code>BLOG_BROWSE = 13;</code>
         */
        BLOG_BROWSE(13),
        /**
         * <code>TRANS_FOR_WX = 14;</code>
         */
        TRANS_FOR_WX(14),
        /**
         * <code>TRANS_FOR_WXTL = 15;</code>
         */
        TRANS_FOR_WXTL(15),
        /**
         * <code>TRANS_FOR_QQ = 16;</code>
         */
        TRANS_FOR_QQ(16),
        /**
         * <code>TRANS_FOR_IMG = 17;</code>
         */
        TRANS_FOR_IMG(17),
        /**
         * <code>TRANS_FOR_CHAT = 18;</code>
         */
        TRANS_FOR_CHAT(18),
        /**
         * <code>TRANS_FOR_WB = 19;</code>
         */
        TRANS_FOR_WB(19),
        /**
         * <code>TRANS_FOR_URL = 20;</code>
         */
        TRANS_FOR_URL(20),
        /**
         * <code>TRANS_FOR_IMG_SAVE = 21;</code>
         */
        TRANS_FOR_IMG_SAVE(21),
        /**
         * <code>CALL = 22;</code>
         */
        CALL(22),
        /**
         * <code>BLOG_BUY = 23;</code>
         */
        BLOG_BUY(23),
        /**
         * <code>BLOG_REWARD = 24;</code>
         */
        BLOG_REWARD(24),
        /**
         * <code>BLOG_SUBSCRIBE = 25;</code>
         */
        BLOG_SUBSCRIBE(25),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>HOME_PAGE = 0;</code>
         */
        public static final int HOME_PAGE_VALUE = 0;
        /**
         * <code>FANS = 1;</code>
         */
        public static final int FANS_VALUE = 1;
        /**
         * <code>FOLLOW = 2;</code>
         */
        public static final int FOLLOW_VALUE = 2;
        /**
         * <code>SUBSCRIBE = 3;</code>
         */
        public static final int SUBSCRIBE_VALUE = 3;
        /**
         * <code>PUBLIC = 4;</code>
         */
        public static final int PUBLIC_VALUE = 4;
        /**
         * <code>LIKE = 5;</code>
         */
        public static final int LIKE_VALUE = 5;
        /**
         * <code>THUMBS = 6;</code>
         */
        public static final int THUMBS_VALUE = 6;
        /**
         * <code>COMMENT = 7;</code>
         */
        public static final int COMMENT_VALUE = 7;
        /**
         * <code>COLLECT = 8;</code>
         */
        public static final int COLLECT_VALUE = 8;
        /**
         * <code>TRANSPOND = 9;</code>
         */
        public static final int TRANSPOND_VALUE = 9;
        /**
         * <code>OUTER_TRANSPOND = 10;</code>
         */
        public static final int OUTER_TRANSPOND_VALUE = 10;
        /**
         * <code>SQUEEZE_PAGE = 11;</code>
         */
        public static final int SQUEEZE_PAGE_VALUE = 11;
        /**
         * <code>LUNCH = 12;</code>
         */
        public static final int LUNCH_VALUE = 12;
        /**
         * <code>BLOG_BROWSE = 13;</code>
         */
        public static final int BLOG_BROWSE_VALUE = 13;
        /**
         * <code>TRANS_FOR_WX = 14;</code>
         */
        public static final int TRANS_FOR_WX_VALUE = 14;
        /**
         * <code>TRANS_FOR_WXTL = 15;</code>
         */
        public static final int TRANS_FOR_WXTL_VALUE = 15;
        /**
         * <code>TRANS_FOR_QQ = 16;</code>
         */
        public static final int TRANS_FOR_QQ_VALUE = 16;
        /**
         * <code>TRANS_FOR_IMG = 17;</code>
         */
        public static final int TRANS_FOR_IMG_VALUE = 17;
        /**
         * <code>TRANS_FOR_CHAT = 18;</code>
         */
        public static final int TRANS_FOR_CHAT_VALUE = 18;
        /**
         * <code>TRANS_FOR_WB = 19;</code>
         */
        public static final int TRANS_FOR_WB_VALUE = 19;
        /**
         * <code>TRANS_FOR_URL = 20;</code>
         */
        public static final int TRANS_FOR_URL_VALUE = 20;
        /**
         * <code>TRANS_FOR_IMG_SAVE = 21;</code>
         */
        public static final int TRANS_FOR_IMG_SAVE_VALUE = 21;
        /**
         * <code>CALL = 22;</code>
         */
        public static final int CALL_VALUE = 22;
        /**
         * <code>BLOG_BUY = 23;</code>
         */
        public static final int BLOG_BUY_VALUE = 23;
        /**
         * <code>BLOG_REWARD = 24;</code>
         */
        public static final int BLOG_REWARD_VALUE = 24;
        /**
         * <code>BLOG_SUBSCRIBE = 25;</code>
         */
        public static final int BLOG_SUBSCRIBE_VALUE = 25;


        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static AppEvent valueOf(int value) {
            return forNumber(value);
        }

        public static AppEvent forNumber(int value) {
            switch (value) {
                case 0:
                    return HOME_PAGE;
                case 1:
                    return FANS;
                case 2:
                    return FOLLOW;
                case 3:
                    return SUBSCRIBE;
                case 4:
                    return PUBLIC;
                case 5:
                    return LIKE;
                case 6:
                    return THUMBS;
                case 7:
                    return COMMENT;
                case 8:
                    return COLLECT;
                case 9:
                    return TRANSPOND;
                case 10:
                    return OUTER_TRANSPOND;
                case 11:
                    return SQUEEZE_PAGE;
                case 12:
                    return LUNCH;
                case 13:
                    return BLOG_BROWSE;
                case 14:
                    return TRANS_FOR_WX;
                case 15:
                    return TRANS_FOR_WXTL;
                case 16:
                    return TRANS_FOR_QQ;
                case 17:
                    return TRANS_FOR_IMG;
                case 18:
                    return TRANS_FOR_CHAT;
                case 19:
                    return TRANS_FOR_WB;
                case 20:
                    return TRANS_FOR_URL;
                case 21:
                    return TRANS_FOR_IMG_SAVE;
                case 22:
                    return CALL;
                case 23:
                    return BLOG_BUY;
                case 24:
                    return BLOG_REWARD;
                case 25:
                    return BLOG_SUBSCRIBE;
                default:
                    return null;
            }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<AppEvent>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final com.google.protobuf.Internal.EnumLiteMap<
                AppEvent> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<AppEvent>() {
                    public AppEvent findValueByNumber(int number) {
                        return AppEvent.forNumber(number);
                    }
                };

        public static com.google.protobuf.Internal.EnumVerifier internalGetVerifier() {
            return AppEventVerifier.INSTANCE;
        }

        public static final class AppEventVerifier implements
                com.google.protobuf.Internal.EnumVerifier {
            public static final com.google.protobuf.Internal.EnumVerifier INSTANCE = new AppEventVerifier();

            private AppEventVerifier() {
            }

            public boolean isInRange(int number) {
                return AppEvent.forNumber(number) != null;
            }
        }

        private final int value;

        private AppEvent(int value) {
            this.value = value;
        }
    }

}
