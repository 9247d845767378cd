/*
 * Holds the displayable safety number built by NumericFingerprintGenerator, the only form it
 * carries.
 */
package com.im.vt.lib.fingerprint;

public class Fingerprint {

  private final DisplayableFingerprint displayableFingerprint;

  Fingerprint(DisplayableFingerprint displayableFingerprint) {
    this.displayableFingerprint = displayableFingerprint;
  }

  public DisplayableFingerprint getDisplayableFingerprint() {
    return displayableFingerprint;
  }
}
