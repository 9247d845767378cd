package com.im.vt.lib.state;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * The current session with a remote device and up to 40 earlier ones, newest first, which are
 * still tried when a message does not decrypt with the current one.
 */
public class SessionRecord {

  private static final int ARCHIVED_STATES_MAX_LENGTH = 40;
  private static final int FORMAT = 1;

  private SessionState sessionState = new SessionState();
  private final LinkedList<SessionState> previousStates = new LinkedList<>();

  public SessionRecord() {
  }

  public SessionRecord(byte[] serialized) throws IOException {
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(serialized));
    if (in.readInt() != FORMAT) throw new IOException("Unknown session record format");
    sessionState = SessionState.read(in);
    for (int i = in.readInt(); i > 0; i--) {
      previousStates.add(SessionState.read(in));
    }
  }

  public SessionState getSessionState() {
    return sessionState;
  }

  public List<SessionState> getPreviousSessionStates() {
    return previousStates;
  }

  /**
   * True when any kept session (current or earlier) started with this version and base key.
   */
  public boolean hasSessionState(int version, byte[] aliceBaseKey) {
    if (matches(sessionState, version, aliceBaseKey)) return true;
    for (SessionState state : previousStates) {
      if (matches(state, version, aliceBaseKey)) return true;
    }
    return false;
  }

  private static boolean matches(SessionState state, int version, byte[] aliceBaseKey) {
    return state.getSessionVersion() == version && Arrays.equals(aliceBaseKey, state.getAliceBaseKey());
  }

  /**
   * True while the current session was never started.
   */
  public boolean isFresh() {
    return sessionState.getRootKey() == null;
  }

  public void archiveCurrentState() {
    promoteState(new SessionState());
  }

  /**
   * Makes the given state current and keeps the old current one as the newest earlier state.
   */
  public void promoteState(SessionState promotedState) {
    if (!isFresh()) {
      previousStates.addFirst(sessionState);
    }
    sessionState = promotedState;
    while (previousStates.size() > ARCHIVED_STATES_MAX_LENGTH) {
      previousStates.removeLast();
    }
  }

  public void setState(SessionState sessionState) {
    this.sessionState = sessionState;
  }

  public byte[] serialize() {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeInt(FORMAT);
      sessionState.write(out);
      out.writeInt(previousStates.size());
      for (SessionState state : previousStates) {
        state.write(out);
      }
      return bytes.toByteArray();
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }
}
