// Stands in for the app's contact server paths (which can't be had here).
package stubserver;

import com.vt.common.proto.Common;
import com.vt.common.proto.Contact;
import com.vt.common.proto.QrCodeOuterClass;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Friends, friend requests (push 2003/10201 to the asked user), remarks, blacklist, contact
 * limits, search and QR codes (content kept under a key carried in the code's URL). Contact status numbers as the app reads them: 1 friend, 2 stranger,
 * 3 blacklisted; request status 1 applying, 2 agreed, 3 refused.
 */
final class Contacts {

    static final int FRIEND = 1;
    static final int STRANGER = 2;
    static final int BLACK = 3;
    static final int APPLYING = 1;
    static final int AGREED = 2;
    static final int REFUSED = 3;

    private final Store store;
    private final LongLink link;
    private final Chat chat;
    private final Map<String, QrCodeOuterClass.QrCode> qrCodes = new HashMap<>();

    Contacts(Gateway g, Store store, LongLink link, Chat chat) {
        this.store = store;
        this.link = link;
        this.chat = chat;
        g.on("/qrcode/create", QrCodeOuterClass.CreateQrCodeReq.parser(), (c, r) -> QrCodeOuterClass.CreateQrCodeRsp.newBuilder()
                .setUrl(qr(c, r.getType(), r.getContent())).build());
        g.on("/qrcode/get", QrCodeOuterClass.GetQrCodeReq.parser(), (c, r) -> {
            QrCodeOuterClass.QrCode q = qrCodes.get(r.getKey());
            if (q == null) {
                throw new Gateway.Fail(Common.Code.QRCODE_EXPIRE_VALUE, "QR code invalid or reset");
            }
            return QrCodeOuterClass.GetQrCodeRsp.newBuilder().setQrCode(q).build();
        });
        g.on("/qrcode/reset", QrCodeOuterClass.ResetQrCodeReq.parser(), (c, r) -> {
            QrCodeOuterClass.QrCode q = qrCodes.remove(r.getKey());
            if (q == null) {
                throw new Gateway.Fail(Common.Code.QRCODE_RESET_FAIL_VALUE, "no such QR code");
            }
            return QrCodeOuterClass.ResetQrCodeRsp.newBuilder().setUrl(qr(c, q.getType(), q.getContent())).build();
        });
        g.on("/contact/contactList", Contact.ContactListReq.parser(), (c, r) -> list(store, c.me(), r.getLastUpdateTimestamp()));
        g.on("/contact/apply", Contact.ContactApplyReq.parser(), (c, r) -> {
            apply(c.me(), store.user(r.getIdentifier()));
            return null;
        });
        g.on("/contact/contactApplyList", Contact.ContactApplyListReq.parser(), (c, r) -> {
            Contact.ContactApplyListRsp.Builder b = Contact.ContactApplyListRsp.newBuilder();
            for (Store.Apply a : store.applies.values()) {
                if (a.to.equals(c.me().id) && a.updated > r.getLastUpdateTimestamp() && store.users.containsKey(a.from)) {
                    b.addList(applyInfo(a));
                }
            }
            return b.build();
        });
        g.on("/contact/contactApplyOperate", Contact.ContactApplyOperateReq.parser(), (c, r) -> {
            Store.Apply a = store.applies.get(r.getContactApplyId());
            if (a == null || !a.to.equals(c.me().id)) {
                throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such friend request");
            }
            a.updated = store.now();
            if (r.getType() == Contact.ContactApplyOperateType.AGREE) {
                a.status = AGREED;
                befriend(store.user(a.from), c.me());
            } else {
                a.status = REFUSED;
            }
            link.notify(a.from, 10201, applyInfo(a));
            return Contact.ContactApplyOperateRsp.getDefaultInstance();
        });
        g.on("/contact/delete", Contact.ContactDeleteReq.parser(), (c, r) -> {
            Store.Acct me = c.me();
            Store.Acct other = store.user(r.getIdentifier());
            unfriend(me, other);
            unfriend(other, me);
            Store.Conv conv = store.privateConv(me.id, other.id);
            if (conv != null) {
                chat.notice(conv, me, 10206, Chat.json("conversationId", conv.id, "deletedInfo", Chat.operator(other, null),
                        "operatorInfo", Chat.operator(me, null), "isColleague", false));
            }
            return Contact.ContactDeleteRsp.getDefaultInstance();
        });
        g.on("/contact/setRemark", Contact.SetRemarkReq.parser(), (c, r) -> {
            Store.Friend f = c.me().friends.get(r.getIdentifier());
            if (f == null || f.deleted) {
                throw new Gateway.Fail(Common.Code.CONTACT_NOT_EXIST_VALUE, "not a contact");
            }
            f.remark = r.getRemark();
            f.updated = store.now();
            return Contact.SetRemarkRsp.getDefaultInstance();
        });
        g.on("/contact/getDetail", Contact.GetDetailReq.parser(), (c, r) -> detail(c.me(), store.user(r.getIdentifier())));
        g.on("/contact/search", Contact.SearchContactReq.parser(), (c, r) -> {
            String k = r.getKeyword().trim();
            for (Store.Acct a : store.users.values()) {
                if (!a.deleted && !k.isEmpty() && (k.equals(a.phone) || k.equals(a.info.getVtId()) || k.equals(a.id)
                        || k.equals(a.countryCode + a.phone))) {
                    return Contact.SearchContactRsp.newBuilder().setIdentifier(a.id).setVtId(a.info.getVtId())
                            .setFirstName(a.info.getFirstName()).setLastName(a.name()).setAvatar(a.info.getAvatar())
                            .setStatusValue(status(c.me(), a)).build();
                }
            }
            throw new Gateway.Fail(Common.Code.CONTACT_NOT_EXIST_VALUE, "no user found for " + k);
        });
        g.on("/contact/addToBlackList", Contact.AddToBlackListReq.parser(), (c, r) -> {
            block(c.me(), store.user(r.getIdentifier()), r.getSetBlack());
            return Contact.AddToBlackListRsp.getDefaultInstance();
        });
        g.on("/contact/blacklist", Contact.BlacklistReq.parser(), (c, r) -> {
            Contact.BlacklistRsp.Builder b = Contact.BlacklistRsp.newBuilder();
            long max = r.getLastUpdateTimestamp();
            for (String id : c.me().black.keySet()) {
                Store.Acct a = store.users.get(id);
                if (a != null) {
                    b.addList(contactInfo(store, c.me(), a));
                    max = Math.max(max, c.me().black.get(id));
                }
            }
            return b.setLastUpdateTimestamp(max).build();
        });
        g.on("/contact/setContactLimit", Contact.SetContactLimitReq.parser(), (c, r) -> {
            if (r.getLimitType() == Contact.ContactLimit.BLACKLIST) {
                block(c.me(), store.user(r.getContactIdentifier()), r.getResult());
                return Contact.SetContactLimitRsp.getDefaultInstance();
            }
            Set<String> set = c.me().limits.computeIfAbsent(r.getLimitType().name(), k -> new java.util.LinkedHashSet<>());
            if (r.getResult()) {
                set.add(r.getContactIdentifier());
            } else {
                set.remove(r.getContactIdentifier());
            }
            return Contact.SetContactLimitRsp.getDefaultInstance();
        });
        g.on("/contact/getContactLimitList", Contact.GetContactLimitListReq.parser(), (c, r) -> {
            Contact.GetContactLimitListRsp.Builder b = Contact.GetContactLimitListRsp.newBuilder();
            for (String id : r.getLimitType() == Contact.ContactLimit.BLACKLIST ? c.me().black.keySet()
                    : c.me().limits.getOrDefault(r.getLimitType().name(), Collections.emptySet())) {
                Store.Acct a = store.users.get(id);
                if (a != null) {
                    b.addContactInfoList(contactInfo(store, c.me(), a));
                }
            }
            return b.build();
        });
        g.on("/contact/getPhoneContact", Contact.PhoneContactReq.parser(), (c, r) -> {
            Contact.PhoneContactRsp.Builder b = Contact.PhoneContactRsp.newBuilder();
            for (String phone : r.getPhoneList()) {
                String digits = phone.replaceAll("[^0-9]", "");
                for (Store.Acct a : store.users.values()) {
                    if (!a.deleted && !a.phone.isEmpty() && (digits.equals(a.phone) || digits.equals(a.countryCode + a.phone))) {
                        b.addContact(Contact.PhoneContact.newBuilder().setPhone(phone)
                                .setContactInfo(contactInfo(store, c.me(), a)).setStatusValue(status(c.me(), a)));
                    }
                }
            }
            return b.build();
        });
    }

    /** The one block list, that both the blacklist path and the BLACKLIST contact limit set. */
    private void block(Store.Acct me, Store.Acct other, boolean set) {
        if (set) {
            me.black.put(other.id, store.now());
        } else {
            me.black.remove(other.id);
        }
        Store.Friend f = me.friends.get(other.id);
        if (f != null) {
            f.updated = store.now();
        }
    }

    /** A QR code: its content is kept under a new key; the URL carries the key (valid 30 days). */
    private String qr(Gateway.Call c, int type, String content) {
        String key = store.token().substring(0, 16);
        qrCodes.put(key, QrCodeOuterClass.QrCode.newBuilder().setType(type).setContent(content)
                .setExpireAt(System.currentTimeMillis() + 30L * 24 * 3600 * 1000).build());
        return "http://" + c.headers.getOrDefault("host", "localhost") + "/qr?key=" + key;
    }

    static int status(Store.Acct me, Store.Acct other) {
        if (me.black.containsKey(other.id)) {
            return BLACK;
        }
        Store.Friend f = me.friends.get(other.id);
        return f != null && !f.deleted ? FRIEND : STRANGER;
    }

    static Contact.ContactInfo contactInfo(Store store, Store.Acct me, Store.Acct other) {
        Store.Friend f = me.friends.get(other.id);
        return Contact.ContactInfo.newBuilder().setIdentifier(other.id).setAvatar(other.info.getAvatar())
                .setFirstName(other.info.getFirstName()).setLastName(other.name())
                .setRemark(f == null ? "" : f.remark).setVtId(other.info.getVtId()).setAutograph(other.info.getAutograph())
                .setPendant(other.info.getPendant()).setStatusValue(status(me, other))
                .setLastUpdateTimestamp(f == null ? 0 : f.updated)
                .setFollow(me.followsUsers.contains(other.id)).setFollowed(other.followsUsers.contains(me.id))
                .setNotSeeHim(me.limits.getOrDefault("NOT_SEE_HIM", Collections.emptySet()).contains(other.id))
                .setNotHimSee(me.limits.getOrDefault("NOT_HIM_SEE", Collections.emptySet()).contains(other.id))
                .build();
    }

    /** Contacts changed after the given time (deleted friends come as strangers). */
    static Contact.ContactListRsp list(Store store, Store.Acct me, long since) {
        Contact.ContactListRsp.Builder b = Contact.ContactListRsp.newBuilder();
        long max = since;
        for (java.util.Map.Entry<String, Store.Friend> e : me.friends.entrySet()) {
            Store.Acct other = store.users.get(e.getKey());
            if (other != null && e.getValue().updated > since && !(since == 0 && e.getValue().deleted)) {
                b.addList(contactInfo(store, me, other));
                max = Math.max(max, e.getValue().updated);
            }
        }
        return b.setLastUpdateTimestamp(max).build();
    }

    private Contact.ContactApplyInfo applyInfo(Store.Apply a) {
        Store.Acct from = store.users.get(a.from);
        Store.Acct to = store.users.get(a.to);
        return Contact.ContactApplyInfo.newBuilder().setContactApplyId(a.id).setIdentifier(from.id)
                .setVtId(from.info.getVtId()).setAvatar(from.info.getAvatar()).setFirstName(from.info.getFirstName())
                .setLastName(from.name()).setStatusValue(a.status).setLastUpdateTimestamp(a.updated)
                .setNotHimSee(to.limits.getOrDefault("NOT_HIM_SEE", Collections.emptySet()).contains(from.id))
                .setNotSeeHim(to.limits.getOrDefault("NOT_SEE_HIM", Collections.emptySet()).contains(from.id))
                .build();
    }

    /** A friend request; a request crossing one from the other side makes them friends at once. */
    void apply(Store.Acct me, Store.Acct other) {
        if (me == other) {
            throw new Gateway.Fail(Common.Code.CONTACT_ERROR_VALUE, "cannot add yourself");
        }
        if (store.friends(me.id, other.id)) {
            throw new Gateway.Fail(Common.Code.CONTACT_ERROR_VALUE, "already friends");
        }
        if (other.black.containsKey(me.id)) {
            throw new Gateway.Fail(Common.Code.BLACKLIST_MESSAGE_REFUSE_VALUE, "refused");
        }
        for (Store.Apply a : store.applies.values()) {
            if (a.from.equals(other.id) && a.to.equals(me.id) && a.status == APPLYING) {
                a.status = AGREED;
                a.updated = store.now();
                befriend(other, me);
                link.notify(other.id, 10201, applyInfo(a));
                return;
            }
        }
        Store.Apply a = null;
        for (Store.Apply x : store.applies.values()) {
            if (x.from.equals(me.id) && x.to.equals(other.id)) {
                a = x;
            }
        }
        if (a == null) {
            a = new Store.Apply(store.nextId(), me.id, other.id);
            store.applies.put(a.id, a);
        }
        a.status = APPLYING;
        a.updated = store.now();
        link.notify(other.id, 10201, applyInfo(a));
    }

    /** Makes two users friends and opens their private conversation with a "friends now" notice. */
    private void befriend(Store.Acct a, Store.Acct b) {
        long t = store.now();
        for (Store.Acct[] p : new Store.Acct[][]{{a, b}, {b, a}}) {
            Store.Friend f = p[0].friends.computeIfAbsent(p[1].id, k -> new Store.Friend());
            f.deleted = false;
            f.updated = t;
        }
        Store.Conv conv = chat.privateConversation(a, b, false);
        chat.noticeInfo(conv, a, 1);
    }

    private void unfriend(Store.Acct me, Store.Acct other) {
        Store.Friend f = me.friends.get(other.id);
        if (f != null) {
            f.deleted = true;
            f.remark = "";
            f.updated = store.now();
        }
    }

    private Contact.GetDetailRsp detail(Store.Acct me, Store.Acct other) {
        Store.Friend f = me.friends.get(other.id);
        boolean friend = f != null && !f.deleted;
        boolean showPhone = friend && !other.setting.getHidePhoneNumber();
        Store.Conv conv = store.privateConv(me.id, other.id);
        com.vt.common.proto.ConversationCommonData.UserSetting us = conv == null ? null : conv.userSettings.get(me.id);
        return Contact.GetDetailRsp.newBuilder().setIdentifier(other.id).setFirstName(other.info.getFirstName())
                .setLastName(other.name()).setAvatar(other.info.getAvatar()).setRemark(friend ? f.remark : "")
                .setVtId(other.info.getVtId()).setLastOnlineTime(other.lastOnline)
                .setPhone(showPhone ? other.phone : "").setCountryCode(showPhone ? other.countryCode : "")
                .setAutograph(other.info.getAutograph())
                .setBurnAfterRead(us == null ? 0 : us.getBurnAfterRead()).setNoDisturb(us != null && us.getNoDisturb())
                .setFollow(me.followsUsers.contains(other.id)).setFollowed(other.followsUsers.contains(me.id))
                .addAllStatusValue(friend && me.black.containsKey(other.id) ? java.util.Arrays.asList(FRIEND, BLACK)
                        : Collections.singletonList(status(me, other)))
                .build();
    }
}
