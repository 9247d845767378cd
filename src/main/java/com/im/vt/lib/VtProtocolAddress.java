/*
 * Identifies one device of one user by name and device id. It serves as a value key: equals and
 * hashCode compare both parts and treat a null name safely.
 */
package com.im.vt.lib;

/**
 * One device of one user: the user identifier and the device id.
 */
public class VtProtocolAddress {

  private final String name;
  private final int deviceId;

  public VtProtocolAddress(String name, int deviceId) {
    this.name = name;
    this.deviceId = deviceId;
  }

  public String getName() {
    return name;
  }

  public int getDeviceId() {
    return deviceId;
  }

  @Override
  public String toString() {
    // Prints as name.deviceId, for example user.3.
    return name + "." + deviceId;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof VtProtocolAddress)) return false;
    VtProtocolAddress that = (VtProtocolAddress) other;
    return deviceId == that.deviceId && (name == null ? that.name == null : name.equals(that.name));
  }

  @Override
  public int hashCode() {
    // A null name hashes as 0, and the result is the name's hash XOR the device id.
    return (name == null ? 0 : name.hashCode()) ^ deviceId;
  }
}
