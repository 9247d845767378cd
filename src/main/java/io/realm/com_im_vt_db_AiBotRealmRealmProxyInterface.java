/*
 * Declares getter and setter pairs for the eleven fields of an AI bot record, including its int
 * aiBotId, name, images, conversation link and background.
 */
package io.realm;

public interface com_im_vt_db_AiBotRealmRealmProxyInterface {
    public int realmGet$aiBotId();
    public void realmSet$aiBotId(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$image();
    public void realmSet$image(String value);
    public int realmGet$gender();
    public void realmSet$gender(int value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$conversationId();
    public void realmSet$conversationId(String value);
    /**
     * The background is held twice, as an int backgroundId and a String backgroundUrl, and nothing
     * in the interface ties them together, so a caller that changes one must set the other itself
     * if both are to agree.
     */
    public int realmGet$backgroundId();
    public void realmSet$backgroundId(int value);
    public String realmGet$backgroundUrl();
    public void realmSet$backgroundUrl(String value);
    public String realmGet$characters();
    public void realmSet$characters(String value);
    public int realmGet$aiType();
    public void realmSet$aiType(int value);
    public String realmGet$hobbies();
    public void realmSet$hobbies(String value);
}
