package com.vt.common.proto;

public final class UserBan {
  private UserBan() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Protobuf enum {@code proto.BanTypeEnum}
   */
  public enum BanTypeEnum
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * 封禁类型ban_type，0.预留不使用,1.消息违规封禁,2.无限期封禁,3.禁止发言
     * </pre>
     *
     * <code>BAK_TYPE_NOT_USE = 0;</code>
     */
    BAK_TYPE_NOT_USE(0),
    /**
     * <pre>
     * 1.限时
     * </pre>
     *
     * <code>BANK_TYPE_LIMITED_TIME = 1;</code>
     */
    BANK_TYPE_LIMITED_TIME(1),
    /**
     * <pre>
     * 2.无限期封禁(永久封禁)
     * </pre>
     *
     * <code>BANK_STATUS_FOREVER = 2;</code>
     */
    BANK_STATUS_FOREVER(2),
    /**
     * <pre>
     * 3.禁言
     * </pre>
     *
     * <code>PROHIBIT_PUBLISHING = 3;</code>
     */
    PROHIBIT_PUBLISHING(3),
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * 封禁类型ban_type，0.预留不使用,1.消息违规封禁,2.无限期封禁,3.禁止发言
     * </pre>
     *
     * <code>BAK_TYPE_NOT_USE = 0;</code>
     */
    public static final int BAK_TYPE_NOT_USE_VALUE = 0;
    /**
     * <pre>
     * 1.限时
     * </pre>
     *
     * <code>BANK_TYPE_LIMITED_TIME = 1;</code>
     */
    public static final int BANK_TYPE_LIMITED_TIME_VALUE = 1;
    /**
     * <pre>
     * 2.无限期封禁(永久封禁)
     * </pre>
     *
     * <code>BANK_STATUS_FOREVER = 2;</code>
     */
    public static final int BANK_STATUS_FOREVER_VALUE = 2;
    /**
     * <pre>
     * 3.禁言
     * </pre>
     *
     * <code>PROHIBIT_PUBLISHING = 3;</code>
     */
    public static final int PROHIBIT_PUBLISHING_VALUE = 3;


    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static BanTypeEnum valueOf(int value) {
      return forNumber(value);
    }

