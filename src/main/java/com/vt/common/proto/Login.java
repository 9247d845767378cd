package com.vt.common.proto;

public final class Login {
  private Login() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface LoginReqOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *登录手机号
     * </pre>
     *
     * <code>string phone = 1;</code>
     * @return The phone.
     */
    String getPhone();
    /**
     * <pre>
     *登录手机号
     * </pre>
     *
     * <code>string phone = 1;</code>
     * @return The bytes for phone.
     */
    com.google.protobuf.ByteString
        getPhoneBytes();

    /**
     * <pre>
     *区号
     * </pre>
     *
     * <code>string country_code = 2;</code>
     * @return The countryCode.
     */
    String getCountryCode();
    /**
     * <pre>
     *区号
     * </pre>
     *
     * <code>string country_code = 2;</code>
     * @return The bytes for countryCode.
     */
    com.google.protobuf.ByteString
        getCountryCodeBytes();

    /**
     * <pre>
     *验证码
     * </pre>
     *
     * <code>string sms = 3;</code>
     * @return The sms.
     */
    String getSms();
    /**
     * <pre>
     *验证码
     * </pre>
     *
     * <code>string sms = 3;</code>
     * @return The bytes for sms.
     */
    com.google.protobuf.ByteString
        getSmsBytes();

    /**
     * <pre>
     *验证码
     * </pre>
     *
     * <code>string captcha = 4;</code>
     * @return The captcha.
     */
    String getCaptcha();
    /**
     * <pre>
     *验证码
     * </pre>
     *
     * <code>string captcha = 4;</code>
     * @return The bytes for captcha.
     */
    com.google.protobuf.ByteString
        getCaptchaBytes();

    /**
     * <pre>
     *验证码key
     * </pre>
     *
     * <code>string captcha_key = 5;</code>
     * @return The captchaKey.
     */
    String getCaptchaKey();
    /**
     * <pre>
     *验证码key
     * </pre>
     *
     * <code>string captcha_key = 5;</code>
     * @return The bytes for captchaKey.
     */
    com.google.protobuf.ByteString
        getCaptchaKeyBytes();

    /**
     * <pre>
     *设备uuid
     * </pre>
     *
     * <code>string device_uuid = 6;</code>
     * @return The deviceUuid.
     */
    String getDeviceUuid();
    /**
     * <pre>
     *设备uuid
     * </pre>
     *
     * <code>string device_uuid = 6;</code>
     * @return The bytes for deviceUuid.
     */
    com.google.protobuf.ByteString
        getDeviceUuidBytes();

    /**
     * <pre>
     *设备名称
     * </pre>
     *
     * <code>string name = 7;</code>
     * @return The name.
     */
    String getName();
    /**
     * <pre>
     *设备名称
     * </pre>
     *
     * <code>string name = 7;</code>
     * @return The bytes for name.
     */
    com.google.protobuf.ByteString
        getNameBytes();

