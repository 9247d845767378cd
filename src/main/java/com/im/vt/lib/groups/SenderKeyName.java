/*
 * Serves as the map key for sender key records. equals and hashCode agree with each other, and a
 * null group id is allowed, but both methods call sender directly, so sender must not be null.
 */
package com.im.vt.lib.groups;

import com.im.vt.lib.VtProtocolAddress;

/**
 * A sender's key in one group: the group id and the sending device.
 */
public class SenderKeyName {

  private final String groupId;
  private final VtProtocolAddress sender;

  public SenderKeyName(String groupId, VtProtocolAddress sender) {
    this.groupId = groupId;
    this.sender = sender;
  }

  public String getGroupId() {
    return groupId;
  }

  public VtProtocolAddress getSender() {
    return sender;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof SenderKeyName)) return false;
    SenderKeyName that = (SenderKeyName) other;
    return (groupId == null ? that.groupId == null : groupId.equals(that.groupId)) && sender.equals(that.sender);
  }

  @Override
  public int hashCode() {
    // XOR of both hashes, with a null group id counting as 0.
    return (groupId == null ? 0 : groupId.hashCode()) ^ sender.hashCode();
  }
}