    public static BanTypeEnum forNumber(int value) {
      switch (value) {
        case 0: return BAK_TYPE_NOT_USE;
        case 1: return BANK_TYPE_LIMITED_TIME;
        case 2: return BANK_STATUS_FOREVER;
        case 3: return PROHIBIT_PUBLISHING;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<BanTypeEnum>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        BanTypeEnum> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<BanTypeEnum>() {
            public BanTypeEnum findValueByNumber(int number) {
              return BanTypeEnum.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return BanTypeEnumVerifier.INSTANCE;
    }

    public static final class BanTypeEnumVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            public static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new BanTypeEnumVerifier();

      private BanTypeEnumVerifier() {}

      public boolean isInRange(int number) {
        return BanTypeEnum.forNumber(number) != null;
      }
    };

    private final int value;

    private BanTypeEnum(int value) {
      this.value = value;
    }

  }

  /**
   * Protobuf enum {@code proto.BanStatusEnum}
   */
  public enum BanStatusEnum
      implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     *0.预留
     * </pre>
     *
     * <code>BANK_STATUS_NOT_USE = 0;</code>
     */
    BANK_STATUS_NOT_USE(0),
    /**
     * <pre>
     *生效
     * </pre>
     *
     * <code>BANK_STATUS_EFFECT = 1;</code>
     */
    BANK_STATUS_EFFECT(1),
    /**
     * <pre>
     *失效
     * </pre>
     *
     * <code>BANK_STATUS_INVALID = 2;</code>
     */
    BANK_STATUS_INVALID(2),
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     *0.预留
     * </pre>
     *
     * <code>BANK_STATUS_NOT_USE = 0;</code>
     */
    public static final int BANK_STATUS_NOT_USE_VALUE = 0;
    /**
     * <pre>
     *生效
     * </pre>
     *
     * <code>BANK_STATUS_EFFECT = 1;</code>
     */
    public static final int BANK_STATUS_EFFECT_VALUE = 1;
    /**
     * <pre>
     *失效
     * </pre>
     *
     * <code>BANK_STATUS_INVALID = 2;</code>
     */
    public static final int BANK_STATUS_INVALID_VALUE = 2;


    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static BanStatusEnum valueOf(int value) {
      return forNumber(value);
    }

    public static BanStatusEnum forNumber(int value) {
      switch (value) {
        case 0: return BANK_STATUS_NOT_USE;
        case 1: return BANK_STATUS_EFFECT;
        case 2: return BANK_STATUS_INVALID;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<BanStatusEnum>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        BanStatusEnum> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<BanStatusEnum>() {
            public BanStatusEnum findValueByNumber(int number) {
              return BanStatusEnum.forNumber(number);
            }
          };

    public static com.google.protobuf.Internal.EnumVerifier 
        internalGetVerifier() {
      return BanStatusEnumVerifier.INSTANCE;
    }

    public static final class BanStatusEnumVerifier implements 
         com.google.protobuf.Internal.EnumVerifier { 
            public static final com.google.protobuf.Internal.EnumVerifier           INSTANCE = new BanStatusEnumVerifier();

      private BanStatusEnumVerifier() {}

      public boolean isInRange(int number) {
        return BanStatusEnum.forNumber(number) != null;
      }
    };

    private final int value;

    private BanStatusEnum(int value) {
      this.value = value;
    }

  }


  public interface AddUserBanReqOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>.proto.Header header = 1;</code>
     */
    boolean hasHeader();
    /**
     * <code>.proto.Header header = 1;</code>
     */
    Common.Header getHeader();

    /**
     * <pre>
     * 封禁用户的id
     * </pre>
     *
     * <code>int64 userId = 2;</code>
     */
    long getUserId();

    /**
     * <pre>
     * BanTypeEnum
     * </pre>
     *
     * <code>.proto.BanTypeEnum banType = 3;</code>
     */
    int getBanTypeValue();
    /**
     * <pre>
     * BanTypeEnum
     * </pre>
     *
     * <code>.proto.BanTypeEnum banType = 3;</code>
     */
    BanTypeEnum getBanType();

    /**
     * <pre>
     * 封禁开始时间
     * </pre>
     *
     * <code>int64 banStartTime = 4;</code>
     */
    long getBanStartTime();

    /**
     * <pre>
     * 封禁结束时间
     * </pre>
     *
     * <code>int64 banEndTime = 5;</code>
     */
    long getBanEndTime();

    /**
     * <pre>
     *封禁理由
     * </pre>
     *
     * <code>string banReason = 6;</code>
     */
    String getBanReason();
    /**
     * <pre>
     *封禁理由
     * </pre>
     *
     * <code>string banReason = 6;</code>
     */
    com.google.protobuf.ByteString
        getBanReasonBytes();
  }
  /**
   * Protobuf type {@code proto.AddUserBanReq}
   */
  public  static final class AddUserBanReq extends
      com.google.protobuf.GeneratedMessageLite<
          AddUserBanReq, AddUserBanReq.Builder> implements
      AddUserBanReqOrBuilder {
    private AddUserBanReq() {
      banReason_ = "";
    }
    public static final int HEADER_FIELD_NUMBER = 1;
    private Common.Header header_;
    /**
     * <code>.proto.Header header = 1;</code>
     */
    public boolean hasHeader() {
      return header_ != null;
    }
    /**
     * <code>.proto.Header header = 1;</code>
     */
    public Common.Header getHeader() {
      return header_ == null ? Common.Header.getDefaultInstance() : header_;
    }
    /**
     * <code>.proto.Header header = 1;</code>
     */
    private void setHeader(Common.Header value) {
      value.getClass();
  header_ = value;
      
    }
    /**
     * <code>.proto.Header header = 1;</code>
     */
    private void mergeHeader(Common.Header value) {
      value.getClass();
  if (header_ != null &&
          header_ != Common.Header.getDefaultInstance()) {
        header_ =
          Common.Header.newBuilder(header_).mergeFrom(value).buildPartial();
      } else {
        header_ = value;
      }
      
    }
    /**
     * <code>.proto.Header header = 1;</code>
     */
    private void clearHeader() {  header_ = null;
      
    }

    public static final int USERID_FIELD_NUMBER = 2;
    private long userId_;
    /**
     * <pre>
     * 封禁用户的id
     * </pre>
     *
     * <code>int64 userId = 2;</code>
     */
    public long getUserId() {
      return userId_;
    }
    /**
     * <pre>
     * 封禁用户的id
     * </pre>
     *
     * <code>int64 userId = 2;</code>
     */
    private void setUserId(long value) {
      
      userId_ = value;
    }
    /**
     * <pre>
     * 封禁用户的id
     * </pre>
     *
     * <code>int64 userId = 2;</code>
     */
    private void clearUserId() {
      
      userId_ = 0L;
    }

    public static final int BANTYPE_FIELD_NUMBER = 3;
    private int banType_;
    /**
     * <pre>
     * BanTypeEnum
     * </pre>
     *
     * <code>.proto.BanTypeEnum banType = 3;</code>
     */
    public int getBanTypeValue() {
      return banType_;
    }
    /**
     * <pre>
     * BanTypeEnum
     * </pre>
     *
     * <code>.proto.BanTypeEnum banType = 3;</code>
     */
    public BanTypeEnum getBanType() {
      BanTypeEnum result = BanTypeEnum.forNumber(banType_);
      return result == null ? BanTypeEnum.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * BanTypeEnum
     * </pre>
     *
     * <code>.proto.BanTypeEnum banType = 3;</code>
     */
    private void setBanTypeValue(int value) {
        banType_ = value;
    }
    /**
     * <pre>
     * BanTypeEnum
     * </pre>
     *
     * <code>.proto.BanTypeEnum banType = 3;</code>
     */
    private void setBanType(BanTypeEnum value) {
      banType_ = value.getNumber();
      
    }
    /**
     * <pre>
     * BanTypeEnum
     * </pre>
     *
     * <code>.proto.BanTypeEnum banType = 3;</code>
     */
    private void clearBanType() {
      
      banType_ = 0;
    }

    public static final int BANSTARTTIME_FIELD_NUMBER = 4;
    private long banStartTime_;
    /**
     * <pre>
     * 封禁开始时间
     * </pre>
     *
     * <code>int64 banStartTime = 4;</code>
     */
    public long getBanStartTime() {
      return banStartTime_;
    }
    /**
     * <pre>
     * 封禁开始时间
     * </pre>
     *
     * <code>int64 banStartTime = 4;</code>
     */
    private void setBanStartTime(long value) {
      
      banStartTime_ = value;
    }
    /**
     * <pre>
     * 封禁开始时间
     * </pre>
     *
     * <code>int64 banStartTime = 4;</code>
     */
    private void clearBanStartTime() {
      
      banStartTime_ = 0L;
    }

    public static final int BANENDTIME_FIELD_NUMBER = 5;
    private long banEndTime_;
    /**
     * <pre>
     * 封禁结束时间
     * </pre>
     *
     * <code>int64 banEndTime = 5;</code>
     */
    public long getBanEndTime() {
      return banEndTime_;
    }
    /**
     * <pre>
     * 封禁结束时间
     * </pre>
     *
     * <code>int64 banEndTime = 5;</code>
     */
    private void setBanEndTime(long value) {
      
      banEndTime_ = value;
    }
    /**
     * <pre>
     * 封禁结束时间
     * </pre>
     *
     * <code>int64 banEndTime = 5;</code>
     */
    private void clearBanEndTime() {
      
      banEndTime_ = 0L;
    }

    public static final int BANREASON_FIELD_NUMBER = 6;
    private String banReason_;
    /**
     * <pre>
     *封禁理由
     * </pre>
     *
     * <code>string banReason = 6;</code>
     */
    public String getBanReason() {
      return banReason_;
    }
    /**
     * <pre>
     *封禁理由
     * </pre>
     *
     * <code>string banReason = 6;</code>
     */
    public com.google.protobuf.ByteString
        getBanReasonBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(banReason_);
    }
    /**
     * <pre>
     *封禁理由
     * </pre>
     *
     * <code>string banReason = 6;</code>
     */
    private void setBanReason(
        String value) {
      value.getClass();
  
      banReason_ = value;
    }
    /**
     * <pre>
     *封禁理由
     * </pre>
     *
     * <code>string banReason = 6;</code>
     */
    private void clearBanReason() {
      
      banReason_ = getDefaultInstance().getBanReason();
    }
    /**
     * <pre>
     *封禁理由
     * </pre>
     *
     * <code>string banReason = 6;</code>
     */
    private void setBanReasonBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      banReason_ = value.toStringUtf8();
      
    }

    public static AddUserBanReq parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AddUserBanReq parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AddUserBanReq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AddUserBanReq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AddUserBanReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AddUserBanReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AddUserBanReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AddUserBanReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AddUserBanReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AddUserBanReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AddUserBanReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AddUserBanReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AddUserBanReq prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code proto.AddUserBanReq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          AddUserBanReq, Builder> implements
        AddUserBanReqOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.proto.Header header = 1;</code>
       */
      public boolean hasHeader() {
        return instance.hasHeader();
      }
      /**
       * <code>.proto.Header header = 1;</code>
       */
      public Common.Header getHeader() {
        return instance.getHeader();
      }
      /**
       * <code>.proto.Header header = 1;</code>
       */
      public Builder setHeader(Common.Header value) {
        copyOnWrite();
        instance.setHeader(value);
        return this;
        }
      /**
       * <code>.proto.Header header = 1;</code>
       */
      public Builder setHeader(
          Common.Header.Builder builderForValue) {
        copyOnWrite();
        instance.setHeader(builderForValue.build());
        return this;
      }
      /**
       * <code>.proto.Header header = 1;</code>
       */
      public Builder mergeHeader(Common.Header value) {
        copyOnWrite();
        instance.mergeHeader(value);
        return this;
      }
      /**
       * <code>.proto.Header header = 1;</code>
       */
      public Builder clearHeader() {  copyOnWrite();
        instance.clearHeader();
        return this;
      }

      /**
       * <pre>
       * 封禁用户的id
       * </pre>
       *
       * <code>int64 userId = 2;</code>
       */
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <pre>
       * 封禁用户的id
       * </pre>
       *
       * <code>int64 userId = 2;</code>
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <pre>
       * 封禁用户的id
       * </pre>
       *
       * <code>int64 userId = 2;</code>
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <pre>
       * BanTypeEnum
       * </pre>
       *
       * <code>.proto.BanTypeEnum banType = 3;</code>
       */
      public int getBanTypeValue() {
        return instance.getBanTypeValue();
      }
      /**
       * <pre>
       * BanTypeEnum
       * </pre>
       *
       * <code>.proto.BanTypeEnum banType = 3;</code>
       */
      public Builder setBanTypeValue(int value) {
        copyOnWrite();
        instance.setBanTypeValue(value);
        return this;
      }
      /**
       * <pre>
       * BanTypeEnum
       * </pre>
       *
       * <code>.proto.BanTypeEnum banType = 3;</code>
       */
      public BanTypeEnum getBanType() {
        return instance.getBanType();
      }
      /**
       * <pre>
       * BanTypeEnum
       * </pre>
       *
       * <code>.proto.BanTypeEnum banType = 3;</code>
       */
      public Builder setBanType(BanTypeEnum value) {
        copyOnWrite();
        instance.setBanType(value);
        return this;
      }
      /**
       * <pre>
       * BanTypeEnum
       * </pre>
       *
       * <code>.proto.BanTypeEnum banType = 3;</code>
       */
      public Builder clearBanType() {
        copyOnWrite();
        instance.clearBanType();
        return this;
      }

      /**
       * <pre>
       * 封禁开始时间
       * </pre>
       *
       * <code>int64 banStartTime = 4;</code>
       */
      public long getBanStartTime() {
        return instance.getBanStartTime();
      }
      /**
       * <pre>
       * 封禁开始时间
       * </pre>
       *
       * <code>int64 banStartTime = 4;</code>
       */
      public Builder setBanStartTime(long value) {
        copyOnWrite();
        instance.setBanStartTime(value);
        return this;
      }
      /**
       * <pre>
       * 封禁开始时间
       * </pre>
       *
       * <code>int64 banStartTime = 4;</code>
       */
      public Builder clearBanStartTime() {
        copyOnWrite();
        instance.clearBanStartTime();
        return this;
      }

      /**
       * <pre>
       * 封禁结束时间
       * </pre>
       *
       * <code>int64 banEndTime = 5;</code>
       */
      public long getBanEndTime() {
        return instance.getBanEndTime();
      }
      /**
       * <pre>
       * 封禁结束时间
       * </pre>
       *
       * <code>int64 banEndTime = 5;</code>
       */
      public Builder setBanEndTime(long value) {
        copyOnWrite();
        instance.setBanEndTime(value);
        return this;
      }
      /**
       * <pre>
       * 封禁结束时间
       * </pre>
       *
       * <code>int64 banEndTime = 5;</code>
       */
      public Builder clearBanEndTime() {
        copyOnWrite();
        instance.clearBanEndTime();
        return this;
      }

      /**
       * <pre>
       *封禁理由
       * </pre>
       *
       * <code>string banReason = 6;</code>
       */
      public String getBanReason() {
        return instance.getBanReason();
      }
      /**
       * <pre>
       *封禁理由
       * </pre>
       *
       * <code>string banReason = 6;</code>
       */
      public com.google.protobuf.ByteString
          getBanReasonBytes() {
        return instance.getBanReasonBytes();
      }
      /**
       * <pre>
       *封禁理由
       * </pre>
       *
       * <code>string banReason = 6;</code>
       */
      public Builder setBanReason(
          String value) {
        copyOnWrite();
        instance.setBanReason(value);
        return this;
      }
      /**
       * <pre>
       *封禁理由
       * </pre>
       *
       * <code>string banReason = 6;</code>
       */
      public Builder clearBanReason() {
        copyOnWrite();
        instance.clearBanReason();
        return this;
      }
      /**
       * <pre>
       *封禁理由
       * </pre>
       *
       * <code>string banReason = 6;</code>
       */
      public Builder setBanReasonBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBanReasonBytes(value);
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AddUserBanReq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "header_",
              "userId_",
              "banType_",
              "banStartTime_",
              "banEndTime_",
              "banReason_",
            };
            String info =
                "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\t\u0002\u0002" +
                "\u0003\f\u0004\u0002\u0005\u0002\u0006\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<AddUserBanReq> parser = PARSER;
          if (parser == null) {
            synchronized (AddUserBanReq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<AddUserBanReq>(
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


    private static final AddUserBanReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AddUserBanReq();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        AddUserBanReq.class, DEFAULT_INSTANCE);
    }

    public static AddUserBanReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AddUserBanReq> PARSER;

    public static com.google.protobuf.Parser<AddUserBanReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface UserBanCommonRspOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>.proto.Code code = 1;</code>
     */
    int getCodeValue();
    /**
     * <code>.proto.Code code = 1;</code>
     */
    Common.Code getCode();
  }
  /**
   * Protobuf type {@code proto.UserBanCommonRsp}
   */
  public  static final class UserBanCommonRsp extends
      com.google.protobuf.GeneratedMessageLite<
          UserBanCommonRsp, UserBanCommonRsp.Builder> implements
      UserBanCommonRspOrBuilder {
    private UserBanCommonRsp() {
    }
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * <code>.proto.Code code = 1;</code>
     */
    public int getCodeValue() {
      return code_;
    }
    /**
     * <code>.proto.Code code = 1;</code>
     */
    public Common.Code getCode() {
      Common.Code result = Common.Code.forNumber(code_);
      return result == null ? Common.Code.UNRECOGNIZED : result;
    }
    /**
     * <code>.proto.Code code = 1;</code>
     */
    private void setCodeValue(int value) {
        code_ = value;
    }
    /**
     * <code>.proto.Code code = 1;</code>
     */
    private void setCode(Common.Code value) {
      code_ = value.getNumber();
      
    }
    /**
     * <code>.proto.Code code = 1;</code>
     */
    private void clearCode() {
      
      code_ = 0;
    }

    public static UserBanCommonRsp parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UserBanCommonRsp parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserBanCommonRsp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UserBanCommonRsp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserBanCommonRsp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UserBanCommonRsp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UserBanCommonRsp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UserBanCommonRsp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UserBanCommonRsp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UserBanCommonRsp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UserBanCommonRsp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UserBanCommonRsp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(UserBanCommonRsp prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code proto.UserBanCommonRsp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          UserBanCommonRsp, Builder> implements
        UserBanCommonRspOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.proto.Code code = 1;</code>
       */
      public int getCodeValue() {
        return instance.getCodeValue();
      }
      /**
       * <code>.proto.Code code = 1;</code>
       */
      public Builder setCodeValue(int value) {
        copyOnWrite();
        instance.setCodeValue(value);
        return this;
      }
      /**
       * <code>.proto.Code code = 1;</code>
       */
      public Common.Code getCode() {
        return instance.getCode();
      }
      /**
       * <code>.proto.Code code = 1;</code>
       */
      public Builder setCode(Common.Code value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>.proto.Code code = 1;</code>
       */
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UserBanCommonRsp();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "code_",
            };
            String info =
                "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<UserBanCommonRsp> parser = PARSER;
          if (parser == null) {
            synchronized (UserBanCommonRsp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<UserBanCommonRsp>(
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


    private static final UserBanCommonRsp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new UserBanCommonRsp();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        UserBanCommonRsp.class, DEFAULT_INSTANCE);
    }

    public static UserBanCommonRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UserBanCommonRsp> PARSER;

    public static com.google.protobuf.Parser<UserBanCommonRsp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface UnsealUserReqOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>.proto.Header header = 1;</code>
     */
    boolean hasHeader();
    /**
     * <code>.proto.Header header = 1;</code>
     */
    Common.Header getHeader();

    /**
     * <code>int64 userId = 2;</code>
     */
    long getUserId();

    /**
     * <pre>
     *解封理由
     * </pre>
     *
     * <code>string unsealReason = 6;</code>
     */
    String getUnsealReason();
    /**
     * <pre>
     *解封理由
     * </pre>
     *
     * <code>string unsealReason = 6;</code>
     */
    com.google.protobuf.ByteString
        getUnsealReasonBytes();
  }
  /**
   * Protobuf type {@code proto.UnsealUserReq}
   */
  public  static final class UnsealUserReq extends
      com.google.protobuf.GeneratedMessageLite<
          UnsealUserReq, UnsealUserReq.Builder> implements
      UnsealUserReqOrBuilder {
    private UnsealUserReq() {
      unsealReason_ = "";
    }
    public static final int HEADER_FIELD_NUMBER = 1;
    private Common.Header header_;
    /**
     * <code>.proto.Header header = 1;</code>
     */
    public boolean hasHeader() {
      return header_ != null;
    }
    /**
     * <code>.proto.Header header = 1;</code>
     */
    public Common.Header getHeader() {
      return header_ == null ? Common.Header.getDefaultInstance() : header_;
    }
    /**
     * <code>.proto.Header header = 1;</code>
     */
    private void setHeader(Common.Header value) {
      value.getClass();
  header_ = value;
      
    }
    /**
     * <code>.proto.Header header = 1;</code>
     */
    private void mergeHeader(Common.Header value) {
      value.getClass();
  if (header_ != null &&
          header_ != Common.Header.getDefaultInstance()) {
        header_ =
          Common.Header.newBuilder(header_).mergeFrom(value).buildPartial();
      } else {
        header_ = value;
      }
      
    }
    /**
     * <code>.proto.Header header = 1;</code>
     */
    private void clearHeader() {  header_ = null;
      
    }

    public static final int USERID_FIELD_NUMBER = 2;
    private long userId_;
    /**
     * <code>int64 userId = 2;</code>
     */
    public long getUserId() {
      return userId_;
    }
    /**
     * <code>int64 userId = 2;</code>
     */
    private void setUserId(long value) {
      
      userId_ = value;
    }
    /**
     * <code>int64 userId = 2;</code>
     */
    private void clearUserId() {
      
      userId_ = 0L;
    }

    public static final int UNSEALREASON_FIELD_NUMBER = 6;
    private String unsealReason_;
    /**
     * <pre>
     *解封理由
     * </pre>
     *
     * <code>string unsealReason = 6;</code>
     */
    public String getUnsealReason() {
      return unsealReason_;
    }
    /**
     * <pre>
     *解封理由
     * </pre>
     *
     * <code>string unsealReason = 6;</code>
     */
    public com.google.protobuf.ByteString
        getUnsealReasonBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(unsealReason_);
    }
    /**
     * <pre>
     *解封理由
     * </pre>
     *
     * <code>string unsealReason = 6;</code>
     */
    private void setUnsealReason(
        String value) {
      value.getClass();
  
      unsealReason_ = value;
    }
    /**
     * <pre>
     *解封理由
     * </pre>
     *
     * <code>string unsealReason = 6;</code>
     */
    private void clearUnsealReason() {
      
      unsealReason_ = getDefaultInstance().getUnsealReason();
    }
    /**
     * <pre>
     *解封理由
     * </pre>
     *
     * <code>string unsealReason = 6;</code>
     */
    private void setUnsealReasonBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      unsealReason_ = value.toStringUtf8();
      
    }

    public static UnsealUserReq parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UnsealUserReq parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnsealUserReq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UnsealUserReq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnsealUserReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static UnsealUserReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static UnsealUserReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UnsealUserReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UnsealUserReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static UnsealUserReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static UnsealUserReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static UnsealUserReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(UnsealUserReq prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code proto.UnsealUserReq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          UnsealUserReq, Builder> implements
        UnsealUserReqOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.proto.Header header = 1;</code>
       */
      public boolean hasHeader() {
        return instance.hasHeader();
      }
      /**
       * <code>.proto.Header header = 1;</code>
       */
      public Common.Header getHeader() {
        return instance.getHeader();
      }
      /**
       * <code>.proto.Header header = 1;</code>
       */
      public Builder setHeader(Common.Header value) {
        copyOnWrite();
        instance.setHeader(value);
        return this;
        }
      /**
       * <code>.proto.Header header = 1;</code>
       */
      public Builder setHeader(
          Common.Header.Builder builderForValue) {
        copyOnWrite();
        instance.setHeader(builderForValue.build());
        return this;
      }
      /**
       * <code>.proto.Header header = 1;</code>
       */
      public Builder mergeHeader(Common.Header value) {
        copyOnWrite();
        instance.mergeHeader(value);
        return this;
      }
      /**
       * <code>.proto.Header header = 1;</code>
       */
      public Builder clearHeader() {  copyOnWrite();
        instance.clearHeader();
        return this;
      }

      /**
       * <code>int64 userId = 2;</code>
       */
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <code>int64 userId = 2;</code>
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <code>int64 userId = 2;</code>
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <pre>
       *解封理由
       * </pre>
       *
       * <code>string unsealReason = 6;</code>
       */
      public String getUnsealReason() {
        return instance.getUnsealReason();
      }
      /**
       * <pre>
       *解封理由
       * </pre>
       *
       * <code>string unsealReason = 6;</code>
       */
      public com.google.protobuf.ByteString
          getUnsealReasonBytes() {
        return instance.getUnsealReasonBytes();
      }
      /**
       * <pre>
       *解封理由
       * </pre>
       *
       * <code>string unsealReason = 6;</code>
       */
      public Builder setUnsealReason(
          String value) {
        copyOnWrite();
        instance.setUnsealReason(value);
        return this;
      }
      /**
       * <pre>
       *解封理由
       * </pre>
       *
       * <code>string unsealReason = 6;</code>
       */
      public Builder clearUnsealReason() {
        copyOnWrite();
        instance.clearUnsealReason();
        return this;
      }
      /**
       * <pre>
       *解封理由
       * </pre>
       *
       * <code>string unsealReason = 6;</code>
       */
      public Builder setUnsealReasonBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUnsealReasonBytes(value);
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new UnsealUserReq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "header_",
              "userId_",
              "unsealReason_",
            };
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0006\u0003\u0000\u0000\u0000\u0001\t\u0002\u0002" +
                "\u0006\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<UnsealUserReq> parser = PARSER;
          if (parser == null) {
            synchronized (UnsealUserReq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<UnsealUserReq>(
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


    private static final UnsealUserReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new UnsealUserReq();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        UnsealUserReq.class, DEFAULT_INSTANCE);
    }

    public static UnsealUserReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<UnsealUserReq> PARSER;

    public static com.google.protobuf.Parser<UnsealUserReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface QueryUserBanRecordReqOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>.proto.Header header = 1;</code>
     */
    boolean hasHeader();
    /**
     * <code>.proto.Header header = 1;</code>
     */
    Common.Header getHeader();

    /**
     * <pre>
     *查的全部的原因不用传递参数
     * </pre>
     *
     * <code>string empty = 2;</code>
     */
    String getEmpty();
    /**
     * <pre>
     *查的全部的原因不用传递参数
     * </pre>
     *
     * <code>string empty = 2;</code>
     */
    com.google.protobuf.ByteString
        getEmptyBytes();
  }
  /**
   * Protobuf type {@code proto.QueryUserBanRecordReq}
   */
  public  static final class QueryUserBanRecordReq extends
      com.google.protobuf.GeneratedMessageLite<
          QueryUserBanRecordReq, QueryUserBanRecordReq.Builder> implements
      QueryUserBanRecordReqOrBuilder {
    private QueryUserBanRecordReq() {
      empty_ = "";
    }
    public static final int HEADER_FIELD_NUMBER = 1;
    private Common.Header header_;
    /**
     * <code>.proto.Header header = 1;</code>
     */
    public boolean hasHeader() {
      return header_ != null;
    }
    /**
     * <code>.proto.Header header = 1;</code>
     */
    public Common.Header getHeader() {
      return header_ == null ? Common.Header.getDefaultInstance() : header_;
    }
    /**
     * <code>.proto.Header header = 1;</code>
     */
    private void setHeader(Common.Header value) {
      value.getClass();
  header_ = value;
      
    }
    /**
     * <code>.proto.Header header = 1;</code>
     */
    private void mergeHeader(Common.Header value) {
      value.getClass();
  if (header_ != null &&
          header_ != Common.Header.getDefaultInstance()) {
        header_ =
          Common.Header.newBuilder(header_).mergeFrom(value).buildPartial();
      } else {
        header_ = value;
      }
      
    }
    /**
     * <code>.proto.Header header = 1;</code>
     */
    private void clearHeader() {  header_ = null;
      
    }

    public static final int EMPTY_FIELD_NUMBER = 2;
    private String empty_;
    /**
     * <pre>
     *查的全部的原因不用传递参数
     * </pre>
     *
     * <code>string empty = 2;</code>
     */
    public String getEmpty() {
      return empty_;
    }
    /**
     * <pre>
     *查的全部的原因不用传递参数
     * </pre>
     *
     * <code>string empty = 2;</code>
     */
    public com.google.protobuf.ByteString
        getEmptyBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(empty_);
    }
    /**
     * <pre>
     *查的全部的原因不用传递参数
     * </pre>
     *
     * <code>string empty = 2;</code>
     */
    private void setEmpty(
        String value) {
      value.getClass();
  
      empty_ = value;
    }
    /**
     * <pre>
     *查的全部的原因不用传递参数
     * </pre>
     *
     * <code>string empty = 2;</code>
     */
    private void clearEmpty() {
      
      empty_ = getDefaultInstance().getEmpty();
    }
    /**
     * <pre>
     *查的全部的原因不用传递参数
     * </pre>
     *
     * <code>string empty = 2;</code>
     */
    private void setEmptyBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      empty_ = value.toStringUtf8();
      
    }

