/*
 * Carries a contact card in a chat message: identifier, card type, avatar, and first and last
 * name. The factory builds one from a ContactEntity.
 */
package com.im.vt.ui.chat.attachment;

import com.im.vt.model.entity.ContactEntity;

public class CardAttachment extends MsgAttachment {

    String identifier;

    int cardType;

    String avatar;

    String firstName;
    String lastName;

    public static CardAttachment getCardContentForContactEntity(ContactEntity contactEntity) {
        CardAttachment cardAttachment = new CardAttachment();
        cardAttachment.setAvatar(contactEntity.getAvatar());
        // This factory always sets the type to 1. Cards with any other type must be given it
        // through setCardType.
        cardAttachment.setCardType(1);
        // The identifier, avatar and names are copied by reference from the entity, with no null
        // check on the entity itself.
        cardAttachment.setIdentifier(contactEntity.getIdentifier());
        cardAttachment.setFirstName(contactEntity.getFirstName());
        cardAttachment.setLastName(contactEntity.getLastName());
        return cardAttachment;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCardType() {
        return cardType;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLastName() {
        return lastName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
