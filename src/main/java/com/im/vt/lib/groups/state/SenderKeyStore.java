package com.im.vt.lib.groups.state;

import com.im.vt.lib.groups.SenderKeyName;

public interface SenderKeyStore {

  void storeSenderKey(SenderKeyName senderKeyName, SenderKeyRecord record);

  /**
   * Never null: an unknown name gives an empty record.
   */
  SenderKeyRecord loadSenderKey(SenderKeyName senderKeyName);
}
