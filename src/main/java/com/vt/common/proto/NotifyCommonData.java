package com.vt.common.proto;

public final class NotifyCommonData {
  private NotifyCommonData() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public  static final class AiCallVoice extends
      com.google.protobuf.GeneratedMessageLite<
          AiCallVoice, AiCallVoice.Builder> implements
      AiCallVoiceOrBuilder {
    private AiCallVoice() {
      voiceId_ = "";
      data_ = com.google.protobuf.ByteString.EMPTY;
      textId_ = "";
    }
    public static final int VOICEID_FIELD_NUMBER = 1;
    private String voiceId_;
    @Override
    public String getVoiceId() {
      return voiceId_;
    }
    @Override
    public com.google.protobuf.ByteString
        getVoiceIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(voiceId_);
    }
    private void setVoiceId(
        String value) {
      value.getClass();

      voiceId_ = value;
    }
    private void setVoiceIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      voiceId_ = value.toStringUtf8();
    }
    private void clearVoiceId() {

      voiceId_ = getDefaultInstance().getVoiceId();
    }

    public static final int INDEX_FIELD_NUMBER = 2;
    private int index_;
    @Override
    public int getIndex() {
      return index_;
    }
    private void setIndex(int value) {

      index_ = value;
    }
    private void clearIndex() {

      index_ = 0;
    }

    public static final int END_FIELD_NUMBER = 3;
    private boolean end_;
    @Override
    public boolean getEnd() {
      return end_;
    }
    private void setEnd(boolean value) {

      end_ = value;
    }
    private void clearEnd() {

      end_ = false;
    }

    public static final int DATA_FIELD_NUMBER = 4;
    private com.google.protobuf.ByteString data_;
    @Override
    public com.google.protobuf.ByteString getData() {
      return data_;
    }
    private void setData(com.google.protobuf.ByteString value) {
      value.getClass();

      data_ = value;
    }
    private void clearData() {

      data_ = getDefaultInstance().getData();
    }

    public static final int TEXTID_FIELD_NUMBER = 5;
    private String textId_;
    @Override
    public String getTextId() {
      return textId_;
    }
    @Override
    public com.google.protobuf.ByteString
        getTextIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(textId_);
    }
    private void setTextId(
        String value) {
      value.getClass();

      textId_ = value;
    }
    private void setTextIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      textId_ = value.toStringUtf8();
    }
    private void clearTextId() {

      textId_ = getDefaultInstance().getTextId();
    }

    public static AiCallVoice parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AiCallVoice parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AiCallVoice parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AiCallVoice parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AiCallVoice parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static AiCallVoice parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AiCallVoice parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AiCallVoice parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AiCallVoice parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
          return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AiCallVoice parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AiCallVoice parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static AiCallVoice parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AiCallVoice prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          AiCallVoice, Builder> implements
        AiCallVoiceOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public String getVoiceId() {
        return instance.getVoiceId();
      }
      @Override
      public com.google.protobuf.ByteString
          getVoiceIdBytes() {
        return instance.getVoiceIdBytes();
      }
      public Builder setVoiceId(
          String value) {
        copyOnWrite();
        instance.setVoiceId(value);
        return this;
      }
      public Builder setVoiceIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setVoiceIdBytes(value);
        return this;
      }
      public Builder clearVoiceId() {
        copyOnWrite();
        instance.clearVoiceId();
        return this;
      }

      @Override
      public int getIndex() {
        return instance.getIndex();
      }
      public Builder setIndex(int value) {
        copyOnWrite();
        instance.setIndex(value);
        return this;
      }
      public Builder clearIndex() {
        copyOnWrite();
        instance.clearIndex();
        return this;
      }

      @Override
      public boolean getEnd() {
        return instance.getEnd();
      }
      public Builder setEnd(boolean value) {
        copyOnWrite();
        instance.setEnd(value);
        return this;
      }
      public Builder clearEnd() {
        copyOnWrite();
        instance.clearEnd();
        return this;
      }

      @Override
      public com.google.protobuf.ByteString getData() {
        return instance.getData();
      }
      public Builder setData(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setData(value);
        return this;
      }
      public Builder clearData() {
        copyOnWrite();
        instance.clearData();
        return this;
      }

      @Override
      public String getTextId() {
        return instance.getTextId();
      }
      @Override
      public com.google.protobuf.ByteString
          getTextIdBytes() {
        return instance.getTextIdBytes();
      }
      public Builder setTextId(
          String value) {
        copyOnWrite();
        instance.setTextId(value);
        return this;
      }
      public Builder setTextIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTextIdBytes(value);
        return this;
      }
      public Builder clearTextId() {
        copyOnWrite();
        instance.clearTextId();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new AiCallVoice();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "voiceId_",
              "index_",
              "end_",
              "data_",
              "textId_",
            };
            String info =
                "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\u000b\u0003\u0007\u0004\n\u0005\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<AiCallVoice> parser = PARSER;
          if (parser == null) {
            synchronized (AiCallVoice.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<AiCallVoice>(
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


    private static final AiCallVoice DEFAULT_INSTANCE;
    static {
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = new AiCallVoice();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        AiCallVoice.class, DEFAULT_INSTANCE);
    }

    public static AiCallVoice getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AiCallVoice> PARSER;

    public static com.google.protobuf.Parser<AiCallVoice> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface AiCallVoiceOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    String getVoiceId();
    com.google.protobuf.ByteString
        getVoiceIdBytes();

    int getIndex();

    boolean getEnd();

    com.google.protobuf.ByteString getData();

    String getTextId();
    com.google.protobuf.ByteString
        getTextIdBytes();
  }

  public  static final class LimitsUser extends
      com.google.protobuf.GeneratedMessageLite<
          LimitsUser, LimitsUser.Builder> implements
      LimitsUserOrBuilder {
    private LimitsUser() {
      voiceWakeUpLicense_ = "";
    }
    public enum AiCallRegain
        implements com.google.protobuf.Internal.EnumLite {
      AI_CALL_REGAIN_UNRECOGNIZED(0),
      infinite(1),
      day(2),
      weekly(3),
      UNRECOGNIZED(-1),
      ;

      public static final int AI_CALL_REGAIN_UNRECOGNIZED_VALUE = 0;
      public static final int infinite_VALUE = 1;
      public static final int day_VALUE = 2;
      public static final int weekly_VALUE = 3;


      @Override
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
      public static AiCallRegain valueOf(int value) {
        return forNumber(value);
      }

      public static AiCallRegain forNumber(int value) {
        switch (value) {
          case 0: return AI_CALL_REGAIN_UNRECOGNIZED;
          case 1: return infinite;
          case 2: return day;
          case 3: return weekly;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<AiCallRegain>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          AiCallRegain> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<AiCallRegain>() {
              @Override
              public AiCallRegain findValueByNumber(int number) {
                return AiCallRegain.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return AiCallRegainVerifier.INSTANCE;
      }

      public static final class AiCallRegainVerifier implements
           com.google.protobuf.Internal.EnumVerifier {
              public static final com.google.protobuf.Internal.EnumVerifier
                  INSTANCE = new AiCallRegainVerifier();
              private AiCallRegainVerifier() {}
              @Override
              public boolean isInRange(int number) {
                return AiCallRegain.forNumber(number) != null;
              }
            };

      private final int value;

      private AiCallRegain(int value) {
        this.value = value;
      }

    }

    public static final int VOICECLONE_FIELD_NUMBER = 1;
    private int voiceClone_;
    @Override
    public int getVoiceClone() {
      return voiceClone_;
    }
    private void setVoiceClone(int value) {

      voiceClone_ = value;
    }
    private void clearVoiceClone() {

      voiceClone_ = 0;
    }

    public static final int VOICETTS_FIELD_NUMBER = 2;
    private int voiceTTS_;
    @Override
    public int getVoiceTTS() {
      return voiceTTS_;
    }
    private void setVoiceTTS(int value) {

      voiceTTS_ = value;
    }
    private void clearVoiceTTS() {

      voiceTTS_ = 0;
    }

    public static final int VOICEWAKEUP_FIELD_NUMBER = 3;
    private boolean voiceWakeUp_;
    @Override
    public boolean getVoiceWakeUp() {
      return voiceWakeUp_;
    }
    private void setVoiceWakeUp(boolean value) {

      voiceWakeUp_ = value;
    }
    private void clearVoiceWakeUp() {

      voiceWakeUp_ = false;
    }

    public static final int VOICEWAKEUPLICENSE_FIELD_NUMBER = 4;
    private String voiceWakeUpLicense_;
    @Override
    public String getVoiceWakeUpLicense() {
      return voiceWakeUpLicense_;
    }
    @Override
    public com.google.protobuf.ByteString
        getVoiceWakeUpLicenseBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(voiceWakeUpLicense_);
    }
    private void setVoiceWakeUpLicense(
        String value) {
      value.getClass();

      voiceWakeUpLicense_ = value;
    }
    private void setVoiceWakeUpLicenseBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      voiceWakeUpLicense_ = value.toStringUtf8();
    }
    private void clearVoiceWakeUpLicense() {

      voiceWakeUpLicense_ = getDefaultInstance().getVoiceWakeUpLicense();
    }

    public static final int CREATEIMAGEMODEL_FIELD_NUMBER = 5;
    private int createImageModel_;
    @Override
    public int getCreateImageModel() {
      return createImageModel_;
    }
    private void setCreateImageModel(int value) {

      createImageModel_ = value;
    }
    private void clearCreateImageModel() {

      createImageModel_ = 0;
    }

    public static final int IMAGEMODELSTYLE_FIELD_NUMBER = 6;
    private int imageModelStyle_;
    @Override
    public int getImageModelStyle() {
      return imageModelStyle_;
    }
    private void setImageModelStyle(int value) {

      imageModelStyle_ = value;
    }
    private void clearImageModelStyle() {

      imageModelStyle_ = 0;
    }

    public static final int AIREPLY_FIELD_NUMBER = 7;
    private int aiReply_;
    @Override
    public int getAiReply() {
      return aiReply_;
    }
    private void setAiReply(int value) {

      aiReply_ = value;
    }
    private void clearAiReply() {

      aiReply_ = 0;
    }

    public static final int BLOGSUGGEST_FIELD_NUMBER = 8;
    private boolean blogSuggest_;
    @Override
    public boolean getBlogSuggest() {
      return blogSuggest_;
    }
    private void setBlogSuggest(boolean value) {

      blogSuggest_ = value;
    }
    private void clearBlogSuggest() {

      blogSuggest_ = false;
    }

    public static final int AICALLREGAIN_FIELD_NUMBER = 9;
    private int aiCallRegain_;
    @Override
    public int getAiCallRegainValue() {
      return aiCallRegain_;
    }
    @Override
    public AiCallRegain getAiCallRegain() {
      AiCallRegain result = AiCallRegain.forNumber(aiCallRegain_);
      return result == null ? AiCallRegain.UNRECOGNIZED : result;
    }
    private void setAiCallRegainValue(int value) {
        aiCallRegain_ = value;
    }
    private void setAiCallRegain(AiCallRegain value) {
      aiCallRegain_ = value.getNumber();

    }
    private void clearAiCallRegain() {

      aiCallRegain_ = 0;
    }

    public static final int AICALLREGAINMILL_FIELD_NUMBER = 10;
    private int aiCallRegainMill_;
    @Override
    public int getAiCallRegainMill() {
      return aiCallRegainMill_;
    }
    private void setAiCallRegainMill(int value) {

      aiCallRegainMill_ = value;
    }
    private void clearAiCallRegainMill() {

      aiCallRegainMill_ = 0;
    }

    public static final int AICALLREMAINDURATIONMILL_FIELD_NUMBER = 11;
    private int aiCallRemainDurationMill_;
    @Override
    public int getAiCallRemainDurationMill() {
      return aiCallRemainDurationMill_;
    }
    private void setAiCallRemainDurationMill(int value) {

      aiCallRemainDurationMill_ = value;
    }
    private void clearAiCallRemainDurationMill() {

      aiCallRemainDurationMill_ = 0;
    }

    public static final int AICALLREGAINTIMESTAMP_FIELD_NUMBER = 12;
    private long aiCallRegainTimestamp_;
    @Override
    public long getAiCallRegainTimestamp() {
      return aiCallRegainTimestamp_;
    }
    private void setAiCallRegainTimestamp(long value) {

      aiCallRegainTimestamp_ = value;
    }
    private void clearAiCallRegainTimestamp() {

      aiCallRegainTimestamp_ = 0L;
    }

    public static LimitsUser parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LimitsUser parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LimitsUser parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LimitsUser parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LimitsUser parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LimitsUser parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LimitsUser parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LimitsUser parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LimitsUser parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
          return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LimitsUser parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LimitsUser parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LimitsUser parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LimitsUser prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LimitsUser, Builder> implements
        LimitsUserOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public int getVoiceClone() {
        return instance.getVoiceClone();
      }
      public Builder setVoiceClone(int value) {
        copyOnWrite();
        instance.setVoiceClone(value);
        return this;
      }
      public Builder clearVoiceClone() {
        copyOnWrite();
        instance.clearVoiceClone();
        return this;
      }

      @Override
      public int getVoiceTTS() {
        return instance.getVoiceTTS();
      }
      public Builder setVoiceTTS(int value) {
        copyOnWrite();
        instance.setVoiceTTS(value);
        return this;
      }
      public Builder clearVoiceTTS() {
        copyOnWrite();
        instance.clearVoiceTTS();
        return this;
      }

      @Override
      public boolean getVoiceWakeUp() {
        return instance.getVoiceWakeUp();
      }
      public Builder setVoiceWakeUp(boolean value) {
        copyOnWrite();
        instance.setVoiceWakeUp(value);
        return this;
      }
      public Builder clearVoiceWakeUp() {
        copyOnWrite();
        instance.clearVoiceWakeUp();
        return this;
      }

      @Override
      public String getVoiceWakeUpLicense() {
        return instance.getVoiceWakeUpLicense();
      }
      @Override
      public com.google.protobuf.ByteString
          getVoiceWakeUpLicenseBytes() {
        return instance.getVoiceWakeUpLicenseBytes();
      }
      public Builder setVoiceWakeUpLicense(
          String value) {
        copyOnWrite();
        instance.setVoiceWakeUpLicense(value);
        return this;
      }
      public Builder setVoiceWakeUpLicenseBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setVoiceWakeUpLicenseBytes(value);
        return this;
      }
      public Builder clearVoiceWakeUpLicense() {
        copyOnWrite();
        instance.clearVoiceWakeUpLicense();
        return this;
      }

      @Override
      public int getCreateImageModel() {
        return instance.getCreateImageModel();
      }
      public Builder setCreateImageModel(int value) {
        copyOnWrite();
        instance.setCreateImageModel(value);
        return this;
      }
      public Builder clearCreateImageModel() {
        copyOnWrite();
        instance.clearCreateImageModel();
        return this;
      }

      @Override
      public int getImageModelStyle() {
        return instance.getImageModelStyle();
      }
      public Builder setImageModelStyle(int value) {
        copyOnWrite();
        instance.setImageModelStyle(value);
        return this;
      }
      public Builder clearImageModelStyle() {
        copyOnWrite();
        instance.clearImageModelStyle();
        return this;
      }

      @Override
      public int getAiReply() {
        return instance.getAiReply();
      }
      public Builder setAiReply(int value) {
        copyOnWrite();
        instance.setAiReply(value);
        return this;
      }
      public Builder clearAiReply() {
        copyOnWrite();
        instance.clearAiReply();
        return this;
      }

      @Override
      public boolean getBlogSuggest() {
        return instance.getBlogSuggest();
      }
      public Builder setBlogSuggest(boolean value) {
        copyOnWrite();
        instance.setBlogSuggest(value);
        return this;
      }
      public Builder clearBlogSuggest() {
        copyOnWrite();
        instance.clearBlogSuggest();
        return this;
      }

      @Override
      public int getAiCallRegainValue() {
        return instance.getAiCallRegainValue();
      }
      public Builder setAiCallRegainValue(int value) {
        copyOnWrite();
        instance.setAiCallRegainValue(value);
        return this;
      }
      @Override
      public AiCallRegain getAiCallRegain() {
        return instance.getAiCallRegain();
      }
      public Builder setAiCallRegain(AiCallRegain value) {
        copyOnWrite();
        instance.setAiCallRegain(value);
        return this;
      }
      public Builder clearAiCallRegain() {
        copyOnWrite();
        instance.clearAiCallRegain();
        return this;
      }

      @Override
      public int getAiCallRegainMill() {
        return instance.getAiCallRegainMill();
      }
      public Builder setAiCallRegainMill(int value) {
        copyOnWrite();
        instance.setAiCallRegainMill(value);
        return this;
      }
      public Builder clearAiCallRegainMill() {
        copyOnWrite();
        instance.clearAiCallRegainMill();
        return this;
      }

      @Override
      public int getAiCallRemainDurationMill() {
        return instance.getAiCallRemainDurationMill();
      }
      public Builder setAiCallRemainDurationMill(int value) {
        copyOnWrite();
        instance.setAiCallRemainDurationMill(value);
        return this;
      }
      public Builder clearAiCallRemainDurationMill() {
        copyOnWrite();
        instance.clearAiCallRemainDurationMill();
        return this;
      }

      @Override
      public long getAiCallRegainTimestamp() {
        return instance.getAiCallRegainTimestamp();
      }
      public Builder setAiCallRegainTimestamp(long value) {
        copyOnWrite();
        instance.setAiCallRegainTimestamp(value);
        return this;
      }
      public Builder clearAiCallRegainTimestamp() {
        copyOnWrite();
        instance.clearAiCallRegainTimestamp();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LimitsUser();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "voiceClone_",
              "voiceTTS_",
              "voiceWakeUp_",
              "voiceWakeUpLicense_",
              "createImageModel_",
              "imageModelStyle_",
              "aiReply_",
              "blogSuggest_",
              "aiCallRegain_",
              "aiCallRegainMill_",
              "aiCallRemainDurationMill_",
              "aiCallRegainTimestamp_",
            };
            String info =
                "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0007" +
                "\u0004\u0208\u0005\u0004\u0006\u0004\u0007\u0004\b\u0007\t\f\n\u0004\u000b\u0004" +
                "\f\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<LimitsUser> parser = PARSER;
          if (parser == null) {
            synchronized (LimitsUser.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LimitsUser>(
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


    private static final LimitsUser DEFAULT_INSTANCE;
    static {
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = new LimitsUser();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        LimitsUser.class, DEFAULT_INSTANCE);
    }

    public static LimitsUser getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LimitsUser> PARSER;

    public static com.google.protobuf.Parser<LimitsUser> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface LimitsUserOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getVoiceClone();

    int getVoiceTTS();

    boolean getVoiceWakeUp();

    String getVoiceWakeUpLicense();
    com.google.protobuf.ByteString
        getVoiceWakeUpLicenseBytes();

    int getCreateImageModel();

    int getImageModelStyle();

    int getAiReply();

    boolean getBlogSuggest();

    int getAiCallRegainValue();
    LimitsUser.AiCallRegain getAiCallRegain();

    int getAiCallRegainMill();

    int getAiCallRemainDurationMill();

    long getAiCallRegainTimestamp();
  }

  public  static final class Notice extends
      com.google.protobuf.GeneratedMessageLite<
          Notice, Notice.Builder> implements
      NoticeOrBuilder {
    private Notice() {
      title_ = "";
      summary_ = "";
    }
    public enum NoticeType
        implements com.google.protobuf.Internal.EnumLite {
      NOTICE_TYPE_UNRECOGNIZED(0),
      AI_BODY_AUDIT(1),
      ACTIVITY(2),
      UNRECOGNIZED(-1),
      ;

      public static final int NOTICE_TYPE_UNRECOGNIZED_VALUE = 0;
      public static final int AI_BODY_AUDIT_VALUE = 1;
      public static final int ACTIVITY_VALUE = 2;


      @Override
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
      public static NoticeType valueOf(int value) {
        return forNumber(value);
      }

      public static NoticeType forNumber(int value) {
        switch (value) {
          case 0: return NOTICE_TYPE_UNRECOGNIZED;
          case 1: return AI_BODY_AUDIT;
          case 2: return ACTIVITY;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<NoticeType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          NoticeType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<NoticeType>() {
              @Override
              public NoticeType findValueByNumber(int number) {
                return NoticeType.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return NoticeTypeVerifier.INSTANCE;
      }

      public static final class NoticeTypeVerifier implements
           com.google.protobuf.Internal.EnumVerifier {
              public static final com.google.protobuf.Internal.EnumVerifier
                  INSTANCE = new NoticeTypeVerifier();
              private NoticeTypeVerifier() {}
              @Override
              public boolean isInRange(int number) {
                return NoticeType.forNumber(number) != null;
              }
            };

      private final int value;

      private NoticeType(int value) {
        this.value = value;
      }

    }

    public interface AiBodyAuditOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      String getContent();
      com.google.protobuf.ByteString
          getContentBytes();

      String getBotId();
      com.google.protobuf.ByteString
          getBotIdBytes();

      int getStatusValue();
      AiBodyAudit.Status getStatus();
    }
    public  static final class AiBodyAudit extends
        com.google.protobuf.GeneratedMessageLite<
            AiBodyAudit, AiBodyAudit.Builder> implements
        AiBodyAuditOrBuilder {
      private AiBodyAudit() {
        content_ = "";
        botId_ = "";
      }
      public enum Status
          implements com.google.protobuf.Internal.EnumLite {
        AUDIT_STATUS_UNRECOGNIZED(0),
        APPROVED(1),
        FAILED(2),
        UNRECOGNIZED(-1),
        ;

        public static final int AUDIT_STATUS_UNRECOGNIZED_VALUE = 0;
        public static final int APPROVED_VALUE = 1;
        public static final int FAILED_VALUE = 2;


        @Override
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
        public static Status valueOf(int value) {
          return forNumber(value);
        }

        public static Status forNumber(int value) {
          switch (value) {
            case 0: return AUDIT_STATUS_UNRECOGNIZED;
            case 1: return APPROVED;
            case 2: return FAILED;
            default: return null;
          }
        }

        public static com.google.protobuf.Internal.EnumLiteMap<Status>
            internalGetValueMap() {
          return internalValueMap;
        }
        private static final com.google.protobuf.Internal.EnumLiteMap<
            Status> internalValueMap =
              new com.google.protobuf.Internal.EnumLiteMap<Status>() {
                @Override
                public Status findValueByNumber(int number) {
                  return Status.forNumber(number);
                }
              };

        public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
          return StatusVerifier.INSTANCE;
        }

        public static final class StatusVerifier implements
             com.google.protobuf.Internal.EnumVerifier {
                public static final com.google.protobuf.Internal.EnumVerifier
                    INSTANCE = new StatusVerifier();
                private StatusVerifier() {}
                @Override
                public boolean isInRange(int number) {
                  return Status.forNumber(number) != null;
                }
              };

        private final int value;

        private Status(int value) {
          this.value = value;
        }

      }

      public static final int CONTENT_FIELD_NUMBER = 1;
      private String content_;
      @Override
      public String getContent() {
        return content_;
      }
      @Override
      public com.google.protobuf.ByteString
          getContentBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(content_);
      }
      private void setContent(
          String value) {
        value.getClass();

        content_ = value;
      }
      private void setContentBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        content_ = value.toStringUtf8();
      }
      private void clearContent() {

        content_ = getDefaultInstance().getContent();
      }

      public static final int BOTID_FIELD_NUMBER = 2;
      private String botId_;
      @Override
      public String getBotId() {
        return botId_;
      }
      @Override
      public com.google.protobuf.ByteString
          getBotIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(botId_);
      }
      private void setBotId(
          String value) {
        value.getClass();

        botId_ = value;
      }
      private void setBotIdBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        botId_ = value.toStringUtf8();
      }
      private void clearBotId() {

        botId_ = getDefaultInstance().getBotId();
      }

      public static final int STATUS_FIELD_NUMBER = 3;
      private int status_;
      @Override
      public int getStatusValue() {
        return status_;
      }
      @Override
      public Status getStatus() {
        Status result = Status.forNumber(status_);
        return result == null ? Status.UNRECOGNIZED : result;
      }
      private void setStatusValue(int value) {
          status_ = value;
      }
      private void setStatus(Status value) {
        status_ = value.getNumber();

      }
      private void clearStatus() {

        status_ = 0;
      }

      public static AiBodyAudit parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static AiBodyAudit parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static AiBodyAudit parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static AiBodyAudit parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static AiBodyAudit parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static AiBodyAudit parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static AiBodyAudit parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static AiBodyAudit parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static AiBodyAudit parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static AiBodyAudit parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static AiBodyAudit parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static AiBodyAudit parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(AiBodyAudit prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            AiBodyAudit, Builder> implements
          AiBodyAuditOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        @Override
        public String getContent() {
          return instance.getContent();
        }
        @Override
        public com.google.protobuf.ByteString
            getContentBytes() {
          return instance.getContentBytes();
        }
        public Builder setContent(
            String value) {
          copyOnWrite();
          instance.setContent(value);
          return this;
        }
        public Builder setContentBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setContentBytes(value);
          return this;
        }
        public Builder clearContent() {
          copyOnWrite();
          instance.clearContent();
          return this;
        }

        @Override
        public String getBotId() {
          return instance.getBotId();
        }
        @Override
        public com.google.protobuf.ByteString
            getBotIdBytes() {
          return instance.getBotIdBytes();
        }
        public Builder setBotId(
            String value) {
          copyOnWrite();
          instance.setBotId(value);
          return this;
        }
        public Builder setBotIdBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setBotIdBytes(value);
          return this;
        }
        public Builder clearBotId() {
          copyOnWrite();
          instance.clearBotId();
          return this;
        }

        @Override
        public int getStatusValue() {
          return instance.getStatusValue();
        }
        @Override
        public Status getStatus() {
          return instance.getStatus();
        }
        public Builder setStatusValue(int value) {
          copyOnWrite();
          instance.setStatusValue(value);
          return this;
        }
        public Builder setStatus(Status value) {
          copyOnWrite();
          instance.setStatus(value);
          return this;
        }
        public Builder clearStatus() {
          copyOnWrite();
          instance.clearStatus();
          return this;
        }

      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      public final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new AiBodyAudit();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "content_",
                "botId_",
                "status_",
              };
              String info =
                  "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
                  "\u0208\u0003\f";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<AiBodyAudit> parser = PARSER;
            if (parser == null) {
              synchronized (AiBodyAudit.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<AiBodyAudit>(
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


      private static final AiBodyAudit DEFAULT_INSTANCE;
      static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new AiBodyAudit();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          AiBodyAudit.class, DEFAULT_INSTANCE);
      }

      public static AiBodyAudit getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<AiBodyAudit> PARSER;

      public static com.google.protobuf.Parser<AiBodyAudit> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    public interface ActivityOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      String getContent();
      com.google.protobuf.ByteString
          getContentBytes();

      String getUrl();
      com.google.protobuf.ByteString
          getUrlBytes();
    }
    public  static final class Activity extends
        com.google.protobuf.GeneratedMessageLite<
            Activity, Activity.Builder> implements
        ActivityOrBuilder {
      private Activity() {
        content_ = "";
        url_ = "";
      }
      public static final int CONTENT_FIELD_NUMBER = 1;
      private String content_;
      @Override
      public String getContent() {
        return content_;
      }
      @Override
      public com.google.protobuf.ByteString
          getContentBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(content_);
      }
      private void setContent(
          String value) {
        value.getClass();

        content_ = value;
      }
      private void setContentBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        content_ = value.toStringUtf8();
      }
      private void clearContent() {

        content_ = getDefaultInstance().getContent();
      }

      public static final int URL_FIELD_NUMBER = 2;
      private String url_;
      @Override
      public String getUrl() {
        return url_;
      }
      @Override
      public com.google.protobuf.ByteString
          getUrlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(url_);
      }
      private void setUrl(
          String value) {
        value.getClass();

        url_ = value;
      }
      private void setUrlBytes(
          com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        url_ = value.toStringUtf8();
      }
      private void clearUrl() {

        url_ = getDefaultInstance().getUrl();
      }

      public static Activity parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Activity parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Activity parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Activity parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Activity parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Activity parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Activity parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Activity parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Activity parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Activity parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Activity parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Activity parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(Activity prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            Activity, Builder> implements
          ActivityOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        @Override
        public String getContent() {
          return instance.getContent();
        }
        @Override
        public com.google.protobuf.ByteString
            getContentBytes() {
          return instance.getContentBytes();
        }
        public Builder setContent(
            String value) {
          copyOnWrite();
          instance.setContent(value);
          return this;
        }
        public Builder setContentBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setContentBytes(value);
          return this;
        }
        public Builder clearContent() {
          copyOnWrite();
          instance.clearContent();
          return this;
        }

        @Override
        public String getUrl() {
          return instance.getUrl();
        }
        @Override
        public com.google.protobuf.ByteString
            getUrlBytes() {
          return instance.getUrlBytes();
        }
        public Builder setUrl(
            String value) {
          copyOnWrite();
          instance.setUrl(value);
          return this;
        }
        public Builder setUrlBytes(
            com.google.protobuf.ByteString value) {
          copyOnWrite();
          instance.setUrlBytes(value);
          return this;
        }
        public Builder clearUrl() {
          copyOnWrite();
          instance.clearUrl();
          return this;
        }

      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      public final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Activity();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "content_",
                "url_",
              };
              String info =
                  "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                  "\u0208";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<Activity> parser = PARSER;
            if (parser == null) {
              synchronized (Activity.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<Activity>(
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


      private static final Activity DEFAULT_INSTANCE;
      static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new Activity();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          Activity.class, DEFAULT_INSTANCE);
      }

      public static Activity getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<Activity> PARSER;

      public static com.google.protobuf.Parser<Activity> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    // Field number of the oneof member held in content_, 0 when none is set.
    private int contentCase_ = 0;
    private Object content_;
    public enum ContentCase {
      AIBODYAUDIT(5),
      ACTIVITY(6),
      CONTENT_NOT_SET(0);
      private final int value;
      private ContentCase(int value) {
        this.value = value;
      }
      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static ContentCase valueOf(int value) {
        return forNumber(value);
      }

      public static ContentCase forNumber(int value) {
        switch (value) {
          case 5: return AIBODYAUDIT;
          case 6: return ACTIVITY;
          case 0: return CONTENT_NOT_SET;
          default: return null;
        }
      }
      public int getNumber() {
        return this.value;
      }
    };

    @Override
    public ContentCase
    getContentCase() {
      return ContentCase.forNumber(
          contentCase_);
    }

    private void clearContent() {
      contentCase_ = 0;
      content_ = null;
    }

    public static final int TITLE_FIELD_NUMBER = 1;
    private String title_;
    @Override
    public String getTitle() {
      return title_;
    }
    @Override
    public com.google.protobuf.ByteString
        getTitleBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }
    private void setTitle(
        String value) {
      value.getClass();

      title_ = value;
    }
    private void setTitleBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      title_ = value.toStringUtf8();
    }
    private void clearTitle() {

      title_ = getDefaultInstance().getTitle();
    }

    public static final int CREATED_FIELD_NUMBER = 3;
    private long created_;
    @Override
    public long getCreated() {
      return created_;
    }
    private void setCreated(long value) {

      created_ = value;
    }
    private void clearCreated() {

      created_ = 0L;
    }

    public static final int NOTICETYPE_FIELD_NUMBER = 4;
    private int noticeType_;
    @Override
    public int getNoticeTypeValue() {
      return noticeType_;
    }
    @Override
    public NoticeType getNoticeType() {
      NoticeType result = NoticeType.forNumber(noticeType_);
      return result == null ? NoticeType.UNRECOGNIZED : result;
    }
    private void setNoticeTypeValue(int value) {
        noticeType_ = value;
    }
    private void setNoticeType(NoticeType value) {
      noticeType_ = value.getNumber();

    }
    private void clearNoticeType() {

      noticeType_ = 0;
    }

    public static final int AIBODYAUDIT_FIELD_NUMBER = 5;
    @Override
    public boolean hasAiBodyAudit() {
      return contentCase_ == 5;
    }
    @Override
    public AiBodyAudit getAiBodyAudit() {
      if (contentCase_ == 5) {
         return (AiBodyAudit) content_;
      }
      return AiBodyAudit.getDefaultInstance();
    }
    private void setAiBodyAudit(AiBodyAudit value) {
      value.getClass();
  content_ = value;
      contentCase_ = 5;
    }
    private void mergeAiBodyAudit(AiBodyAudit value) {
      value.getClass();
  if (contentCase_ == 5 &&
          content_ != AiBodyAudit.getDefaultInstance()) {
        content_ = AiBodyAudit.newBuilder((AiBodyAudit) content_)
            .mergeFrom(value).buildPartial();
      } else {
        content_ = value;
      }
      contentCase_ = 5;
    }
    private void clearAiBodyAudit() {
      if (contentCase_ == 5) {
        contentCase_ = 0;
        content_ = null;
      }
    }

    public static final int ACTIVITY_FIELD_NUMBER = 6;
    @Override
    public boolean hasActivity() {
      return contentCase_ == 6;
    }
    @Override
    public Activity getActivity() {
      if (contentCase_ == 6) {
         return (Activity) content_;
      }
      return Activity.getDefaultInstance();
    }
    private void setActivity(Activity value) {
      value.getClass();
  content_ = value;
      contentCase_ = 6;
    }
    private void mergeActivity(Activity value) {
      value.getClass();
  if (contentCase_ == 6 &&
          content_ != Activity.getDefaultInstance()) {
        content_ = Activity.newBuilder((Activity) content_)
            .mergeFrom(value).buildPartial();
      } else {
        content_ = value;
      }
      contentCase_ = 6;
    }
    private void clearActivity() {
      if (contentCase_ == 6) {
        contentCase_ = 0;
        content_ = null;
      }
    }

    public static final int SUMMARY_FIELD_NUMBER = 7;
    private String summary_;
    @Override
    public String getSummary() {
      return summary_;
    }
    @Override
    public com.google.protobuf.ByteString
        getSummaryBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(summary_);
    }
    private void setSummary(
        String value) {
      value.getClass();

      summary_ = value;
    }
    private void setSummaryBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      summary_ = value.toStringUtf8();
    }
    private void clearSummary() {

      summary_ = getDefaultInstance().getSummary();
    }

    public static Notice parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Notice parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Notice parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Notice parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Notice parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Notice parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Notice parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Notice parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Notice parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
          return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Notice parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Notice parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Notice parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Notice prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Notice, Builder> implements
        NoticeOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      @Override
      public ContentCase
          getContentCase() {
        return instance.getContentCase();
      }

      public Builder clearContent() {
        copyOnWrite();
        instance.clearContent();
        return this;
      }

      @Override
      public String getTitle() {
        return instance.getTitle();
      }
      @Override
      public com.google.protobuf.ByteString
          getTitleBytes() {
        return instance.getTitleBytes();
      }
      public Builder setTitle(
          String value) {
        copyOnWrite();
        instance.setTitle(value);
        return this;
      }
      public Builder setTitleBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTitleBytes(value);
        return this;
      }
      public Builder clearTitle() {
        copyOnWrite();
        instance.clearTitle();
        return this;
      }

      @Override
      public long getCreated() {
        return instance.getCreated();
      }
      public Builder setCreated(long value) {
        copyOnWrite();
        instance.setCreated(value);
        return this;
      }
      public Builder clearCreated() {
        copyOnWrite();
        instance.clearCreated();
        return this;
      }

      @Override
      public int getNoticeTypeValue() {
        return instance.getNoticeTypeValue();
      }
      @Override
      public NoticeType getNoticeType() {
        return instance.getNoticeType();
      }
      public Builder setNoticeTypeValue(int value) {
        copyOnWrite();
        instance.setNoticeTypeValue(value);
        return this;
      }
      public Builder setNoticeType(NoticeType value) {
        copyOnWrite();
        instance.setNoticeType(value);
        return this;
      }
      public Builder clearNoticeType() {
        copyOnWrite();
        instance.clearNoticeType();
        return this;
      }

      @Override
      public boolean hasAiBodyAudit() {
        return instance.hasAiBodyAudit();
      }
      @Override
      public AiBodyAudit getAiBodyAudit() {
        return instance.getAiBodyAudit();
      }
      public Builder setAiBodyAudit(AiBodyAudit value) {
        copyOnWrite();
        instance.setAiBodyAudit(value);
        return this;
        }
      public Builder setAiBodyAudit(
          AiBodyAudit.Builder builderForValue) {
        copyOnWrite();
        instance.setAiBodyAudit(builderForValue.build());
        return this;
      }
      public Builder mergeAiBodyAudit(AiBodyAudit value) {
        copyOnWrite();
        instance.mergeAiBodyAudit(value);
        return this;
      }
      public Builder clearAiBodyAudit() {
        copyOnWrite();
        instance.clearAiBodyAudit();
        return this;
      }

      @Override
      public boolean hasActivity() {
        return instance.hasActivity();
      }
      @Override
      public Activity getActivity() {
        return instance.getActivity();
      }
      public Builder setActivity(Activity value) {
        copyOnWrite();
        instance.setActivity(value);
        return this;
        }
      public Builder setActivity(
          Activity.Builder builderForValue) {
        copyOnWrite();
        instance.setActivity(builderForValue.build());
        return this;
      }
      public Builder mergeActivity(Activity value) {
        copyOnWrite();
        instance.mergeActivity(value);
        return this;
      }
      public Builder clearActivity() {
        copyOnWrite();
        instance.clearActivity();
        return this;
      }

      @Override
      public String getSummary() {
        return instance.getSummary();
      }
      @Override
      public com.google.protobuf.ByteString
          getSummaryBytes() {
        return instance.getSummaryBytes();
      }
      public Builder setSummary(
          String value) {
        copyOnWrite();
        instance.setSummary(value);
        return this;
      }
      public Builder setSummaryBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSummaryBytes(value);
        return this;
      }
      public Builder clearSummary() {
        copyOnWrite();
        instance.clearSummary();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Notice();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "content_",
              "contentCase_",
              "title_",
              "created_",
              "noticeType_",
              AiBodyAudit.class,
              Activity.class,
              "summary_",
            };
            String info =
                "\u0000\u0006\u0001\u0000\u0001\u0007\u0006\u0000\u0000\u0000\u0001\u0208\u0003" +
                "\u0002\u0004\f\u0005<\u0000\u0006<\u0000\u0007\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Notice> parser = PARSER;
          if (parser == null) {
            synchronized (Notice.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Notice>(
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


    private static final Notice DEFAULT_INSTANCE;
    static {
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = new Notice();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        Notice.class, DEFAULT_INSTANCE);
    }

    public static Notice getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Notice> PARSER;

    public static com.google.protobuf.Parser<Notice> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface NoticeOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    String getTitle();
    com.google.protobuf.ByteString
        getTitleBytes();

    long getCreated();

    int getNoticeTypeValue();
    Notice.NoticeType getNoticeType();

    boolean hasAiBodyAudit();
    Notice.AiBodyAudit getAiBodyAudit();

    boolean hasActivity();
    Notice.Activity getActivity();

    String getSummary();
    com.google.protobuf.ByteString
        getSummaryBytes();

    Notice.ContentCase getContentCase();
  }

  public  static final class WakeUpSetting extends
      com.google.protobuf.GeneratedMessageLite<
          WakeUpSetting, WakeUpSetting.Builder> implements
      WakeUpSettingOrBuilder {
    private WakeUpSetting() {
      botId_ = "";
      voiceUrl_ = "";
      background_ = "";
    }
    public enum RepeatedType
        implements com.google.protobuf.Internal.EnumLite {
      REPEATED_TYPE_UNKNOWN(0),
      ONCE(1),
      EVERY_DAY(2),
      WEEKDAY(3),
      UNRECOGNIZED(-1),
      ;

      public static final int REPEATED_TYPE_UNKNOWN_VALUE = 0;
      public static final int ONCE_VALUE = 1;
      public static final int EVERY_DAY_VALUE = 2;
      public static final int WEEKDAY_VALUE = 3;


      @Override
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
      public static RepeatedType valueOf(int value) {
        return forNumber(value);
      }

      public static RepeatedType forNumber(int value) {
        switch (value) {
          case 0: return REPEATED_TYPE_UNKNOWN;
          case 1: return ONCE;
          case 2: return EVERY_DAY;
          case 3: return WEEKDAY;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<RepeatedType>
          internalGetValueMap() {
        return internalValueMap;
      }
      private static final com.google.protobuf.Internal.EnumLiteMap<
          RepeatedType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<RepeatedType>() {
              @Override
              public RepeatedType findValueByNumber(int number) {
                return RepeatedType.forNumber(number);
              }
            };

      public static com.google.protobuf.Internal.EnumVerifier
          internalGetVerifier() {
        return RepeatedTypeVerifier.INSTANCE;
      }

      public static final class RepeatedTypeVerifier implements
           com.google.protobuf.Internal.EnumVerifier {
              public static final com.google.protobuf.Internal.EnumVerifier
                  INSTANCE = new RepeatedTypeVerifier();
              private RepeatedTypeVerifier() {}
              @Override
              public boolean isInRange(int number) {
                return RepeatedType.forNumber(number) != null;
              }
            };

      private final int value;

      private RepeatedType(int value) {
        this.value = value;
      }

    }

    public static final int BOTID_FIELD_NUMBER = 1;
    private String botId_;
    @Override
    public String getBotId() {
      return botId_;
    }
    @Override
    public com.google.protobuf.ByteString
        getBotIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(botId_);
    }
    private void setBotId(
        String value) {
      value.getClass();

      botId_ = value;
    }
    private void setBotIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      botId_ = value.toStringUtf8();
    }
    private void clearBotId() {

      botId_ = getDefaultInstance().getBotId();
    }

    public static final int REPEATEDTYPE_FIELD_NUMBER = 2;
    private int repeatedType_;
    @Override
    public int getRepeatedTypeValue() {
      return repeatedType_;
    }
    @Override
    public RepeatedType getRepeatedType() {
      RepeatedType result = RepeatedType.forNumber(repeatedType_);
      return result == null ? RepeatedType.UNRECOGNIZED : result;
    }
    private void setRepeatedTypeValue(int value) {
        repeatedType_ = value;
    }
    private void setRepeatedType(RepeatedType value) {
      repeatedType_ = value.getNumber();

    }
    private void clearRepeatedType() {

      repeatedType_ = 0;
    }

    public static final int TIME_FIELD_NUMBER = 3;
    private long time_;
    @Override
    public long getTime() {
      return time_;
    }
    private void setTime(long value) {

      time_ = value;
    }
    private void clearTime() {

      time_ = 0L;
    }

    public static final int VOICEURL_FIELD_NUMBER = 4;
    private String voiceUrl_;
    @Override
    public String getVoiceUrl() {
      return voiceUrl_;
    }
    @Override
    public com.google.protobuf.ByteString
        getVoiceUrlBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(voiceUrl_);
    }
    private void setVoiceUrl(
        String value) {
      value.getClass();

      voiceUrl_ = value;
    }
    private void setVoiceUrlBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      voiceUrl_ = value.toStringUtf8();
    }
    private void clearVoiceUrl() {

      voiceUrl_ = getDefaultInstance().getVoiceUrl();
    }

    public static final int BACKGROUND_FIELD_NUMBER = 5;
    private String background_;
    @Override
    public String getBackground() {
      return background_;
    }
    @Override
    public com.google.protobuf.ByteString
        getBackgroundBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(background_);
    }
    private void setBackground(
        String value) {
      value.getClass();

      background_ = value;
    }
    private void setBackgroundBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      background_ = value.toStringUtf8();
    }
    private void clearBackground() {

      background_ = getDefaultInstance().getBackground();
    }

    public static final int ENABLE_FIELD_NUMBER = 6;
    private boolean enable_;
    @Override
    public boolean getEnable() {
      return enable_;
    }
    private void setEnable(boolean value) {

      enable_ = value;
    }
    private void clearEnable() {

      enable_ = false;
    }

    public static WakeUpSetting parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WakeUpSetting parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WakeUpSetting parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WakeUpSetting parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WakeUpSetting parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static WakeUpSetting parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static WakeUpSetting parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WakeUpSetting parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WakeUpSetting parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
          return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static WakeUpSetting parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static WakeUpSetting parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static WakeUpSetting parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(WakeUpSetting prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          WakeUpSetting, Builder> implements
        WakeUpSettingOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public String getBotId() {
        return instance.getBotId();
      }
      @Override
      public com.google.protobuf.ByteString
          getBotIdBytes() {
        return instance.getBotIdBytes();
      }
      public Builder setBotId(
          String value) {
        copyOnWrite();
        instance.setBotId(value);
        return this;
      }
      public Builder setBotIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBotIdBytes(value);
        return this;
      }
      public Builder clearBotId() {
        copyOnWrite();
        instance.clearBotId();
        return this;
      }

      @Override
      public int getRepeatedTypeValue() {
        return instance.getRepeatedTypeValue();
      }
      @Override
      public RepeatedType getRepeatedType() {
        return instance.getRepeatedType();
      }
      public Builder setRepeatedTypeValue(int value) {
        copyOnWrite();
        instance.setRepeatedTypeValue(value);
        return this;
      }
      public Builder setRepeatedType(RepeatedType value) {
        copyOnWrite();
        instance.setRepeatedType(value);
        return this;
      }
      public Builder clearRepeatedType() {
        copyOnWrite();
        instance.clearRepeatedType();
        return this;
      }

      @Override
      public long getTime() {
        return instance.getTime();
      }
      public Builder setTime(long value) {
        copyOnWrite();
        instance.setTime(value);
        return this;
      }
      public Builder clearTime() {
        copyOnWrite();
        instance.clearTime();
        return this;
      }

      @Override
      public String getVoiceUrl() {
        return instance.getVoiceUrl();
      }
      @Override
      public com.google.protobuf.ByteString
          getVoiceUrlBytes() {
        return instance.getVoiceUrlBytes();
      }
      public Builder setVoiceUrl(
          String value) {
        copyOnWrite();
        instance.setVoiceUrl(value);
        return this;
      }
      public Builder setVoiceUrlBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setVoiceUrlBytes(value);
        return this;
      }
      public Builder clearVoiceUrl() {
        copyOnWrite();
        instance.clearVoiceUrl();
        return this;
      }

      @Override
      public String getBackground() {
        return instance.getBackground();
      }
      @Override
      public com.google.protobuf.ByteString
          getBackgroundBytes() {
        return instance.getBackgroundBytes();
      }
      public Builder setBackground(
          String value) {
        copyOnWrite();
        instance.setBackground(value);
        return this;
      }
      public Builder setBackgroundBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBackgroundBytes(value);
        return this;
      }
      public Builder clearBackground() {
        copyOnWrite();
        instance.clearBackground();
        return this;
      }

      @Override
      public boolean getEnable() {
        return instance.getEnable();
      }
      public Builder setEnable(boolean value) {
        copyOnWrite();
        instance.setEnable(value);
        return this;
      }
      public Builder clearEnable() {
        copyOnWrite();
        instance.clearEnable();
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new WakeUpSetting();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "botId_",
              "repeatedType_",
              "time_",
              "voiceUrl_",
              "background_",
              "enable_",
            };
            String info =
                "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002" +
                "\f\u0003\u0002\u0004\u0208\u0005\u0208\u0006\u0007";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<WakeUpSetting> parser = PARSER;
          if (parser == null) {
            synchronized (WakeUpSetting.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<WakeUpSetting>(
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


    private static final WakeUpSetting DEFAULT_INSTANCE;
    static {
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = new WakeUpSetting();
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        WakeUpSetting.class, DEFAULT_INSTANCE);
    }

    public static WakeUpSetting getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<WakeUpSetting> PARSER;

    public static com.google.protobuf.Parser<WakeUpSetting> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface WakeUpSettingOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    String getBotId();
    com.google.protobuf.ByteString
        getBotIdBytes();

    int getRepeatedTypeValue();
    WakeUpSetting.RepeatedType getRepeatedType();

    long getTime();

    String getVoiceUrl();
    com.google.protobuf.ByteString
        getVoiceUrlBytes();

    String getBackground();
    com.google.protobuf.ByteString
        getBackgroundBytes();

    boolean getEnable();
  }
}