    public static QueryUserBanRecordReq parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static QueryUserBanRecordReq parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QueryUserBanRecordReq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static QueryUserBanRecordReq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QueryUserBanRecordReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static QueryUserBanRecordReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QueryUserBanRecordReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static QueryUserBanRecordReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static QueryUserBanRecordReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static QueryUserBanRecordReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static QueryUserBanRecordReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static QueryUserBanRecordReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(QueryUserBanRecordReq prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code proto.QueryUserBanRecordReq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          QueryUserBanRecordReq, Builder> implements
        QueryUserBanRecordReqOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.proto.Header header = 1;</code>
       */
      public boolean hasHeader() {
        return instance.hasHeader();
      }
      /**
       * <code>.proto.Header header = 1;</code>
       */
      public Common.Header getHeader() {
        return instance.getHeader();
      }
      /**
       * <code>.proto.Header header = 1;</code>
       */
      public Builder setHeader(Common.Header value) {
        copyOnWrite();
        instance.setHeader(value);
        return this;
        }
      /**
       * <code>.proto.Header header = 1;</code>
       */
      public Builder setHeader(
          Common.Header.Builder builderForValue) {
        copyOnWrite();
        instance.setHeader(builderForValue.build());
        return this;
      }
      /**
       * <code>.proto.Header header = 1;</code>
       */
      public Builder mergeHeader(Common.Header value) {
        copyOnWrite();
        instance.mergeHeader(value);
        return this;
      }
      /**
       * <code>.proto.Header header = 1;</code>
       */
      public Builder clearHeader() {  copyOnWrite();
        instance.clearHeader();
        return this;
      }

      /**
       * <pre>
       *查的全部的原因不用传递参数
       * </pre>
       *
       * <code>string empty = 2;</code>
       */
      public String getEmpty() {
        return instance.getEmpty();
      }
      /**
       * <pre>
       *查的全部的原因不用传递参数
       * </pre>
       *
       * <code>string empty = 2;</code>
       */
      public com.google.protobuf.ByteString
          getEmptyBytes() {
        return instance.getEmptyBytes();
      }
      /**
       * <pre>
       *查的全部的原因不用传递参数
       * </pre>
       *
       * <code>string empty = 2;</code>
       */
      public Builder setEmpty(
          String value) {
        copyOnWrite();
        instance.setEmpty(value);
        return this;
      }
      /**
       * <pre>
       *查的全部的原因不用传递参数
       * </pre>
       *
       * <code>string empty = 2;</code>
       */
      public Builder clearEmpty() {
        copyOnWrite();
        instance.clearEmpty();
        return this;
      }
      /**
       * <pre>
       *查的全部的原因不用传递参数
       * </pre>
       *
       * <code>string empty = 2;</code>
       */
      public Builder setEmptyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setEmptyBytes(value);
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new QueryUserBanRecordReq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "header_",
              "empty_",
            };
            String info =
                "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<QueryUserBanRecordReq> parser = PARSER;
          if (parser == null) {
            synchronized (QueryUserBanRecordReq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<QueryUserBanRecordReq>(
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


    private static final QueryUserBanRecordReq DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new QueryUserBanRecordReq();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        QueryUserBanRecordReq.class, DEFAULT_INSTANCE);
    }

    public static QueryUserBanRecordReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<QueryUserBanRecordReq> PARSER;

    public static com.google.protobuf.Parser<QueryUserBanRecordReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface QueryUserBanRecordRspOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>.proto.Code code = 1;</code>
     */
    int getCodeValue();
    /**
     * <code>.proto.Code code = 1;</code>
     */
    Common.Code getCode();

    /**
     * <code>int64 id = 2;</code>
     */
    long getId();

    /**
     * <pre>
     *封禁的开始时间
     * </pre>
     *
     * <code>int64 banStartTime = 3;</code>
     */
    long getBanStartTime();

    /**
     * <pre>
     *封禁的结束时间
     * </pre>
     *
     * <code>int64 banEndTime = 4;</code>
     */
    long getBanEndTime();

    /**
     * <pre>
     *用禁止ID
     * </pre>
     *
     * <code>int64 userId = 5;</code>
     */
    long getUserId();

    /**
     * <pre>
     *BanTypeEnum
     * </pre>
     *
     * <code>.proto.BanTypeEnum banType = 6;</code>
     */
    int getBanTypeValue();
    /**
     * <pre>
     *BanTypeEnum
     * </pre>
     *
     * <code>.proto.BanTypeEnum banType = 6;</code>
     */
    BanTypeEnum getBanType();

    /**
     * <pre>
     *封禁理由
     * </pre>
     *
     * <code>string banReason = 7;</code>
     */
    String getBanReason();
    /**
     * <pre>
     *封禁理由
     * </pre>
     *
     * <code>string banReason = 7;</code>
     */
    com.google.protobuf.ByteString
        getBanReasonBytes();

    /**
     * <pre>
     *解封理由
     * </pre>
     *
     * <code>string unsealReason = 8;</code>
     */
    String getUnsealReason();
    /**
     * <pre>
     *解封理由
     * </pre>
     *
     * <code>string unsealReason = 8;</code>
     */
    com.google.protobuf.ByteString
        getUnsealReasonBytes();

    /**
     * <pre>
     *BanStatusEnum
     * </pre>
     *
     * <code>.proto.BanStatusEnum banStatus = 9;</code>
     */
    int getBanStatusValue();
    /**
     * <pre>
     *BanStatusEnum
     * </pre>
     *
     * <code>.proto.BanStatusEnum banStatus = 9;</code>
     */
    BanStatusEnum getBanStatus();

    /**
     * <pre>
     *操作人员的ID
     * </pre>
     *
     * <code>int64 operateId = 10;</code>
     */
    long getOperateId();
  }
  /**
   * Protobuf type {@code proto.QueryUserBanRecordRsp}
   */
  public  static final class QueryUserBanRecordRsp extends
      com.google.protobuf.GeneratedMessageLite<
          QueryUserBanRecordRsp, QueryUserBanRecordRsp.Builder> implements
      QueryUserBanRecordRspOrBuilder {
    private QueryUserBanRecordRsp() {
      banReason_ = "";
      unsealReason_ = "";
    }
    public static final int CODE_FIELD_NUMBER = 1;
    private int code_;
    /**
     * <code>.proto.Code code = 1;</code>
     */
    public int getCodeValue() {
      return code_;
    }
    /**
     * <code>.proto.Code code = 1;</code>
     */
    public Common.Code getCode() {
      Common.Code result = Common.Code.forNumber(code_);
      return result == null ? Common.Code.UNRECOGNIZED : result;
    }
    /**
     * <code>.proto.Code code = 1;</code>
     */
    private void setCodeValue(int value) {
        code_ = value;
    }
    /**
     * <code>.proto.Code code = 1;</code>
     */
    private void setCode(Common.Code value) {
      code_ = value.getNumber();
      
    }
    /**
     * <code>.proto.Code code = 1;</code>
     */
    private void clearCode() {
      
      code_ = 0;
    }

    public static final int ID_FIELD_NUMBER = 2;
    private long id_;
    /**
     * <code>int64 id = 2;</code>
     */
    public long getId() {
      return id_;
    }
    /**
     * <code>int64 id = 2;</code>
     */
    private void setId(long value) {
      
      id_ = value;
    }
    /**
     * <code>int64 id = 2;</code>
     */
    private void clearId() {
      
      id_ = 0L;
    }

    public static final int BANSTARTTIME_FIELD_NUMBER = 3;
    private long banStartTime_;
    /**
     * <pre>
     *封禁的开始时间
     * </pre>
     *
     * <code>int64 banStartTime = 3;</code>
     */
    public long getBanStartTime() {
      return banStartTime_;
    }
    /**
     * <pre>
     *封禁的开始时间
     * </pre>
     *
     * <code>int64 banStartTime = 3;</code>
     */
    private void setBanStartTime(long value) {
      
      banStartTime_ = value;
    }
    /**
     * <pre>
     *封禁的开始时间
     * </pre>
     *
     * <code>int64 banStartTime = 3;</code>
     */
    private void clearBanStartTime() {
      
      banStartTime_ = 0L;
    }

    public static final int BANENDTIME_FIELD_NUMBER = 4;
    private long banEndTime_;
    /**
     * <pre>
     *封禁的结束时间
     * </pre>
     *
     * <code>int64 banEndTime = 4;</code>
     */
    public long getBanEndTime() {
      return banEndTime_;
    }
    /**
     * <pre>
     *封禁的结束时间
     * </pre>
     *
     * <code>int64 banEndTime = 4;</code>
     */
    private void setBanEndTime(long value) {
      
      banEndTime_ = value;
    }
    /**
     * <pre>
     *封禁的结束时间
     * </pre>
     *
     * <code>int64 banEndTime = 4;</code>
     */
    private void clearBanEndTime() {
      
      banEndTime_ = 0L;
    }

    public static final int USERID_FIELD_NUMBER = 5;
    private long userId_;
    /**
     * <pre>
     *用禁止ID
     * </pre>
     *
     * <code>int64 userId = 5;</code>
     */
    public long getUserId() {
      return userId_;
    }
    /**
     * <pre>
     *用禁止ID
     * </pre>
     *
     * <code>int64 userId = 5;</code>
     */
    private void setUserId(long value) {
      
      userId_ = value;
    }
    /**
     * <pre>
     *用禁止ID
     * </pre>
     *
     * <code>int64 userId = 5;</code>
     */
    private void clearUserId() {
      
      userId_ = 0L;
    }

    public static final int BANTYPE_FIELD_NUMBER = 6;
    private int banType_;
    /**
     * <pre>
     *BanTypeEnum
     * </pre>
     *
     * <code>.proto.BanTypeEnum banType = 6;</code>
     */
    public int getBanTypeValue() {
      return banType_;
    }
    /**
     * <pre>
     *BanTypeEnum
     * </pre>
     *
     * <code>.proto.BanTypeEnum banType = 6;</code>
     */
    public BanTypeEnum getBanType() {
      BanTypeEnum result = BanTypeEnum.forNumber(banType_);
      return result == null ? BanTypeEnum.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     *BanTypeEnum
     * </pre>
     *
     * <code>.proto.BanTypeEnum banType = 6;</code>
     */
    private void setBanTypeValue(int value) {
        banType_ = value;
    }
    /**
     * <pre>
     *BanTypeEnum
     * </pre>
     *
     * <code>.proto.BanTypeEnum banType = 6;</code>
     */
    private void setBanType(BanTypeEnum value) {
      banType_ = value.getNumber();
      
    }
    /**
     * <pre>
     *BanTypeEnum
     * </pre>
     *
     * <code>.proto.BanTypeEnum banType = 6;</code>
     */
    private void clearBanType() {
      
      banType_ = 0;
    }

    public static final int BANREASON_FIELD_NUMBER = 7;
    private String banReason_;
    /**
     * <pre>
     *封禁理由
     * </pre>
     *
     * <code>string banReason = 7;</code>
     */
    public String getBanReason() {
      return banReason_;
    }
    /**
     * <pre>
     *封禁理由
     * </pre>
     *
     * <code>string banReason = 7;</code>
     */
    public com.google.protobuf.ByteString
        getBanReasonBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(banReason_);
    }
    /**
     * <pre>
     *封禁理由
     * </pre>
     *
     * <code>string banReason = 7;</code>
     */
    private void setBanReason(
        String value) {
      value.getClass();
  
      banReason_ = value;
    }
    /**
     * <pre>
     *封禁理由
     * </pre>
     *
     * <code>string banReason = 7;</code>
     */
    private void clearBanReason() {
      
      banReason_ = getDefaultInstance().getBanReason();
    }
    /**
     * <pre>
     *封禁理由
     * </pre>
     *
     * <code>string banReason = 7;</code>
     */
    private void setBanReasonBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      banReason_ = value.toStringUtf8();
      
    }