    /**
     * <pre>
     *设备系统
     * </pre>
     *
     * <code>string system = 8;</code>
     * @return The system.
     */
    String getSystem();
    /**
     * <pre>
     *设备系统
     * </pre>
     *
     * <code>string system = 8;</code>
     * @return The bytes for system.
     */
    com.google.protobuf.ByteString
        getSystemBytes();
  }
  /**
   * Protobuf type {@code com.vt.common.proto.LoginReq}
   */
  public static final class LoginReq extends
      com.google.protobuf.GeneratedMessageLite<
          LoginReq, LoginReq.Builder> implements
      LoginReqOrBuilder {
    private LoginReq() {
      phone_ = "";
      countryCode_ = "";
      sms_ = "";
      captcha_ = "";
      captchaKey_ = "";
      deviceUuid_ = "";
      name_ = "";
      system_ = "";
    }
    public static final int PHONE_FIELD_NUMBER = 1;
    private String phone_;
    /**
     * <pre>
     *登录手机号
     * </pre>
     *
     * <code>string phone = 1;</code>
     * @return The phone.
     */
    @Override
    public String getPhone() {
      return phone_;
    }
    /**
     * <pre>
     *登录手机号
     * </pre>
     *
     * <code>string phone = 1;</code>
     * @return The bytes for phone.
     */
    @Override
    public com.google.protobuf.ByteString
        getPhoneBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(phone_);
    }
    /**
     * <pre>
     *登录手机号
     * </pre>
     *
     * <code>string phone = 1;</code>
     * @param value The phone to set.
     */
    private void setPhone(
        String value) {
      value.getClass();
  
      phone_ = value;
    }
    /**
     * <pre>
     *登录手机号
     * </pre>
     *
     * <code>string phone = 1;</code>
     */
    private void clearPhone() {
      
      phone_ = getDefaultInstance().getPhone();
    }
    /**
     * <pre>
     *登录手机号
     * </pre>
     *
     * <code>string phone = 1;</code>
     * @param value The bytes for phone to set.
     */
    private void setPhoneBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      phone_ = value.toStringUtf8();
      
    }

    public static final int COUNTRYCODE_FIELD_NUMBER = 2;
    private String countryCode_;
    /**
     * <pre>
     *区号
     * </pre>
     *
     * <code>string country_code = 2;</code>
     * @return The countryCode.
     */
    @Override
    public String getCountryCode() {
      return countryCode_;
    }
    /**
     * <pre>
     *区号
     * </pre>
     *
     * <code>string country_code = 2;</code>
     * @return The bytes for countryCode.
     */
    @Override
    public com.google.protobuf.ByteString
        getCountryCodeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(countryCode_);
    }
    /**
     * <pre>
     *区号
     * </pre>
     *
     * <code>string country_code = 2;</code>
     * @param value The countryCode to set.
     */
    private void setCountryCode(
        String value) {
      value.getClass();
  
      countryCode_ = value;
    }
    /**
     * <pre>
     *区号
     * </pre>
     *
     * <code>string country_code = 2;</code>
     */
    private void clearCountryCode() {
      
      countryCode_ = getDefaultInstance().getCountryCode();
    }
    /**
     * <pre>
     *区号
     * </pre>
     *
     * <code>string country_code = 2;</code>
     * @param value The bytes for countryCode to set.
     */
    private void setCountryCodeBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      countryCode_ = value.toStringUtf8();
      
    }

    public static final int SMS_FIELD_NUMBER = 3;
    private String sms_;
    /**
     * <pre>
     *验证码
     * </pre>
     *
     * <code>string sms = 3;</code>
     * @return The sms.
     */
    @Override
    public String getSms() {
      return sms_;
    }
    /**
     * <pre>
     *验证码
     * </pre>
     *
     * <code>string sms = 3;</code>
     * @return The bytes for sms.
     */
    @Override
    public com.google.protobuf.ByteString
        getSmsBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sms_);
    }
    /**
     * <pre>
     *验证码
     * </pre>
     *
     * <code>string sms = 3;</code>
     * @param value The sms to set.
     */
    private void setSms(
        String value) {
      value.getClass();
  
      sms_ = value;
    }
    /**
     * <pre>
     *验证码
     * </pre>
     *
     * <code>string sms = 3;</code>
     */
    private void clearSms() {
      
      sms_ = getDefaultInstance().getSms();
    }
    /**
     * <pre>
     *验证码
     * </pre>
     *
     * <code>string sms = 3;</code>
     * @param value The bytes for sms to set.
     */
    private void setSmsBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      sms_ = value.toStringUtf8();
      
    }

    public static final int CAPTCHA_FIELD_NUMBER = 4;
    private String captcha_;
    /**
     * <pre>
     *验证码
     * </pre>
     *
     * <code>string captcha = 4;</code>
     * @return The captcha.
     */
    @Override
    public String getCaptcha() {
      return captcha_;
    }
    /**
     * <pre>
     *验证码
     * </pre>
     *
     * <code>string captcha = 4;</code>
     * @return The bytes for captcha.
     */
    @Override
    public com.google.protobuf.ByteString
        getCaptchaBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(captcha_);
    }
    /**
     * <pre>
     *验证码
     * </pre>
     *
     * <code>string captcha = 4;</code>
     * @param value The captcha to set.
     */
    private void setCaptcha(
        String value) {
      value.getClass();
  
      captcha_ = value;
    }
    /**
     * <pre>
     *验证码
     * </pre>
     *
     * <code>string captcha = 4;</code>
     */
    private void clearCaptcha() {
      
      captcha_ = getDefaultInstance().getCaptcha();
    }
    /**
     * <pre>
     *验证码
     * </pre>
     *
     * <code>string captcha = 4;</code>
     * @param value The bytes for captcha to set.
     */
    private void setCaptchaBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      captcha_ = value.toStringUtf8();
      
    }

    public static final int CAPTCHAKEY_FIELD_NUMBER = 5;
    private String captchaKey_;
    /**
     * <pre>
     *验证码key
     * </pre>
     *
     * <code>string captcha_key = 5;</code>
     * @return The captchaKey.
     */
    @Override
    public String getCaptchaKey() {
      return captchaKey_;
    }
    /**
     * <pre>
     *验证码key
     * </pre>
     *
     * <code>string captcha_key = 5;</code>
     * @return The bytes for captchaKey.
     */
    @Override
    public com.google.protobuf.ByteString
        getCaptchaKeyBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(captchaKey_);
    }
    /**
     * <pre>
     *验证码key
     * </pre>
     *
     * <code>string captcha_key = 5;</code>
     * @param value The captchaKey to set.
     */
    private void setCaptchaKey(
        String value) {
      value.getClass();
  
      captchaKey_ = value;
    }
    /**
     * <pre>
     *验证码key
     * </pre>
     *
     * <code>string captcha_key = 5;</code>
     */
    private void clearCaptchaKey() {
      
      captchaKey_ = getDefaultInstance().getCaptchaKey();
    }
    /**
     * <pre>
     *验证码key
     * </pre>
     *
     * <code>string captcha_key = 5;</code>
     * @param value The bytes for captchaKey to set.
     */
    private void setCaptchaKeyBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      captchaKey_ = value.toStringUtf8();
      
    }

    public static final int DEVICEUUID_FIELD_NUMBER = 6;
    private String deviceUuid_;
    /**
     * <pre>
     *设备uuid
     * </pre>
     *
     * <code>string device_uuid = 6;</code>
     * @return The deviceUuid.
     */
    @Override
    public String getDeviceUuid() {
      return deviceUuid_;
    }
    /**
     * <pre>
     *设备uuid
     * </pre>
     *
     * <code>string device_uuid = 6;</code>
     * @return The bytes for deviceUuid.
     */
    @Override
    public com.google.protobuf.ByteString
        getDeviceUuidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(deviceUuid_);
    }
    /**
     * <pre>
     *设备uuid
     * </pre>
     *
     * <code>string device_uuid = 6;</code>
     * @param value The deviceUuid to set.
     */
    private void setDeviceUuid(
        String value) {
      value.getClass();
  
      deviceUuid_ = value;
    }
    /**
     * <pre>
     *设备uuid
     * </pre>
     *
     * <code>string device_uuid = 6;</code>
     */
    private void clearDeviceUuid() {
      
      deviceUuid_ = getDefaultInstance().getDeviceUuid();
    }
    /**
     * <pre>
     *设备uuid
     * </pre>
     *
     * <code>string device_uuid = 6;</code>
     * @param value The bytes for deviceUuid to set.
     */
    private void setDeviceUuidBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      deviceUuid_ = value.toStringUtf8();
      
    }

    public static final int NAME_FIELD_NUMBER = 7;
    private String name_;
    /**
     * <pre>
     *设备名称
     * </pre>
     *
     * <code>string name = 7;</code>
     * @return The name.
     */
    @Override
    public String getName() {
      return name_;
    }
    /**
     * <pre>
     *设备名称
     * </pre>
     *
     * <code>string name = 7;</code>
     * @return The bytes for name.
     */
    @Override
    public com.google.protobuf.ByteString
        getNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(name_);
    }
    /**
     * <pre>
     *设备名称
     * </pre>
     *
     * <code>string name = 7;</code>
     * @param value The name to set.
     */
    private void setName(
        String value) {
      value.getClass();
  
      name_ = value;
    }
    /**
     * <pre>
     *设备名称
     * </pre>
     *
     * <code>string name = 7;</code>
     */
    private void clearName() {
      
      name_ = getDefaultInstance().getName();
    }
    /**
     * <pre>
     *设备名称
     * </pre>
     *
     * <code>string name = 7;</code>
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      name_ = value.toStringUtf8();
      
    }

    public static final int SYSTEM_FIELD_NUMBER = 8;
    private String system_;
    /**
     * <pre>
     *设备系统
     * </pre>
     *
     * <code>string system = 8;</code>
     * @return The system.
     */
    @Override
    public String getSystem() {
      return system_;
    }
    /**
     * <pre>
     *设备系统
     * </pre>
     *
     * <code>string system = 8;</code>
     * @return The bytes for system.
     */
    @Override
    public com.google.protobuf.ByteString
        getSystemBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(system_);
    }
    /**
     * <pre>
     *设备系统
     * </pre>
     *
     * <code>string system = 8;</code>
     * @param value The system to set.
     */
    private void setSystem(
        String value) {
      value.getClass();
  
      system_ = value;
    }
    /**
     * <pre>
     *设备系统
     * </pre>
     *
     * <code>string system = 8;</code>
     */
    private void clearSystem() {
      
      system_ = getDefaultInstance().getSystem();
    }
    /**
     * <pre>
     *设备系统
     * </pre>
     *
     * <code>string system = 8;</code>
     * @param value The bytes for system to set.
     */
    private void setSystemBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      system_ = value.toStringUtf8();
      
    }

    public static LoginReq parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginReq parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginReq parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginReq parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginReq parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginReq parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginReq parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LoginReq parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LoginReq parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LoginReq parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LoginReq parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LoginReq parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LoginReq prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code com.vt.common.proto.LoginReq}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LoginReq, Builder> implements
        LoginReqOrBuilder {
      // Construct using com.vt.common.proto.Login.LoginReq.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *登录手机号
       * </pre>
       *
       * <code>string phone = 1;</code>
       * @return The phone.
       */
      @Override
      public String getPhone() {
        return instance.getPhone();
      }
      /**
       * <pre>
       *登录手机号
       * </pre>
       *
       * <code>string phone = 1;</code>
       * @return The bytes for phone.
       */
      @Override
      public com.google.protobuf.ByteString
          getPhoneBytes() {
        return instance.getPhoneBytes();
      }
      /**
       * <pre>
       *登录手机号
       * </pre>
       *
       * <code>string phone = 1;</code>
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
       * <pre>
       *登录手机号
       * </pre>
       *
       * <code>string phone = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearPhone() {
        copyOnWrite();
        instance.clearPhone();
        return this;
      }
      /**
       * <pre>
       *登录手机号
       * </pre>
       *
       * <code>string phone = 1;</code>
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
       *区号
       * </pre>
       *
       * <code>string country_code = 2;</code>
       * @return The countryCode.
       */
      @Override
      public String getCountryCode() {
        return instance.getCountryCode();
      }
      /**
       * <pre>
       *区号
       * </pre>
       *
       * <code>string country_code = 2;</code>
       * @return The bytes for countryCode.
       */
      @Override
      public com.google.protobuf.ByteString
          getCountryCodeBytes() {
        return instance.getCountryCodeBytes();
      }
      /**
       * <pre>
       *区号
       * </pre>
       *
       * <code>string country_code = 2;</code>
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
       *区号
       * </pre>
       *
       * <code>string country_code = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearCountryCode() {
        copyOnWrite();
        instance.clearCountryCode();
        return this;
      }
      /**
       * <pre>
       *区号
       * </pre>
       *
       * <code>string country_code = 2;</code>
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
       * <pre>
       *验证码
       * </pre>
       *
       * <code>string sms = 3;</code>
       * @return The sms.
       */
      @Override
      public String getSms() {
        return instance.getSms();
      }
      /**
       * <pre>
       *验证码
       * </pre>
       *
       * <code>string sms = 3;</code>
       * @return The bytes for sms.
       */
      @Override
      public com.google.protobuf.ByteString
          getSmsBytes() {
        return instance.getSmsBytes();
      }
      /**
       * <pre>
       *验证码
       * </pre>
       *
       * <code>string sms = 3;</code>
       * @param value The sms to set.
       * @return This builder for chaining.
       */
      public Builder setSms(
          String value) {
        copyOnWrite();
        instance.setSms(value);
        return this;
      }
      /**
       * <pre>
       *验证码
       * </pre>
       *
       * <code>string sms = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearSms() {
        copyOnWrite();
        instance.clearSms();
        return this;
      }
      /**
       * <pre>
       *验证码
       * </pre>
       *
       * <code>string sms = 3;</code>
       * @param value The bytes for sms to set.
       * @return This builder for chaining.
       */
      public Builder setSmsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSmsBytes(value);
        return this;
      }

      /**
       * <pre>
       *验证码
       * </pre>
       *
       * <code>string captcha = 4;</code>
       * @return The captcha.
       */
      @Override
      public String getCaptcha() {
        return instance.getCaptcha();
      }
      /**
       * <pre>
       *验证码
       * </pre>
       *
       * <code>string captcha = 4;</code>
       * @return The bytes for captcha.
       */
      @Override
      public com.google.protobuf.ByteString
          getCaptchaBytes() {
        return instance.getCaptchaBytes();
      }
      /**
       * <pre>
       *验证码
       * </pre>
       *
       * <code>string captcha = 4;</code>
       * @param value The captcha to set.
       * @return This builder for chaining.
       */
      public Builder setCaptcha(
          String value) {
        copyOnWrite();
        instance.setCaptcha(value);
        return this;
      }
      /**
       * <pre>
       *验证码
       * </pre>
       *
       * <code>string captcha = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearCaptcha() {
        copyOnWrite();
        instance.clearCaptcha();
        return this;
      }
      /**
       * <pre>
       *验证码
       * </pre>
       *
       * <code>string captcha = 4;</code>
       * @param value The bytes for captcha to set.
       * @return This builder for chaining.
       */
      public Builder setCaptchaBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCaptchaBytes(value);
        return this;
      }

      /**
       * <pre>
       *验证码key
       * </pre>
       *
       * <code>string captcha_key = 5;</code>
       * @return The captchaKey.
       */
      @Override
      public String getCaptchaKey() {
        return instance.getCaptchaKey();
      }
      /**
       * <pre>
       *验证码key
       * </pre>
       *
       * <code>string captcha_key = 5;</code>
       * @return The bytes for captchaKey.
       */
      @Override
      public com.google.protobuf.ByteString
          getCaptchaKeyBytes() {
        return instance.getCaptchaKeyBytes();
      }
      /**
       * <pre>
       *验证码key
       * </pre>
       *
       * <code>string captcha_key = 5;</code>
       * @param value The captchaKey to set.
       * @return This builder for chaining.
       */
      public Builder setCaptchaKey(
          String value) {
        copyOnWrite();
        instance.setCaptchaKey(value);
        return this;
      }
      /**
       * <pre>
       *验证码key
       * </pre>
       *
       * <code>string captcha_key = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearCaptchaKey() {
        copyOnWrite();
        instance.clearCaptchaKey();
        return this;
      }
      /**
       * <pre>
       *验证码key
       * </pre>
       *
       * <code>string captcha_key = 5;</code>
       * @param value The bytes for captchaKey to set.
       * @return This builder for chaining.
       */
      public Builder setCaptchaKeyBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCaptchaKeyBytes(value);
        return this;
      }

      /**
       * <pre>
       *设备uuid
       * </pre>
       *
       * <code>string device_uuid = 6;</code>
       * @return The deviceUuid.
       */
      @Override
      public String getDeviceUuid() {
        return instance.getDeviceUuid();
      }
      /**
       * <pre>
       *设备uuid
       * </pre>
       *
       * <code>string device_uuid = 6;</code>
       * @return The bytes for deviceUuid.
       */
      @Override
      public com.google.protobuf.ByteString
          getDeviceUuidBytes() {
        return instance.getDeviceUuidBytes();
      }
      /**
       * <pre>
       *设备uuid
       * </pre>
       *
       * <code>string device_uuid = 6;</code>
       * @param value The deviceUuid to set.
       * @return This builder for chaining.
       */
      public Builder setDeviceUuid(
          String value) {
        copyOnWrite();
        instance.setDeviceUuid(value);
        return this;
      }
      /**
       * <pre>
       *设备uuid
       * </pre>
       *
       * <code>string device_uuid = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearDeviceUuid() {
        copyOnWrite();
        instance.clearDeviceUuid();
        return this;
      }
      /**
       * <pre>
       *设备uuid
       * </pre>
       *
       * <code>string device_uuid = 6;</code>
       * @param value The bytes for deviceUuid to set.
       * @return This builder for chaining.
       */
      public Builder setDeviceUuidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeviceUuidBytes(value);
        return this;
      }

      /**
       * <pre>
       *设备名称
       * </pre>
       *
       * <code>string name = 7;</code>
       * @return The name.
       */
      @Override
      public String getName() {
        return instance.getName();
      }
      /**
       * <pre>
       *设备名称
       * </pre>
       *
       * <code>string name = 7;</code>
       * @return The bytes for name.
       */
      @Override
      public com.google.protobuf.ByteString
          getNameBytes() {
        return instance.getNameBytes();
      }
      /**
       * <pre>
       *设备名称
       * </pre>
       *
       * <code>string name = 7;</code>
       * @param value The name to set.
       * @return This builder for chaining.
       */
      public Builder setName(
          String value) {
        copyOnWrite();
        instance.setName(value);
        return this;
      }
      /**
       * <pre>
       *设备名称
       * </pre>
       *
       * <code>string name = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearName() {
        copyOnWrite();
        instance.clearName();
        return this;
      }
      /**
       * <pre>
       *设备名称
       * </pre>
       *
       * <code>string name = 7;</code>
       * @param value The bytes for name to set.
       * @return This builder for chaining.
       */
      public Builder setNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNameBytes(value);
        return this;
      }

      /**
       * <pre>
       *设备系统
       * </pre>
       *
       * <code>string system = 8;</code>
       * @return The system.
       */
      @Override
      public String getSystem() {
        return instance.getSystem();
      }
      /**
       * <pre>
       *设备系统
       * </pre>
       *
       * <code>string system = 8;</code>
       * @return The bytes for system.
       */
      @Override
      public com.google.protobuf.ByteString
          getSystemBytes() {
        return instance.getSystemBytes();
      }
      /**
       * <pre>
       *设备系统
       * </pre>
       *
       * <code>string system = 8;</code>
       * @param value The system to set.
       * @return This builder for chaining.
       */
      public Builder setSystem(
          String value) {
        copyOnWrite();
        instance.setSystem(value);
        return this;
      }
      /**
       * <pre>
       *设备系统
       * </pre>
       *
       * <code>string system = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearSystem() {
        copyOnWrite();
        instance.clearSystem();
        return this;
      }
      /**
       * <pre>
       *设备系统
       * </pre>
       *
       * <code>string system = 8;</code>
       * @param value The bytes for system to set.
       * @return This builder for chaining.
       */
      public Builder setSystemBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSystemBytes(value);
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
          return new LoginReq();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "phone_",
              "countryCode_",
              "sms_",
              "captcha_",
              "captchaKey_",
              "deviceUuid_",
              "name_",
              "system_",
            };
            String info =
                "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004"
                +
                "\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<LoginReq> parser = PARSER;
          if (parser == null) {
            synchronized (LoginReq.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LoginReq>(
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


    private static final LoginReq DEFAULT_INSTANCE;
    static {
      LoginReq defaultInstance = new LoginReq();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        LoginReq.class, defaultInstance);
    }

    public static LoginReq getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LoginReq> PARSER;

    public static com.google.protobuf.Parser<LoginReq> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface LoginRspOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <pre>
     *鉴权 token
     * </pre>
     *
     * <code>string token = 1;</code>
     * @return The token.
     */
    String getToken();
    /**
     * <pre>
     *鉴权 token
     * </pre>
     *
     * <code>string token = 1;</code>
     * @return The bytes for token.
     */
    com.google.protobuf.ByteString
        getTokenBytes();

    /**
     * <pre>
     *设备id
     * </pre>
     *
     * <code>int32 device_id = 2;</code>
     * @return The deviceId.
     */
    int getDeviceId();

    /**
     * <pre>
     *是否需要新设备 true：新设备
     * </pre>
     *
     * <code>bool is_new_device = 3;</code>
     * @return The isNewDevice.
     */
    boolean getIsNewDevice();

    /**
     * <code>.com.vt.common.proto.UserInfoRsp user_info = 4;</code>
     * @return Whether the userInfo field is set.
     */
    boolean hasUserInfo();
    /**
     * <code>.com.vt.common.proto.UserInfoRsp user_info = 4;</code>
     * @return The userInfo.
     */
    User.UserInfoRsp getUserInfo();

    /**
     * <code>.com.vt.common.proto.GetUserSettingRsp user_setting = 5;</code>
     * @return Whether the userSetting field is set.
     */
    boolean hasUserSetting();
    /**
     * <code>.com.vt.common.proto.GetUserSettingRsp user_setting = 5;</code>
     * @return The userSetting.
     */
    User.GetUserSettingRsp getUserSetting();
  }
  /**
   * Protobuf type {@code com.vt.common.proto.LoginRsp}
   */
  public static final class LoginRsp extends
      com.google.protobuf.GeneratedMessageLite<
          LoginRsp, LoginRsp.Builder> implements
      LoginRspOrBuilder {
    private LoginRsp() {
      token_ = "";
    }
    public static final int TOKEN_FIELD_NUMBER = 1;
    private String token_;
    /**
     * <pre>
     *鉴权 token
     * </pre>
     *
     * <code>string token = 1;</code>
     * @return The token.
     */
    @Override
    public String getToken() {
      return token_;
    }
    /**
     * <pre>
     *鉴权 token
     * </pre>
     *
     * <code>string token = 1;</code>
     * @return The bytes for token.
     */
    @Override
    public com.google.protobuf.ByteString
        getTokenBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(token_);
    }
    /**
     * <pre>
     *鉴权 token
     * </pre>
     *
     * <code>string token = 1;</code>
     * @param value The token to set.
     */
    private void setToken(
        String value) {
      value.getClass();
  
      token_ = value;
    }
    /**
     * <pre>
     *鉴权 token
     * </pre>
     *
     * <code>string token = 1;</code>
     */
    private void clearToken() {
      
      token_ = getDefaultInstance().getToken();
    }
    /**
     * <pre>
     *鉴权 token
     * </pre>
     *
     * <code>string token = 1;</code>
     * @param value The bytes for token to set.
     */
    private void setTokenBytes(
        com.google.protobuf.ByteString value) {
      value.getClass();
      checkByteStringIsUtf8(value);
      token_ = value.toStringUtf8();
      
    }

    public static final int DEVICEID_FIELD_NUMBER = 2;
    private int deviceId_;
    /**
     * <pre>
     *设备id
     * </pre>
     *
     * <code>int32 device_id = 2;</code>
     * @return The deviceId.
     */
    @Override
    public int getDeviceId() {
      return deviceId_;
    }
    /**
     * <pre>
     *设备id
     * </pre>
     *
     * <code>int32 device_id = 2;</code>
     * @param value The deviceId to set.
     */
    private void setDeviceId(int value) {
      
      deviceId_ = value;
    }
    /**
     * <pre>
     *设备id
     * </pre>
     *
     * <code>int32 device_id = 2;</code>
     */
    private void clearDeviceId() {
      
      deviceId_ = 0;
    }

    public static final int ISNEWDEVICE_FIELD_NUMBER = 3;
    private boolean isNewDevice_;
    /**
     * <pre>
     *是否需要新设备 true：新设备
     * </pre>
     *
     * <code>bool is_new_device = 3;</code>
     * @return The isNewDevice.
     */
    @Override
    public boolean getIsNewDevice() {
      return isNewDevice_;
    }
    /**
     * <pre>
     *是否需要新设备 true：新设备
     * </pre>
     *
     * <code>bool is_new_device = 3;</code>
     * @param value The isNewDevice to set.
     */
    private void setIsNewDevice(boolean value) {
      
      isNewDevice_ = value;
    }
    /**
     * <pre>
     *是否需要新设备 true：新设备
     * </pre>
     *
     * <code>bool is_new_device = 3;</code>
     */
    private void clearIsNewDevice() {
      
      isNewDevice_ = false;
    }

    public static final int USERINFO_FIELD_NUMBER = 4;
    private User.UserInfoRsp userInfo_;
    /**
     * <code>.com.vt.common.proto.UserInfoRsp user_info = 4;</code>
     */
    @Override
    public boolean hasUserInfo() {
      return userInfo_ != null;
    }
    /**
     * <code>.com.vt.common.proto.UserInfoRsp user_info = 4;</code>
     * @return The userInfo.
     */
    @Override
    public User.UserInfoRsp getUserInfo() {
      return userInfo_ == null ? User.UserInfoRsp.getDefaultInstance() : userInfo_;
    }
    /**
     * <code>.com.vt.common.proto.UserInfoRsp user_info = 4;</code>
     */
    private void setUserInfo(User.UserInfoRsp value) {
      value.getClass();
  userInfo_ = value;

      
    }
    /**
     * <code>.com.vt.common.proto.UserInfoRsp user_info = 4;</code>
     */
    private void setUserInfo(
        User.UserInfoRsp.Builder builderForValue) {
      userInfo_ = builderForValue.build();
    }
    /**
     * <code>.com.vt.common.proto.UserInfoRsp user_info = 4;</code>
     */
    private void clearUserInfo() { userInfo_ = null;

      
    }
    /**
     * <code>.com.vt.common.proto.UserInfoRsp user_info = 4;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeUserInfo(User.UserInfoRsp value) {
      value.getClass();
      if (userInfo_ != null &&
          userInfo_ != User.UserInfoRsp.getDefaultInstance()) {
        userInfo_ =
            User.UserInfoRsp.newBuilder(userInfo_).mergeFrom(value).buildPartial();
      } else {
        userInfo_ = value;
      }

    }

    public static final int USERSETTING_FIELD_NUMBER = 5;
    private User.GetUserSettingRsp userSetting_;
    /**
     * <code>.com.vt.common.proto.GetUserSettingRsp user_setting = 5;</code>
     */
    @Override
    public boolean hasUserSetting() {
      return userSetting_ != null;
    }
    /**
     * <code>.com.vt.common.proto.GetUserSettingRsp user_setting = 5;</code>
     * @return The userSetting.
     */
    @Override
    public User.GetUserSettingRsp getUserSetting() {
      return userSetting_ == null ? User.GetUserSettingRsp.getDefaultInstance() : userSetting_;
    }
    /**
     * <code>.com.vt.common.proto.GetUserSettingRsp user_setting = 5;</code>
     */
    private void setUserSetting(User.GetUserSettingRsp value) {
      value.getClass();
  userSetting_ = value;

      
    }
    /**
     * <code>.com.vt.common.proto.GetUserSettingRsp user_setting = 5;</code>
     */
    private void setUserSetting(
        User.GetUserSettingRsp.Builder builderForValue) {
      userSetting_ = builderForValue.build();
    }
    /**
     * <code>.com.vt.common.proto.GetUserSettingRsp user_setting = 5;</code>
     */
    private void clearUserSetting() { userSetting_ = null;

      
    }
    /**
     * <code>.com.vt.common.proto.GetUserSettingRsp user_setting = 5;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeUserSetting(User.GetUserSettingRsp value) {
      value.getClass();
      if (userSetting_ != null &&
          userSetting_ != User.GetUserSettingRsp.getDefaultInstance()) {
        userSetting_ =
            User.GetUserSettingRsp.newBuilder(userSetting_).mergeFrom(value).buildPartial();
      } else {
        userSetting_ = value;
      }

    }

    public static LoginRsp parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginRsp parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginRsp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginRsp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginRsp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LoginRsp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginRsp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LoginRsp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LoginRsp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LoginRsp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LoginRsp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LoginRsp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LoginRsp prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code com.vt.common.proto.LoginRsp}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LoginRsp, Builder> implements
        LoginRspOrBuilder {
      // Construct using com.vt.common.proto.Login.LoginRsp.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <pre>
       *鉴权 token
       * </pre>
       *
       * <code>string token = 1;</code>
       * @return The token.
       */
      @Override
      public String getToken() {
        return instance.getToken();
      }
      /**
       * <pre>
       *鉴权 token
       * </pre>
       *
       * <code>string token = 1;</code>
       * @return The bytes for token.
       */
      @Override
      public com.google.protobuf.ByteString
          getTokenBytes() {
        return instance.getTokenBytes();
      }
      /**
       * <pre>
       *鉴权 token
       * </pre>
       *
       * <code>string token = 1;</code>
       * @param value The token to set.
       * @return This builder for chaining.
       */
      public Builder setToken(
          String value) {
        copyOnWrite();
        instance.setToken(value);
        return this;
      }
      /**
       * <pre>
       *鉴权 token
       * </pre>
       *
       * <code>string token = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearToken() {
        copyOnWrite();
        instance.clearToken();
        return this;
      }
      /**
       * <pre>
       *鉴权 token
       * </pre>
       *
       * <code>string token = 1;</code>
       * @param value The bytes for token to set.
       * @return This builder for chaining.
       */
      public Builder setTokenBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTokenBytes(value);
        return this;
      }

      /**
       * <pre>
       *设备id
       * </pre>
       *
       * <code>int32 device_id = 2;</code>
       * @return The deviceId.
       */
      @Override
      public int getDeviceId() {
        return instance.getDeviceId();
      }
      /**
       * <pre>
       *设备id
       * </pre>
       *
       * <code>int32 device_id = 2;</code>
       * @param value The deviceId to set.
       * @return This builder for chaining.
       */
      public Builder setDeviceId(int value) {
        copyOnWrite();
        instance.setDeviceId(value);
        return this;
      }
      /**
       * <pre>
       *设备id
       * </pre>
       *
       * <code>int32 device_id = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearDeviceId() {
        copyOnWrite();
        instance.clearDeviceId();
        return this;
      }

      /**
       * <pre>
       *是否需要新设备 true：新设备
       * </pre>
       *
       * <code>bool is_new_device = 3;</code>
       * @return The isNewDevice.
       */
      @Override
      public boolean getIsNewDevice() {
        return instance.getIsNewDevice();
      }
      /**
       * <pre>
       *是否需要新设备 true：新设备
       * </pre>
       *
       * <code>bool is_new_device = 3;</code>
       * @param value The isNewDevice to set.
       * @return This builder for chaining.
       */
      public Builder setIsNewDevice(boolean value) {
        copyOnWrite();
        instance.setIsNewDevice(value);
        return this;
      }
      /**
       * <pre>
       *是否需要新设备 true：新设备
       * </pre>
       *
       * <code>bool is_new_device = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearIsNewDevice() {
        copyOnWrite();
        instance.clearIsNewDevice();
        return this;
      }

      /**
       * <code>.com.vt.common.proto.UserInfoRsp user_info = 4;</code>
       */
      @Override
      public boolean hasUserInfo() {
        return instance.hasUserInfo();
      }
      /**
       * <code>.com.vt.common.proto.UserInfoRsp user_info = 4;</code>
       * @return The userInfo.
       */
      @Override
      public User.UserInfoRsp getUserInfo() {
        return instance.getUserInfo();
      }
      /**
       * <code>.com.vt.common.proto.UserInfoRsp user_info = 4;</code>
       */
      public Builder setUserInfo(User.UserInfoRsp value) {
        copyOnWrite();
        instance.setUserInfo(value);
        return this;
        }
      /**
       * <code>.com.vt.common.proto.UserInfoRsp user_info = 4;</code>
       */
      public Builder setUserInfo(
          User.UserInfoRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setUserInfo(builderForValue);
        return this;
      }
      /**
       * <code>.com.vt.common.proto.UserInfoRsp user_info = 4;</code>
       */
      public Builder mergeUserInfo(User.UserInfoRsp value) {
        copyOnWrite();
        instance.mergeUserInfo(value);
        return this;
      }
      /**
       * <code>.com.vt.common.proto.UserInfoRsp user_info = 4;</code>
       */
      public Builder clearUserInfo() {  copyOnWrite();
        instance.clearUserInfo();
        return this;
      }

      /**
       * <code>.com.vt.common.proto.GetUserSettingRsp user_setting = 5;</code>
       */
      @Override
      public boolean hasUserSetting() {
        return instance.hasUserSetting();
      }
      /**
       * <code>.com.vt.common.proto.GetUserSettingRsp user_setting = 5;</code>
       * @return The userSetting.
       */
      @Override
      public User.GetUserSettingRsp getUserSetting() {
        return instance.getUserSetting();
      }
      /**
       * <code>.com.vt.common.proto.GetUserSettingRsp user_setting = 5;</code>
       */
      public Builder setUserSetting(User.GetUserSettingRsp value) {
        copyOnWrite();
        instance.setUserSetting(value);
        return this;
        }
      /**
       * <code>.com.vt.common.proto.GetUserSettingRsp user_setting = 5;</code>
       */
      public Builder setUserSetting(
          User.GetUserSettingRsp.Builder builderForValue) {
        copyOnWrite();
        instance.setUserSetting(builderForValue);
        return this;
      }
      /**
       * <code>.com.vt.common.proto.GetUserSettingRsp user_setting = 5;</code>
       */
      public Builder mergeUserSetting(User.GetUserSettingRsp value) {
        copyOnWrite();
        instance.mergeUserSetting(value);
        return this;
      }
      /**
       * <code>.com.vt.common.proto.GetUserSettingRsp user_setting = 5;</code>
       */
      public Builder clearUserSetting() {  copyOnWrite();
        instance.clearUserSetting();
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
          return new LoginRsp();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "token_",
              "deviceId_",
              "isNewDevice_",
              "userInfo_",
              "userSetting_",
            };
            String info =
                "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0004"
                +
                "\u0003\u0007\u0004\t\u0005\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<LoginRsp> parser = PARSER;
          if (parser == null) {
            synchronized (LoginRsp.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LoginRsp>(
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


    private static final LoginRsp DEFAULT_INSTANCE;
    static {
      LoginRsp defaultInstance = new LoginRsp();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        LoginRsp.class, defaultInstance);
    }

    public static LoginRsp getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LoginRsp> PARSER;

    public static com.google.protobuf.Parser<LoginRsp> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
