package com.im.vt.lib.state;

import com.im.vt.lib.VtProtocolAddress;

import java.util.List;

public interface SessionStore {

  /**
   * Never null: an address without a stored session gets a new empty record.
   */
  SessionRecord loadSession(VtProtocolAddress address);

  /**
   * Device ids that have a stored session for this user.
   */
  List<Integer> getSubDeviceSessions(String name);

  void storeSession(VtProtocolAddress address, SessionRecord record);

  boolean containsSession(VtProtocolAddress address);

  void deleteSession(VtProtocolAddress address);

  void deleteAllSessions(String name);
}
