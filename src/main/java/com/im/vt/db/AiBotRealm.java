/*
 * Holds one AI bot as a Realm object keyed by the int aiBotId, together with its conversation ID,
 * display fields and profile text. The realmGet$/realmSet$ pairs read and write the public fields
 * on an unmanaged instance, and Realm's proxy subclass supplies stored values for a managed one.
 * The class has no logic beyond this.
 */
package com.im.vt.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_im_vt_db_AiBotRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class AiBotRealm extends RealmObject implements Serializable, com_im_vt_db_AiBotRealmRealmProxyInterface {
    @PrimaryKey
    public int aiBotId;
    public String conversationId;
    public String name;
    public String avatar;
    /**
     * backgroundId and backgroundUrl are stored independently; nothing here keeps them consistent.
     */
    public int backgroundId;
    public String backgroundUrl;
    public int gender;
    public String image;
    /**
     * aiType, like gender, is a raw int with no range check here.
     */
    public int aiType;
    /**
     * hobbies and characters are single String columns; any list structure inside them is handled
     * outside this class.
     */
    public String hobbies;
    public String characters;

    /**
     * No-argument constructor for Realm; for a proxy instance it injects the Realm context first.
     */
    public AiBotRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public int realmGet$aiBotId() {
        return aiBotId;
    }

    @Override
    public void realmSet$aiBotId(int aiBotId) {
        this.aiBotId = aiBotId;
    }

    @Override
    public String realmGet$conversationId() {
        return conversationId;
    }

    @Override
    public void realmSet$conversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int realmGet$backgroundId() {
        return backgroundId;
    }

    @Override
    public void realmSet$backgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }

    @Override
    public String realmGet$backgroundUrl() {
        return backgroundUrl;
    }

    @Override
    public void realmSet$backgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    @Override
    public int realmGet$gender() {
        return gender;
    }

    @Override
    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public int realmGet$aiType() {
        return aiType;
    }

    @Override
    public void realmSet$aiType(int aiType) {
        this.aiType = aiType;
    }

    @Override
    public String realmGet$hobbies() {
        return hobbies;
    }

    @Override
    public void realmSet$hobbies(String hobbies) {
        this.hobbies = hobbies;
    }

    @Override
    public String realmGet$characters() {
        return characters;
    }

    @Override
    public void realmSet$characters(String characters) {
        this.characters = characters;
    }
}
