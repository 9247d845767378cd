package com.vt.common.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class BaseCommon {
    private BaseCommon() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public enum Code implements Internal.EnumLite {
        /**
         * <code>NOT_USE = 0;</code>
         */
        NOT_USE(0),
        /**
         * <code>SUCCESS = 1;</code>
         */
        SUCCESS(1),
        /**
         * <code>FAIL = 2;</code>
         */
        FAIL(2),
        /**
         * <pre>
         * 100 模块sms
         * </pre>
         *
         * <code>SMS_PHONE_ERROR = 100001;</code>
         */
        SMS_PHONE_ERROR(100001),
        /**
         * <code>SMS_PHONE_LIMIT = 100002;</code>
         */
        SMS_PHONE_LIMIT(100002),
        /**
         * <code>SMS_PHONE_SEND = 100003;</code>
         */
        SMS_PHONE_SEND(100003),
        /**
         * <code>SMS_CODE_ERROR = 100004;</code>
         */
        SMS_CODE_ERROR(100004),
        /**
         * <pre>
         * 200 模块token
         * </pre>
         *
         * <code>TOKEN_CREATE_FAIL = 200001;</code>
         */
        TOKEN_CREATE_FAIL(200001),
        /**
         * <code>TOKEN_EXPIRE = 200002;</code>
         */
        TOKEN_EXPIRE(200002),
        /**
         * <code>TOKEN_INVALID = 200003;</code>
         */
        TOKEN_INVALID(200003),
        /**
         * <pre>
         *300 模块用户注册，
         * </pre>
         *
         * <code>REGISTER_CODE_INVALID = 300001;</code>
         */
        REGISTER_CODE_INVALID(300001),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>NOT_USE = 0;</code>
         */
        public static final int NOT_USE_VALUE = 0;
        /**
         * <code>SUCCESS = 1;</code>
         */
        public static final int SUCCESS_VALUE = 1;
        /**
         * <code>FAIL = 2;</code>
         */
        public static final int FAIL_VALUE = 2;
        /**
         * <pre>
         * 100 模块sms
         * </pre>
         *
         * <code>SMS_PHONE_ERROR = 100001;</code>
         */
        public static final int SMS_PHONE_ERROR_VALUE = 100001;
        /**
         * <code>SMS_PHONE_LIMIT = 100002;</code>
         */
        public static final int SMS_PHONE_LIMIT_VALUE = 100002;
        /**
         * <code>SMS_PHONE_SEND = 100003;</code>
         */
        public static final int SMS_PHONE_SEND_VALUE = 100003;
        /**
         * <code>SMS_CODE_ERROR = 100004;</code>
         */
        public static final int SMS_CODE_ERROR_VALUE = 100004;
        /**
         * <pre>
         * 200 模块token
         * </pre>
         *
         * <code>TOKEN_CREATE_FAIL = 200001;</code>
         */
        public static final int TOKEN_CREATE_FAIL_VALUE = 200001;
        /**
         * <code>TOKEN_EXPIRE = 200002;</code>
         */
        public static final int TOKEN_EXPIRE_VALUE = 200002;
        /**
         * <code>TOKEN_INVALID = 200003;</code>
         */
        public static final int TOKEN_INVALID_VALUE = 200003;
        /**
         * <pre>
         *300 模块用户注册，
         * </pre>
         *
         * <code>REGISTER_CODE_INVALID = 300001;</code>
         */
        public static final int REGISTER_CODE_INVALID_VALUE = 300001;


        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Code valueOf(int value) {
            return forNumber(value);
        }

        public static Code forNumber(int value) {
            switch (value) {
                case 0:
                    return NOT_USE;
                case 1:
                    return SUCCESS;
                case 2:
                    return FAIL;
                case 100001:
                    return SMS_PHONE_ERROR;
                case 100002:
                    return SMS_PHONE_LIMIT;
                case 100003:
                    return SMS_PHONE_SEND;
                case 100004:
                    return SMS_CODE_ERROR;
                case 200001:
                    return TOKEN_CREATE_FAIL;
                case 200002:
                    return TOKEN_EXPIRE;
                case 200003:
                    return TOKEN_INVALID;
                case 300001:
                    return REGISTER_CODE_INVALID;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Code>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                Code> internalValueMap =
                new Internal.EnumLiteMap<Code>() {
                    public Code findValueByNumber(int number) {
                        return Code.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return CodeVerifier.INSTANCE;
        }

        public static final class CodeVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new CodeVerifier();

            private CodeVerifier() {
            }

            public boolean isInRange(int number) {
                return Code.forNumber(number) != null;
            }
        }
        private final int value;

        private Code(int value) {
            this.value = value;
        }
    }

    public  static final class Rsp extends
            GeneratedMessageLite<
                    Rsp, Rsp.Builder> implements
            RspOrBuilder {
        private Rsp() {
            message_ = "";
            data_ = com.google.protobuf.ByteString.EMPTY;
        }

        /**
         * <code>Code code = 1;</code>
         *
         * @return The enum numeric value on the wire for code.
         */
        public int getCodeValue() {
            return code_;
        }

        /**
         * <code>Code code = 1;</code>
         *
         * @return The code.
         */
        public Code getCode() {
            Code result = Code.forNumber(code_);
            return result == null ? Code.UNRECOGNIZED : result;
        }

        /**
         * <code>Code code = 1;</code>
         *
         * @param value The enum numeric value on the wire for code to set.
         */
        private void setCodeValue(int value) {
            code_ = value;
        }

        /**
         * <code>Code code = 1;</code>
         *
         * @param value The code to set.
         */
        private void setCode(Code value) {
            code_ = value.getNumber();

        }

        /**
         * <code>Code code = 1;</code>
         */
        private void clearCode() {

            code_ = 0;
        }

        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        public static final int MESSAGE_FIELD_NUMBER = 2;
        private String message_;

        /**
         * <code>string message = 2;</code>
         *
         * @return The message.
         */
        @Override
        public String getMessage() {
            return message_;
        }

        /**
         * <code>string message = 2;</code>
         *
         * @return The bytes for message.
         */
        @Override
        public com.google.protobuf.ByteString
        getMessageBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(message_);
        }

        /**
         * <code>string message = 2;</code>
         *
         * @param value The message to set.
         */
        private void setMessage(
                String value) {
            value.getClass();

            message_ = value;
        }

        /**
         * <code>string message = 2;</code>
         */
        private void clearMessage() {

            message_ = getDefaultInstance().getMessage();
        }

        /**
         * <code>string message = 2;</code>
         *
         * @param value The bytes for message to set.
         */
        private void setMessageBytes(
                com.google.protobuf.ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            message_ = value.toStringUtf8();

        }

        public static final int DATA_FIELD_NUMBER = 3;
        private com.google.protobuf.ByteString data_;

        /**
         * <pre>
         * 返回的数据
         * </pre>
         *
         * <code>bytes data = 3;</code>
         *
         * @return The data.
         */
        @Override
        public com.google.protobuf.ByteString getData() {
            return data_;
        }

        /**
         * <pre>
         * 返回的数据
         * </pre>
         *
         * <code>bytes data = 3;</code>
         *
         * @param value The data to set.
         */
        private void setData(com.google.protobuf.ByteString value) {
            value.getClass();

            data_ = value;
        }

        /**
         * <pre>
         * 返回的数据
         * </pre>
         *
         * <code>bytes data = 3;</code>
         */
        private void clearData() {

            data_ = getDefaultInstance().getData();
        }

        public static Rsp parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Rsp parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Rsp parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Rsp parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Rsp parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Rsp parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Rsp parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Rsp parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Rsp parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Rsp parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Rsp parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Rsp parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(Rsp prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Rsp, Builder>
                implements
                RspOrBuilder {
            // Construct using com.vt.common.proto.BaseCommon.Rsp.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>Code code = 1;</code>
             *
             * @return The enum numeric value on the wire for code.
             */
            @Override
            public int getCodeValue() {
                return instance.getCodeValue();
            }

            /**
             * <code>Code code = 1;</code>
             *
             * @param value The enum numeric value on the wire for code to set.
             * @return This builder for chaining.
             */
            public Builder setCodeValue(int value) {
                copyOnWrite();
                instance.setCodeValue(value);
                return this;
            }

            /**
             * <code>Code code = 1;</code>
             *
             * @return The code.
             */
            @Override
            public Code getCode() {
                return instance.getCode();
            }

            /**
             * <code>Code code = 1;</code>
             *
             * @param value The code to set.
             * @return This builder for chaining.
             */
            public Builder setCode(Code value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * <code>Code code = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            /**
             * <code>string message = 2;</code>
             *
             * @return The message.
             */
            @Override
            public String getMessage() {
                return instance.getMessage();
            }

            /**
             * <code>string message = 2;</code>
             *
             * @return The bytes for message.
             */
            @Override
            public com.google.protobuf.ByteString
            getMessageBytes() {
                return instance.getMessageBytes();
            }

            /**
             * <code>string message = 2;</code>
             *
             * @param value The message to set.
             * @return This builder for chaining.
             */
            public Builder setMessage(
                    String value) {
                copyOnWrite();
                instance.setMessage(value);
                return this;
            }

            /**
             * <code>string message = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearMessage() {
                copyOnWrite();
                instance.clearMessage();
                return this;
            }

            /**
             * <code>string message = 2;</code>
             *
             * @param value The bytes for message to set.
             * @return This builder for chaining.
             */
            public Builder setMessageBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMessageBytes(value);
                return this;
            }

            /**
             * <pre>
             * 返回的数据
             * </pre>
             *
             * <code>bytes data = 3;</code>
             *
             * @return The data.
             */
            @Override
            public com.google.protobuf.ByteString getData() {
                return instance.getData();
            }

            /**
             * <pre>
             * 返回的数据
             * </pre>
             *
             * <code>bytes data = 3;</code>
             *
             * @param value The data to set.
             * @return This builder for chaining.
             */
            public Builder setData(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            /**
             * <pre>
             * 返回的数据
             * </pre>
             *
             * <code>bytes data = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Rsp();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "code_",
                            "message_",
                            "data_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\f\u0002\u0208" +
                                    "\u0003\n";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<Rsp> parser = PARSER;
                    if (parser == null) {
                        synchronized (Rsp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<Rsp>(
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


        private static final Rsp DEFAULT_INSTANCE;

        static {
            Rsp defaultInstance = new Rsp();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Rsp.class, defaultInstance);
        }

        public static Rsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Rsp> PARSER;

        public static com.google.protobuf.Parser<Rsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    public interface RspOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>Code code = 1;</code>
         *
         * @return The enum numeric value on the wire for code.
         */
         int getCodeValue();

        /**
         * <code>Code code = 1;</code>
         *
         * @return The code.
         */
         Code getCode();

        /**
         * <code>string message = 2;</code>
         *
         * @return The message.
         */
         String getMessage();

        /**
         * <code>string message = 2;</code>
         *
         * @return The bytes for message.
         */
         com.google.protobuf.ByteString
        getMessageBytes();

        /**
         * <pre>
         * 返回的数据
         * </pre>
         *
         * <code>bytes data = 3;</code>
         *
         * @return The data.
         */
         com.google.protobuf.ByteString getData();
    }

    /**
     * <pre>
     **
     * 用来选择用什么样类型注册的
     * </pre>
     */
    public enum CreateAccountType implements Internal.EnumLite {

        /**
         * <code>USELESSNESS = 0;</code>
         */
        USELESSNESS(0),
        /**
         * <code>PHONE = 1;</code>
         */
        PHONE(1),
        /**
         * <code>WALLET = 2;</code>
         */
        WALLET(2),
        /**
         * <code>APPLE_ACCOUNT = 3;</code>
         */
        APPLE_ACCOUNT(3),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>USELESSNESS = 0;</code>
         */
        public static final int USELESSNESS_VALUE = 0;
        /**
         * <code>PHONE = 1;</code>
         */
        public static final int PHONE_VALUE = 1;
        /**
         * <code>WALLET = 2;</code>
         */
        public static final int WALLET_VALUE = 2;
        /**
         * <code>APPLE_ACCOUNT = 3;</code>
         */
        public static final int APPLE_ACCOUNT_VALUE = 3;


        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static CreateAccountType valueOf(int value) {
            return forNumber(value);
        }

        public static CreateAccountType forNumber(int value) {
            switch (value) {
                case 0:
                    return USELESSNESS;
                case 1:
                    return PHONE;
                case 2:
                    return WALLET;
                case 3:
                    return APPLE_ACCOUNT;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<CreateAccountType>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                CreateAccountType> internalValueMap =
                new Internal.EnumLiteMap<CreateAccountType>() {
                    public CreateAccountType findValueByNumber(int number) {
                        return CreateAccountType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return CreateAccountTypeVerifier.INSTANCE;
        }

        public static final class CreateAccountTypeVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new CreateAccountTypeVerifier();

            private CreateAccountTypeVerifier() {
            }

            public boolean isInRange(int number) {
                return CreateAccountType.forNumber(number) != null;
            }
        }
        private final int value;

        private CreateAccountType(int value) {
            this.value = value;
        }
    }

    public  static final class AccountInfo extends
            GeneratedMessageLite<
                    AccountInfo, AccountInfo.Builder> implements
            AccountInfoOrBuilder {
        private AccountInfo() {
            countryCode_ = "";
            phone_ = "";
            wallet_ = "";
            openId_ = "";
        }

        public static final int COUNTRYCODE_FIELD_NUMBER = 1;
        private String countryCode_;

        /**
         * <pre>
         * 国家码
         * </pre>
         *
         * <code>string countryCode = 1;</code>
         *
         * @return The countryCode.
         */
        @Override
        public String getCountryCode() {
            return countryCode_;
        }

        /**
         * <pre>
         * 国家码
         * </pre>
         *
         * <code>string countryCode = 1;</code>
         *
         * @return The bytes for countryCode.
         */
        @Override
        public com.google.protobuf.ByteString
        getCountryCodeBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(countryCode_);
        }

        /**
         * <pre>
         * 国家码
         * </pre>
         *
         * <code>string countryCode = 1;</code>
         *
         * @param value The countryCode to set.
         */
        private void setCountryCode(
                String value) {
            value.getClass();

            countryCode_ = value;
        }

        /**
         * <pre>
         * 国家码
         * </pre>
         *
         * <code>string countryCode = 1;</code>
         */
        private void clearCountryCode() {

            countryCode_ = getDefaultInstance().getCountryCode();
        }

        /**
         * <pre>
         * 国家码
         * </pre>
         *
         * <code>string countryCode = 1;</code>
         *
         * @param value The bytes for countryCode to set.
         */
        private void setCountryCodeBytes(
                com.google.protobuf.ByteString value) {
              AbstractMessageLite.checkByteStringIsUtf8(value);
              countryCode_ = value.toStringUtf8();

        }

        public static final int PHONE_FIELD_NUMBER = 2;
        private String phone_;

        /**
         * <code>string phone = 2;</code>
         *
         * @return The phone.
         */
        @Override
        public String getPhone() {
            return phone_;
        }

        /**
         * <code>string phone = 2;</code>
         *
         * @return The bytes for phone.
         */
        @Override
        public com.google.protobuf.ByteString
        getPhoneBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(phone_);
        }

        /**
         * <code>string phone = 2;</code>
         *
         * @param value The phone to set.
         */
        private void setPhone(
                String value) {
            value.getClass();

            phone_ = value;
        }

        /**
         * <code>string phone = 2;</code>
         */
        private void clearPhone() {

            phone_ = getDefaultInstance().getPhone();
        }

        /**
         * <code>string phone = 2;</code>
         *
         * @param value The bytes for phone to set.
         */
        private void setPhoneBytes(
                com.google.protobuf.ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            phone_ = value.toStringUtf8();

        }

        public static final int WALLET_FIELD_NUMBER = 3;
        private String wallet_;

        /**
         * <pre>
         * 钱包地址
         * </pre>
         *
         * <code>string wallet = 3;</code>
         *
         * @return The wallet.
         */
        @Override
        public String getWallet() {
            return wallet_;
        }

        /**
         * <pre>
         * 钱包地址
         * </pre>
         *
         * <code>string wallet = 3;</code>
         *
         * @return The bytes for wallet.
         */
        @Override
        public com.google.protobuf.ByteString
        getWalletBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(wallet_);
        }

        /**
         * <pre>
         * 钱包地址
         * </pre>
         *
         * <code>string wallet = 3;</code>
         *
         * @param value The wallet to set.
         */
        private void setWallet(
                String value) {
            value.getClass();

            wallet_ = value;
        }

        /**
         * <pre>
         * 钱包地址
         * </pre>
         *
         * <code>string wallet = 3;</code>
         */
        private void clearWallet() {

            wallet_ = getDefaultInstance().getWallet();
        }

        /**
         * <pre>
         * 钱包地址
         * </pre>
         *
         * <code>string wallet = 3;</code>
         *
         * @param value The bytes for wallet to set.
         */
        private void setWalletBytes(
                com.google.protobuf.ByteString value) {
          AbstractMessageLite.checkByteStringIsUtf8(value);
          wallet_ = value.toStringUtf8();

        }

        public static final int OPENID_FIELD_NUMBER = 4;
        private String openId_;

        /**
         * <pre>
         * 第三方账号openId
         * </pre>
         *
         * <code>string openId = 4;</code>
         *
         * @return The openId.
         */
        @Override
        public String getOpenId() {
            return openId_;
        }

        /**
         * <pre>
         * 第三方账号openId
         * </pre>
         *
         * <code>string openId = 4;</code>
         *
         * @return The bytes for openId.
         */
        @Override
        public com.google.protobuf.ByteString
        getOpenIdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(openId_);
        }

        /**
         * <pre>
         * 第三方账号openId
         * </pre>
         *
         * <code>string openId = 4;</code>
         *
         * @param value The openId to set.
         */
        private void setOpenId(
                String value) {
            value.getClass();

            openId_ = value;
        }

        /**
         * <pre>
         * 第三方账号openId
         * </pre>
         *
         * <code>string openId = 4;</code>
         */
        private void clearOpenId() {

            openId_ = getDefaultInstance().getOpenId();
        }

        /**
         * <pre>
         * 第三方账号openId
         * </pre>
         *
         * <code>string openId = 4;</code>
         *
         * @param value The bytes for openId to set.
         */
        private void setOpenIdBytes(
                com.google.protobuf.ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            openId_ = value.toStringUtf8();

        }

        public static final int TYPE_FIELD_NUMBER = 5;
        private int type_;

        /**
         * <code>CreateAccountType type = 5;</code>
         *
         * @return The enum numeric value on the wire for type.
         */
        @Override
        public int getTypeValue() {
            return type_;
        }

        /**
         * <code>CreateAccountType type = 5;</code>
         *
         * @return The type.
         */
        @Override
        public CreateAccountType getType() {
            CreateAccountType result = CreateAccountType.forNumber(type_);
            return result == null ? CreateAccountType.UNRECOGNIZED : result;
        }

        /**
         * <code>CreateAccountType type = 5;</code>
         *
         * @param value The enum numeric value on the wire for type to set.
         */
        private void setTypeValue(int value) {
            type_ = value;
        }

        /**
         * <code>CreateAccountType type = 5;</code>
         *
         * @param value The type to set.
         */
        private void setType(CreateAccountType value) {
            type_ = value.getNumber();

        }

        /**
         * <code>CreateAccountType type = 5;</code>
         */
        private void clearType() {

            type_ = 0;
        }

        public static AccountInfo parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AccountInfo parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AccountInfo parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AccountInfo parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AccountInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static AccountInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AccountInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AccountInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AccountInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AccountInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AccountInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static AccountInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(AccountInfo prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AccountInfo, Builder>
                implements
                AccountInfoOrBuilder {
            // Construct using com.vt.common.proto.BaseCommon.AccountInfo.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 国家码
             * </pre>
             *
             * <code>string countryCode = 1;</code>
             *
             * @return The countryCode.
             */
            @Override
            public String getCountryCode() {
                return instance.getCountryCode();
            }

            /**
             * <pre>
             * 国家码
             * </pre>
             *
             * <code>string countryCode = 1;</code>
             *
             * @return The bytes for countryCode.
             */
            @Override
            public com.google.protobuf.ByteString
            getCountryCodeBytes() {
                return instance.getCountryCodeBytes();
            }

            /**
             * <pre>
             * 国家码
             * </pre>
             *
             * <code>string countryCode = 1;</code>
             *
             * @param value The countryCode to set.
             * @return This builder for chaining.
             */
            public Builder setCountryCode(
                    String value) {
                copyOnWrite();
                instance.setCountryCode(value);
                return this;
            }

            /**
             * <pre>
             * 国家码
             * </pre>
             *
             * <code>string countryCode = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearCountryCode() {
                copyOnWrite();
                instance.clearCountryCode();
                return this;
            }

            /**
             * <pre>
             * 国家码
             * </pre>
             *
             * <code>string countryCode = 1;</code>
             *
             * @param value The bytes for countryCode to set.
             * @return This builder for chaining.
             */
            public Builder setCountryCodeBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCountryCodeBytes(value);
                return this;
            }

            /**
             * <code>string phone = 2;</code>
             *
             * @return The phone.
             */
            @Override
            public String getPhone() {
                return instance.getPhone();
            }

            /**
             * <code>string phone = 2;</code>
             *
             * @return The bytes for phone.
             */
            @Override
            public com.google.protobuf.ByteString
            getPhoneBytes() {
                return instance.getPhoneBytes();
            }

            /**
             * <code>string phone = 2;</code>
             *
             * @param value The phone to set.
             * @return This builder for chaining.
             */
            public Builder setPhone(
                    String value) {
                copyOnWrite();
                instance.setPhone(value);
                return this;
            }

            /**
             * <code>string phone = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearPhone() {
                copyOnWrite();
                instance.clearPhone();
                return this;
            }

            /**
             * <code>string phone = 2;</code>
             *
             * @param value The bytes for phone to set.
             * @return This builder for chaining.
             */
            public Builder setPhoneBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPhoneBytes(value);
                return this;
            }

            /**
             * <pre>
             * 钱包地址
             * </pre>
             *
             * <code>string wallet = 3;</code>
             *
             * @return The wallet.
             */
            @Override
            public String getWallet() {
                return instance.getWallet();
            }

            /**
             * <pre>
             * 钱包地址
             * </pre>
             *
             * <code>string wallet = 3;</code>
             *
             * @return The bytes for wallet.
             */
            @Override
            public com.google.protobuf.ByteString
            getWalletBytes() {
                return instance.getWalletBytes();
            }

            /**
             * <pre>
             * 钱包地址
             * </pre>
             *
             * <code>string wallet = 3;</code>
             *
             * @param value The wallet to set.
             * @return This builder for chaining.
             */
            public Builder setWallet(
                    String value) {
                copyOnWrite();
                instance.setWallet(value);
                return this;
            }

            /**
             * <pre>
             * 钱包地址
             * </pre>
             *
             * <code>string wallet = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearWallet() {
                copyOnWrite();
                instance.clearWallet();
                return this;
            }

            /**
             * <pre>
             * 钱包地址
             * </pre>
             *
             * <code>string wallet = 3;</code>
             *
             * @param value The bytes for wallet to set.
             * @return This builder for chaining.
             */
            public Builder setWalletBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setWalletBytes(value);
                return this;
            }

            /**
             * <pre>
             * 第三方账号openId
             * </pre>
             *
             * <code>string openId = 4;</code>
             *
             * @return The openId.
             */
            @Override
            public String getOpenId() {
                return instance.getOpenId();
            }

            /**
             * <pre>
             * 第三方账号openId
             * </pre>
             *
             * <code>string openId = 4;</code>
             *
             * @return The bytes for openId.
             */
            @Override
            public com.google.protobuf.ByteString
            getOpenIdBytes() {
                return instance.getOpenIdBytes();
            }

            /**
             * <pre>
             * 第三方账号openId
             * </pre>
             *
             * <code>string openId = 4;</code>
             *
             * @param value The openId to set.
             * @return This builder for chaining.
             */
            public Builder setOpenId(
                    String value) {
                copyOnWrite();
                instance.setOpenId(value);
                return this;
            }

            /**
             * <pre>
             * 第三方账号openId
             * </pre>
             *
             * <code>string openId = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearOpenId() {
                copyOnWrite();
                instance.clearOpenId();
                return this;
            }

            /**
             * <pre>
             * 第三方账号openId
             * </pre>
             *
             * <code>string openId = 4;</code>
             *
             * @param value The bytes for openId to set.
             * @return This builder for chaining.
             */
            public Builder setOpenIdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setOpenIdBytes(value);
                return this;
            }

            /**
             * <code>CreateAccountType type = 5;</code>
             *
             * @return The enum numeric value on the wire for type.
             */
            @Override
            public int getTypeValue() {
                return instance.getTypeValue();
            }

            /**
             * <code>CreateAccountType type = 5;</code>
             *
             * @param value The enum numeric value on the wire for type to set.
             * @return This builder for chaining.
             */
            public Builder setTypeValue(int value) {
                copyOnWrite();
                instance.setTypeValue(value);
                return this;
            }

            /**
             * <code>CreateAccountType type = 5;</code>
             *
             * @return The type.
             */
            @Override
            public CreateAccountType getType() {
                return instance.getType();
            }

            /**
             * <code>CreateAccountType type = 5;</code>
             *
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(CreateAccountType value) {
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            /**
             * <code>CreateAccountType type = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearType() {
                copyOnWrite();
                instance.clearType();
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AccountInfo();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "countryCode_",
                            "phone_",
                            "wallet_",
                            "openId_",
                            "type_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
                                    "\u0003\u0208\u0004\u0208\u0005\f";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<AccountInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (AccountInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AccountInfo>(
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


        private static final AccountInfo DEFAULT_INSTANCE;

        static {
            AccountInfo defaultInstance = new AccountInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    AccountInfo.class, defaultInstance);
        }

        public static AccountInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<AccountInfo> PARSER;

        public static com.google.protobuf.Parser<AccountInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    public interface AccountInfoOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * 国家码
         * </pre>
         *
         * <code>string countryCode = 1;</code>
         *
         * @return The countryCode.
         */
         String getCountryCode();

        /**
         * <pre>
         * 国家码
         * </pre>
         *
         * <code>string countryCode = 1;</code>
         *
         * @return The bytes for countryCode.
         */
         com.google.protobuf.ByteString
        getCountryCodeBytes();

        /**
         * <code>string phone = 2;</code>
         *
         * @return The phone.
         */
         String getPhone();

        /**
         * <code>string phone = 2;</code>
         *
         * @return The bytes for phone.
         */
         com.google.protobuf.ByteString
        getPhoneBytes();

        /**
         * <pre>
         * 钱包地址
         * </pre>
         *
         * <code>string wallet = 3;</code>
         *
         * @return The wallet.
         */
         String getWallet();

        /**
         * <pre>
         * 钱包地址
         * </pre>
         *
         * <code>string wallet = 3;</code>
         *
         * @return The bytes for wallet.
         */
         com.google.protobuf.ByteString
        getWalletBytes();

        /**
         * <pre>
         * 第三方账号openId
         * </pre>
         *
         * <code>string openId = 4;</code>
         *
         * @return The openId.
         */
         String getOpenId();

        /**
         * <pre>
         * 第三方账号openId
         * </pre>
         *
         * <code>string openId = 4;</code>
         *
         * @return The bytes for openId.
         */
         com.google.protobuf.ByteString
        getOpenIdBytes();

        /**
         * <code>CreateAccountType type = 5;</code>
         *
         * @return The enum numeric value on the wire for type.
         */
         int getTypeValue();

        /**
         * <code>CreateAccountType type = 5;</code>
         *
         * @return The type.
         */
         CreateAccountType getType();
    }
}
