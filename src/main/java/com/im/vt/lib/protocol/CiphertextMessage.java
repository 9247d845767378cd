package com.im.vt.lib.protocol;

/**
 * An encrypted message as sent on the wire. The type goes in front of the hex text the app sends.
 */
public interface CiphertextMessage {

  int CURRENT_VERSION = 3;

  int WHISPER_TYPE = 2;
  int PREKEY_TYPE = 3;
  int SENDERKEY_TYPE = 4;
  int SENDERKEY_DISTRIBUTION_TYPE = 5;

  byte[] serialize();

  int getType();
}
