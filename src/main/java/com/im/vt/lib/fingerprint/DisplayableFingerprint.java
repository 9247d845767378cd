package com.im.vt.lib.fingerprint;

import com.im.vt.lib.util.ByteUtil;

/**
 * The safety number both sides show: 30 digits per side, the smaller side first, so both devices
 * show the same 60 digits.
 */
public class DisplayableFingerprint {

  private final String localFingerprintNumbers;
  private final String remoteFingerprintNumbers;

  DisplayableFingerprint(byte[] localFingerprint, byte[] remoteFingerprint) {
    this.localFingerprintNumbers = getDisplayStringFor(localFingerprint);
    this.remoteFingerprintNumbers = getDisplayStringFor(remoteFingerprint);
  }

  public String getDisplayText() {
    if (localFingerprintNumbers.compareTo(remoteFingerprintNumbers) <= 0) {
      return localFingerprintNumbers + remoteFingerprintNumbers;
    }
    return remoteFingerprintNumbers + localFingerprintNumbers;
  }

  /**
   * Six groups of five digits, each the value of five hash bytes modulo 100000.
   */
  private static String getDisplayStringFor(byte[] fingerprint) {
    StringBuilder text = new StringBuilder();
    for (int offset = 0; offset < 30; offset += 5) {
      text.append(String.format("%05d", ByteUtil.byteArray5ToLong(fingerprint, offset) % 100000));
    }
    return text.toString();
  }
}
