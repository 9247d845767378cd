/*
 * Declares a getter and setter pair for each of seven alarm record fields (enable, repeatMode,
 * time, audioPath, aiId, prologues and background), through which Realm code reads and writes
 * them.
 */
package io.realm;

public interface com_im_vt_db_AiAlarmRealmRealmProxyInterface {
    public boolean realmGet$enable();
    public void realmSet$enable(boolean value);
    public int realmGet$repeatMode();
    public void realmSet$repeatMode(int value);
    public long realmGet$time();
    public void realmSet$time(long value);
    public String realmGet$audioPath();
    public void realmSet$audioPath(String value);
    public String realmGet$aiId();
    public void realmSet$aiId(String value);
    public String realmGet$prologues();
    public void realmSet$prologues(String value);
    public String realmGet$background();
    public void realmSet$background(String value);
}