    public static final int UNSEALREASON_FIELD_NUMBER = 8;
    private String unsealReason_;
    /**
     * <pre>
     *解封理由
     * </pre>
     *
     * <code>string unsealReason = 8;</code>
     */
    public String getUnsealReason() {
      return unsealReason_;
    }
    /**
     * <pre>
     *解封理由
     * </pre>
     *
     * <code>string unsealReason = 8;</code>
     */
    public com.google.protobuf.ByteString
        getUnsealReasonBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(unsealReason_);
    }
    /**
     * <pre>
     *解封理由
     * </pre>
     *
     * <code>string unsealReason = 8;</code>
     */
    private void setUnsealReason(
        String value) {
      value.getClass();
  
      unsealReason_ = value;
    }
    /**
     * <pre>
     *解封理由
     * </pre>
     *
     * <code>string unsealReason = 8;</code>
     */
    private void clearUnsealReason() {
      
      unsealReason_ = getDefaultInstance().getUnsealReason();
    }
    /**
     * <pre>
     *解封理由
     * </pre>
     *
     * <code>string unsealReason = 8;</code>
     */
    private void setUnsealReasonBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      unsealReason_ = value.toStringUtf8();
      
    }

    public static final int BANSTATUS_FIELD_NUMBER = 9;
    private int banStatus_;
    /**
     * <pre>
     *BanStatusEnum
     * </pre>
     *
     * <code>.proto.BanStatusEnum banStatus = 9;</code>
     */
    public int getBanStatusValue() {
      return banStatus_;
    }
    /**
     * <pre>
     *BanStatusEnum
     * </pre>
     *
     * <code>.proto.BanStatusEnum banStatus = 9;</code>
     */
    public BanStatusEnum getBanStatus() {
      BanStatusEnum result = BanStatusEnum.forNumber(banStatus_);
      return result == null ? BanStatusEnum.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     *BanStatusEnum
     * </pre>
     *
     * <code>.proto.BanStatusEnum banStatus = 9;</code>
     */
    private void setBanStatusValue(int value) {
        banStatus_ = value;
    }
    /**
     * <pre>
     *BanStatusEnum
     * </pre>
     *
     * <code>.proto.BanStatusEnum banStatus = 9;</code>
     */
    private void setBanStatus(BanStatusEnum value) {
      banStatus_ = value.getNumber();
      
    }
    /**
     * <pre>
     *BanStatusEnum
     * </pre>
     *
     * <code>.proto.BanStatusEnum banStatus = 9;</code>
     */
    private void clearBanStatus() {
      
      banStatus_ = 0;
    }

    public static final int OPERATEID_FIELD_NUMBER = 10;
    private long operateId_;
    /**
     * <pre>
     *操作人员的ID
     * </pre>
     *
     * <code>int64 operateId = 10;</code>
     */
    public long getOperateId() {
      return operateId_;
    }
    /**
     * <pre>
     *操作人员的ID
     * </pre>
     *
     * <code>int64 operateId = 10;</code>
     */
    private void setOperateId(long value) {
      
      operateId_ = value;
    }
    /**
     * <pre>
     *操作人员的ID
     * </pre>
     *
     * <code>int64 operateId = 10;</code>
     */
    private void clearOperateId() {
      
      operateId_ = 0L;
    }

    public static QueryUserBanRecordRsp parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static QueryUserBanRecordRsp parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QueryUserBanRecordRsp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static QueryUserBanRecordRsp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QueryUserBanRecordRsp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static QueryUserBanRecordRsp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static QueryUserBanRecordRsp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static QueryUserBanRecordRsp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static QueryUserBanRecordRsp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static QueryUserBanRecordRsp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static QueryUserBanRecordRsp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static QueryUserBanRecordRsp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(QueryUserBanRecordRsp prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code proto.QueryUserBanRecordRsp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          QueryUserBanRecordRsp, Builder> implements
        QueryUserBanRecordRspOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>.proto.Code code = 1;</code>
       */
      public int getCodeValue() {
        return instance.getCodeValue();
      }
      /**
       * <code>.proto.Code code = 1;</code>
       */
      public Builder setCodeValue(int value) {
        copyOnWrite();
        instance.setCodeValue(value);
        return this;
      }
      /**
       * <code>.proto.Code code = 1;</code>
       */
      public Common.Code getCode() {
        return instance.getCode();
      }
      /**
       * <code>.proto.Code code = 1;</code>
       */
      public Builder setCode(Common.Code value) {
        copyOnWrite();
        instance.setCode(value);
        return this;
      }
      /**
       * <code>.proto.Code code = 1;</code>
       */
      public Builder clearCode() {
        copyOnWrite();
        instance.clearCode();
        return this;
      }

      /**
       * <code>int64 id = 2;</code>
       */
      public long getId() {
        return instance.getId();
      }
      /**
       * <code>int64 id = 2;</code>
       */
      public Builder setId(long value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      /**
       * <code>int64 id = 2;</code>
       */
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }

      /**
       * <pre>
       *封禁的开始时间
       * </pre>
       *
       * <code>int64 banStartTime = 3;</code>
       */
      public long getBanStartTime() {
        return instance.getBanStartTime();
      }
      /**
       * <pre>
       *封禁的开始时间
       * </pre>
       *
       * <code>int64 banStartTime = 3;</code>
       */
      public Builder setBanStartTime(long value) {
        copyOnWrite();
        instance.setBanStartTime(value);
        return this;
      }
      /**
       * <pre>
       *封禁的开始时间
       * </pre>
       *
       * <code>int64 banStartTime = 3;</code>
       */
      public Builder clearBanStartTime() {
        copyOnWrite();
        instance.clearBanStartTime();
        return this;
      }

      /**
       * <pre>
       *封禁的结束时间
       * </pre>
       *
       * <code>int64 banEndTime = 4;</code>
       */
      public long getBanEndTime() {
        return instance.getBanEndTime();
      }
      /**
       * <pre>
       *封禁的结束时间
       * </pre>
       *
       * <code>int64 banEndTime = 4;</code>
       */
      public Builder setBanEndTime(long value) {
        copyOnWrite();
        instance.setBanEndTime(value);
        return this;
      }
      /**
       * <pre>
       *封禁的结束时间
       * </pre>
       *
       * <code>int64 banEndTime = 4;</code>
       */
      public Builder clearBanEndTime() {
        copyOnWrite();
        instance.clearBanEndTime();
        return this;
      }

      /**
       * <pre>
       *用禁止ID
       * </pre>
       *
       * <code>int64 userId = 5;</code>
       */
      public long getUserId() {
        return instance.getUserId();
      }
      /**
       * <pre>
       *用禁止ID
       * </pre>
       *
       * <code>int64 userId = 5;</code>
       */
      public Builder setUserId(long value) {
        copyOnWrite();
        instance.setUserId(value);
        return this;
      }
      /**
       * <pre>
       *用禁止ID
       * </pre>
       *
       * <code>int64 userId = 5;</code>
       */
      public Builder clearUserId() {
        copyOnWrite();
        instance.clearUserId();
        return this;
      }

      /**
       * <pre>
       *BanTypeEnum
       * </pre>
       *
       * <code>.proto.BanTypeEnum banType = 6;</code>
       */
      public int getBanTypeValue() {
        return instance.getBanTypeValue();
      }
      /**
       * <pre>
       *BanTypeEnum
       * </pre>
       *
       * <code>.proto.BanTypeEnum banType = 6;</code>
       */
      public Builder setBanTypeValue(int value) {
        copyOnWrite();
        instance.setBanTypeValue(value);
        return this;
      }
      /**
       * <pre>
       *BanTypeEnum
       * </pre>
       *
       * <code>.proto.BanTypeEnum banType = 6;</code>
       */
      public BanTypeEnum getBanType() {
        return instance.getBanType();
      }
      /**
       * <pre>
       *BanTypeEnum
       * </pre>
       *
       * <code>.proto.BanTypeEnum banType = 6;</code>
       */
      public Builder setBanType(BanTypeEnum value) {
        copyOnWrite();
        instance.setBanType(value);
        return this;
      }
      /**
       * <pre>
       *BanTypeEnum
       * </pre>
       *
       * <code>.proto.BanTypeEnum banType = 6;</code>
       */
      public Builder clearBanType() {
        copyOnWrite();
        instance.clearBanType();
        return this;
      }

      /**
       * <pre>
       *封禁理由
       * </pre>
       *
       * <code>string banReason = 7;</code>
       */
      public String getBanReason() {
        return instance.getBanReason();
      }
      /**
       * <pre>
       *封禁理由
       * </pre>
       *
       * <code>string banReason = 7;</code>
       */
      public com.google.protobuf.ByteString
          getBanReasonBytes() {
        return instance.getBanReasonBytes();
      }
      /**
       * <pre>
       *封禁理由
       * </pre>
       *
       * <code>string banReason = 7;</code>
       */
      public Builder setBanReason(
          String value) {
        copyOnWrite();
        instance.setBanReason(value);
        return this;
      }
      /**
       * <pre>
       *封禁理由
       * </pre>
       *
       * <code>string banReason = 7;</code>
       */
      public Builder clearBanReason() {
        copyOnWrite();
        instance.clearBanReason();
        return this;
      }
      /**
       * <pre>
       *封禁理由
       * </pre>
       *
       * <code>string banReason = 7;</code>
       */
      public Builder setBanReasonBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBanReasonBytes(value);
        return this;
      }

      /**
       * <pre>
       *解封理由
       * </pre>
       *
       * <code>string unsealReason = 8;</code>
       */
      public String getUnsealReason() {
        return instance.getUnsealReason();
      }
      /**
       * <pre>
       *解封理由
       * </pre>
       *
       * <code>string unsealReason = 8;</code>
       */
      public com.google.protobuf.ByteString
          getUnsealReasonBytes() {
        return instance.getUnsealReasonBytes();
      }
      /**
       * <pre>
       *解封理由
       * </pre>
       *
       * <code>string unsealReason = 8;</code>
       */
      public Builder setUnsealReason(
          String value) {
        copyOnWrite();
        instance.setUnsealReason(value);
        return this;
      }
      /**
       * <pre>
       *解封理由
       * </pre>
       *
       * <code>string unsealReason = 8;</code>
       */
      public Builder clearUnsealReason() {
        copyOnWrite();
        instance.clearUnsealReason();
        return this;
      }
      /**
       * <pre>
       *解封理由
       * </pre>
       *
       * <code>string unsealReason = 8;</code>
       */
      public Builder setUnsealReasonBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setUnsealReasonBytes(value);
        return this;
      }

      /**
       * <pre>
       *BanStatusEnum
       * </pre>
       *
       * <code>.proto.BanStatusEnum banStatus = 9;</code>
       */
      public int getBanStatusValue() {
        return instance.getBanStatusValue();
      }
      /**
       * <pre>
       *BanStatusEnum
       * </pre>
       *
       * <code>.proto.BanStatusEnum banStatus = 9;</code>
       */
      public Builder setBanStatusValue(int value) {
        copyOnWrite();
        instance.setBanStatusValue(value);
        return this;
      }
      /**
       * <pre>
       *BanStatusEnum
       * </pre>
       *
       * <code>.proto.BanStatusEnum banStatus = 9;</code>
       */
      public BanStatusEnum getBanStatus() {
        return instance.getBanStatus();
      }
      /**
       * <pre>
       *BanStatusEnum
       * </pre>
       *
       * <code>.proto.BanStatusEnum banStatus = 9;</code>
       */
      public Builder setBanStatus(BanStatusEnum value) {
        copyOnWrite();
        instance.setBanStatus(value);
        return this;
      }
      /**
       * <pre>
       *BanStatusEnum
       * </pre>
       *
       * <code>.proto.BanStatusEnum banStatus = 9;</code>
       */
      public Builder clearBanStatus() {
        copyOnWrite();
        instance.clearBanStatus();
        return this;
      }

      /**
       * <pre>
       *操作人员的ID
       * </pre>
       *
       * <code>int64 operateId = 10;</code>
       */
      public long getOperateId() {
        return instance.getOperateId();
      }
      /**
       * <pre>
       *操作人员的ID
       * </pre>
       *
       * <code>int64 operateId = 10;</code>
       */
      public Builder setOperateId(long value) {
        copyOnWrite();
        instance.setOperateId(value);
        return this;
      }
      /**
       * <pre>
       *操作人员的ID
       * </pre>
       *
       * <code>int64 operateId = 10;</code>
       */
      public Builder clearOperateId() {
        copyOnWrite();
        instance.clearOperateId();
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new QueryUserBanRecordRsp();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "code_",
              "id_",
              "banStartTime_",
              "banEndTime_",
              "userId_",
              "banType_",
              "banReason_",
              "unsealReason_",
              "banStatus_",
              "operateId_",
            };
            String info =
                "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\f\u0002\u0002\u0003\u0002" +
                "\u0004\u0002\u0005\u0002\u0006\f\u0007\u0208\b\u0208\t\f\n\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<QueryUserBanRecordRsp> parser = PARSER;
          if (parser == null) {
            synchronized (QueryUserBanRecordRsp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<QueryUserBanRecordRsp>(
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


    private static final QueryUserBanRecordRsp DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new QueryUserBanRecordRsp();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        QueryUserBanRecordRsp.class, DEFAULT_INSTANCE);
    }

    public static QueryUserBanRecordRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<QueryUserBanRecordRsp> PARSER;

    public static com.google.protobuf.Parser<QueryUserBanRecordRsp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
