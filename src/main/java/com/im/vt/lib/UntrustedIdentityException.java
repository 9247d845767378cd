package com.im.vt.lib;

/**
 * Thrown when the identity store refuses the identity key of a remote address.
 */
public class UntrustedIdentityException extends Exception {

  private final String name;
  private final IdentityKey key;

  public UntrustedIdentityException(String name, IdentityKey key) {
    super("Untrusted identity: " + name);
    this.name = name;
    this.key = key;
  }

  public String getName() {
    return name;
  }

  public IdentityKey getUntrustedIdentity() {
    return key;
  }
}
