// Stands in for the app's AI-character servers (which can't be had here); AI replies are a plain stand-in.
package stubserver;

import com.vt.common.proto.AiBodyOuterClass;
import com.vt.common.proto.AiBotOuterClass;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Cmd;
import com.vt.common.proto.Common;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.NotifyCommonData;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AI characters: the public feed (paged by the last id seen), details, following, the user's own
 * characters, AI conversations and wake-up alarms. The AI model can't be had, so a reply is a
 * plain stand-in built from the request: the character answers by name and echoes the user's
 * text. Messages of AI chats are AES-encrypted with the conversation id as the key, as the app
 * does (AES/CBC/PKCS5, key = the text or its MD5, Base64 of IV + ciphertext).
 */
final class Ai {

    private static final int PAGE = 10;
    private static final int TEXT = 1;

    private final Store store;
    private final Chat chat;
    private final Map<String, NotifyCommonData.WakeUpSetting> wakeUps = new HashMap<>();
    private final Map<String, AiBodyOuterClass.Character> characters = new HashMap<>();
    /** Chat-style templates by id (in saving order), their owners, and the sample dialogues chosen per conversation. */
    private final Map<String, AiBodyOuterClass.SampleMessageTemplate> templates = new java.util.LinkedHashMap<>();
    private final Map<String, String> templateOwners = new HashMap<>();
    private final Map<String, java.util.List<AiBodyOuterClass.SampleMessage>> samples = new HashMap<>();

    Ai(Gateway g, Store store, Chat chat) {
        this.store = store;
        this.chat = chat;
        chat.ai = this;
        g.open("/ai/getPublicAiBodies", AiBodyOuterClass.GetPublicAiBodiesReq.parser(), (c, r) -> {
            AiBodyOuterClass.GetPublicAiBodiesRsp.Builder b = AiBodyOuterClass.GetPublicAiBodiesRsp.newBuilder();
            boolean after = r.getId().isEmpty();
            for (Store.AiChar a : store.ai.values()) {
                if (after && a.isPublic && b.getAiBodyDetailsCount() < PAGE) {
                    b.addAiBodyDetails(detail(a, c.user));
                }
                after |= a.id.equals(r.getId());
            }
            return b.build();
        });
        g.on("/ai/getBotDetail", AiBodyOuterClass.GetBotDetailReq.parser(), (c, r) ->
                AiBodyOuterClass.GetBotDetailRsp.newBuilder().setAiBodyDetail(detail(ai(r.getBotId()), c.me())).build());
        g.on("/ai/followBot", AiBodyOuterClass.FollowBotReq.parser(), (c, r) -> {
            Store.AiChar a = ai(r.getBotId());
            if (r.getFollow()) {
                a.followers.add(c.me().id);
                c.me().followedAi.add(a.id);
            } else {
                a.followers.remove(c.me().id);
                c.me().followedAi.remove(a.id);
            }
            return AiBodyOuterClass.FollowBotRsp.getDefaultInstance();
        });
        g.on("/ai/getFollowBot", AiBodyOuterClass.GetFollowBotReq.parser(), (c, r) -> {
            AiBodyOuterClass.GetFollowBotRsp.Builder b = AiBodyOuterClass.GetFollowBotRsp.newBuilder();
            for (String id : c.me().followedAi) {
                b.addAiBodyDetail(detail(ai(id), c.me()));
            }
            return b.build();
        });
        g.on("/ai/getMyAiBodies", AiBodyOuterClass.GetMyAiBodiesReq.parser(), (c, r) -> {
            AiBodyOuterClass.GetMyAiBodiesRsp.Builder b = AiBodyOuterClass.GetMyAiBodiesRsp.newBuilder().setMaxCreateAiBodyCount(5);
            for (Store.AiChar a : store.ai.values()) {
                if (a.creator.equals(c.me().id)) {
                    b.addAiBodyDetail(detail(a, c.me()));
                }
            }
            return b.build();
        });
        g.on("/ai/getAiBodies", AiBodyOuterClass.GetAiBodiesReq.parser(), (c, r) -> {
            AiBodyOuterClass.GetAiBodiesRsp.Builder b = AiBodyOuterClass.GetAiBodiesRsp.newBuilder();
            for (Store.AiChar a : store.ai.values()) {
                if (a.creator.equals(r.getIdentifier()) && (a.isPublic || a.creator.equals(c.me().id))) {
                    b.addAiBodyDetail(detail(a, c.me()));
                }
            }
            return b.build();
        });
        g.on("/ai/getAiCreatorInfo", AiBodyOuterClass.GetAiCreatorInfoReq.parser(), (c, r) -> {
            Store.Acct u = store.user(r.getIdentifier());
            return AiBodyOuterClass.GetAiCreatorInfoRsp.newBuilder().setNickname(u.name()).setBmId(u.info.getVtId())
                    .setAvatar(u.info.getAvatar()).setContact(store.friends(c.me().id, u.id)).build();
        });
        g.on("/ai/searchBot", AiBodyOuterClass.SearchBotReq.parser(), (c, r) -> {
            AiBodyOuterClass.SearchBotRsp.Builder b = AiBodyOuterClass.SearchBotRsp.newBuilder();
            String k = r.getKeyword().toLowerCase();
            boolean after = r.getBotId().isEmpty();
            for (Store.AiChar a : store.ai.values()) {
                boolean hit = a.isPublic && (a.name.toLowerCase().contains(k) || a.intro.toLowerCase().contains(k));
                if (after && hit && b.getAiBodyDetailCount() < PAGE) {
                    b.addAiBodyDetail(detail(a, c.me()));
                }
                after |= a.id.equals(r.getBotId());
            }
            return b.build();
        });
        g.on("/ai/createConversation", AiBodyOuterClass.CreateConversationReq.parser(), (c, r) -> {
            Store.AiChar a = ai(r.getBotId());
            Store.Conv conv = conversation(c.me(), a);
            return AiBodyOuterClass.CreateConversationRsp.newBuilder().setConversationId(conv.id)
                    .setConversation(botConversation(conv)).build();
        });
        g.on("/ai/getConversationDetail", AiBodyOuterClass.GetConversationDetailReq.parser(), (c, r) ->
                AiBodyOuterClass.GetConversationDetailRsp.newBuilder()
                        .setConversationDetail(botConversation(chat.member(c.me(), r.getConversationId()))).build());
        g.on("/ai/setCharacter", AiBodyOuterClass.SetCharacterReq.parser(), (c, r) -> {
            Store.Conv conv = chat.member(c.me(), r.getConversationId());
            characters.put(conv.id, r.getCharacter());
            return AiBodyOuterClass.SetCharacterRsp.getDefaultInstance();
        });
        g.on("/ai/resetConversation", AiBodyOuterClass.ResetConversationReq.parser(), (c, r) -> {
            Store.Conv conv = chat.member(c.me(), r.getConversationId());
            conv.msgs.clear();
            characters.remove(conv.id);
            return AiBodyOuterClass.ResetConversationRsp.getDefaultInstance();
        });
        g.on("/ai/checkTimeForGreeting", AiBodyOuterClass.CheckTimeForGreetingReq.parser(), (c, r) -> {
            Store.Conv conv = chat.member(c.me(), r.getConversationId());
            Store.AiChar a = ai(conv.aiId);
            if (conv.msgs.isEmpty() && !a.prologue.isEmpty()) {
                say(conv, c.me(), a, a.prologue);
            }
            return AiBodyOuterClass.CheckTimeForGreetingRsp.getDefaultInstance();
        });
        g.on("/ai/getChatTip", AiBodyOuterClass.GetChatTipReq.parser(), (c, r) -> {
            String topic = r.getMessage().isEmpty() ? "your day" : "\"" + clip(r.getMessage(), 30) + "\"";
            return AiBodyOuterClass.GetChatTipRsp.newBuilder().addTips("Tell me more about " + topic + ".")
                    .addTips("Why does " + topic + " matter to you?").addTips("What should we talk about next?").build();
        });
        g.on("/ai/listNotices", AiBodyOuterClass.ListNoticesReq.parser(), (c, r) -> AiBodyOuterClass.ListNoticesRsp.getDefaultInstance());
        g.on("/ai/setWakeUp", AiBodyOuterClass.SetWakeUpReq.parser(), (c, r) -> {
            ai(r.getWakeUp().getBotId());
            wakeUps.put(c.me().id + "/" + r.getWakeUp().getBotId(), r.getWakeUp());
            return AiBodyOuterClass.SetWakeUpRsp.newBuilder().setWakeUp(r.getWakeUp()).build();
        });
        g.on("/ai/getWakeUp", AiBodyOuterClass.GetWakeUpReq.parser(), (c, r) -> {
            NotifyCommonData.WakeUpSetting w = wakeUps.get(c.me().id + "/" + r.getBotId());
            AiBodyOuterClass.GetWakeUpRsp.Builder b = AiBodyOuterClass.GetWakeUpRsp.newBuilder();
            return w == null ? b.build() : b.setWakeUp(w).build();
        });
        g.on("/ai/getAllWakeUp", AiBodyOuterClass.GetAllWakeUpReq.parser(), (c, r) -> {
            AiBodyOuterClass.GetAllWakeUpRsp.Builder b = AiBodyOuterClass.GetAllWakeUpRsp.newBuilder();
            for (Map.Entry<String, NotifyCommonData.WakeUpSetting> e : wakeUps.entrySet()) {
                if (e.getKey().startsWith(c.me().id + "/")) {
                    b.addWakeUps(e.getValue());
                }
            }
            return b.build();
        });
        g.on("/ai/createAiBody", AiBodyOuterClass.CreateAiBodyReq.parser(), (c, r) -> {
            Store.AiChar a = new Store.AiChar(store.newId("ai"), r.getAiBody().getName());
            a.creator = c.me().id;
            a.created = store.now();
            edit(a, r.getAiBody());
            store.ai.put(a.id, a);
            return AiBodyOuterClass.CreateAiBodyRsp.newBuilder().setCodeValue(Common.Code.SUCCESS_VALUE).setBotId(a.id).build();
        });
        g.on("/ai/updateAiBody", AiBodyOuterClass.UpdateAiBodyReq.parser(), (c, r) -> {
            Store.AiChar a = ai(r.getAiBody().getId());
            if (!a.creator.equals(c.me().id)) {
                throw new Gateway.Fail(Common.Code.NO_AUTH_VALUE, "not your AI character");
            }
            edit(a, r.getAiBody());
            return AiBodyOuterClass.UpdateAiBodyRsp.newBuilder().setCodeValue(Common.Code.SUCCESS_VALUE).build();
        });
        g.on("/ai/saveSampleMessageTemplate", AiBodyOuterClass.SaveSampleMessageTemplateReq.parser(), (c, r) -> {
            AiBodyOuterClass.SampleMessageTemplate t = r.getSampleMessageTemplate();
            String id = t.getTemplateId();
            if (id.isEmpty()) {
                id = store.newId("tpl");
            } else if (!c.me().id.equals(templateOwners.get(id))) {
                throw new Gateway.Fail(Common.Code.NO_AUTH_VALUE, "not your template");
            }
            long uses = templates.containsKey(id) ? templates.get(id).getNumOfUses() : 0;
            templates.put(id, t.toBuilder().setTemplateId(id).setNumOfUses(uses).build());
            templateOwners.put(id, c.me().id);
            return AiBodyOuterClass.SaveSampleMessageTemplateRsp.getDefaultInstance();
        });
        g.on("/ai/listMySampleMessageTemplate", AiBodyOuterClass.ListMySampleMessageTemplateReq.parser(), (c, r) -> {
            AiBodyOuterClass.ListMySampleMessageTemplateRsp.Builder b = AiBodyOuterClass.ListMySampleMessageTemplateRsp.newBuilder();
            for (AiBodyOuterClass.SampleMessageTemplate t : templates.values()) {
                if (c.me().id.equals(templateOwners.get(t.getTemplateId()))) {
                    b.addSampleMessageTemplates(t);
                }
            }
            return b.build();
        });
        g.on("/ai/listSampleMessageTemplate", AiBodyOuterClass.ListSampleMessageTemplateReq.parser(), (c, r) -> {
            AiBodyOuterClass.ListSampleMessageTemplateRsp.Builder b = AiBodyOuterClass.ListSampleMessageTemplateRsp.newBuilder();
            boolean after = r.getLastId().isEmpty();
            for (AiBodyOuterClass.SampleMessageTemplate t : templates.values()) {
                if (after && t.getPublic()) {
                    if (b.getSampleMessageTemplatesCount() == PAGE) {
                        return b.setHasRemain(true).build();
                    }
                    b.addSampleMessageTemplates(t).setLastId(t.getTemplateId());
                }
                after |= t.getTemplateId().equals(r.getLastId());
            }
            return b.build();
        });
        g.on("/ai/listSampleMessageTemplateTags", AiBodyOuterClass.ListSampleMessageTemplateTagsReq.parser(), (c, r) ->
                AiBodyOuterClass.ListSampleMessageTemplateTagsRsp.getDefaultInstance());
        g.on("/ai/deleteSampleMessageTemplate", AiBodyOuterClass.DeleteSampleMessageTemplateReq.parser(), (c, r) -> {
            if (!c.me().id.equals(templateOwners.get(r.getTemplateId()))) {
                throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such template of yours");
            }
            templates.remove(r.getTemplateId());
            templateOwners.remove(r.getTemplateId());
            return AiBodyOuterClass.DeleteSampleMessageTemplateRsp.getDefaultInstance();
        });
        g.on("/ai/useSampleMessageTemplate", AiBodyOuterClass.UseSampleMessageTemplateReq.parser(), (c, r) -> {
            AiBodyOuterClass.SampleMessageTemplate t = templates.get(r.getTemplateId());
            if (t == null) {
                throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such template");
            }
            templates.put(t.getTemplateId(), t.toBuilder().setNumOfUses(t.getNumOfUses() + 1).build());
            return AiBodyOuterClass.UseSampleMessageTemplateRsp.getDefaultInstance();
        });
        g.on("/ai/updateConversationSampleMessage", AiBodyOuterClass.UpdateConversationSampleMessageReq.parser(), (c, r) -> {
            samples.put(chat.member(c.me(), r.getConversationId()).id, new java.util.ArrayList<>(r.getSampleMessagesList()));
            return AiBodyOuterClass.UpdateConversationSampleMessageRsp.getDefaultInstance();
        });
        g.on("/ai/resetSampleMessage", AiBodyOuterClass.ResetSampleMessageReq.parser(), (c, r) -> {
            samples.remove(chat.member(c.me(), r.getConversationId()).id);
            return AiBodyOuterClass.ResetSampleMessageRsp.getDefaultInstance();
        });
        g.on("/aiBot/stopStream", AiBotOuterClass.StopStreamRequest.parser(), (c, r) -> AiBotOuterClass.StopStreamReply.getDefaultInstance());
        g.cmd(Cmd.Id.ROBOT_CHAT_MESSAGE_ACK.getNumber(), AiBotOuterClass.AiMessageAckReq.parser(), (c, r) -> null);
        g.cmd(Cmd.Id.ROBOT_STREAM_AI_VOICE_ACK.getNumber(), AiBotOuterClass.AiMessageAckReq.parser(), (c, r) -> null);
        g.cmd(Cmd.Id.AI_CALL_VOICE_ACK.getNumber(), AiBodyOuterClass.AiCallVoiceAckReq.parser(), (c, r) -> null);
    }

    private Store.AiChar ai(String id) {
        Store.AiChar a = store.ai.get(id);
        if (a == null) {
            throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such AI character: " + id);
        }
        return a;
    }

    private void edit(Store.AiChar a, AiBodyOuterClass.AiBody b) {
        if (!b.getName().isEmpty()) {
            a.name = b.getName();
        }
        a.avatar = b.getAvatar();
        a.background = b.getBackground();
        a.intro = b.getIntro();
        a.gender = b.getGenderValue();
        a.isPublic = b.getPublic();
        if (b.getProloguesCount() > 0) {
            a.prologue = b.getPrologues(0).getWords();
        }
        a.images.clear();
        a.images.addAll(b.getImagesList());
    }

    private AiBodyOuterClass.AiBodyDetail detail(Store.AiChar a, Store.Acct viewer) {
        Store.Acct creator = store.users.get(a.creator);
        AiBodyOuterClass.AiBody.Builder b = AiBodyOuterClass.AiBody.newBuilder().setId(a.id).setName(a.name)
                .setAvatar(a.avatar).setBackground(a.background).setIntro(a.intro).setGenderValue(a.gender)
                .setPublic(a.isPublic).setCreatedAt(a.created).setFollowNumber(a.followers.size())
                .setConnectorNumber(a.connectors.size()).setIdentifier(a.creator).setStatus(a.status)
                .addAllImages(a.images);
        if (creator != null) {
            b.setCreatorName(creator.name()).setCreatorAvatar(creator.info.getAvatar()).setCreatorBmId(creator.info.getVtId());
        }
        if (!a.prologue.isEmpty()) {
            b.addPrologues(AiBodyOuterClass.AiBody.Prologue.newBuilder().setWords(a.prologue));
        }
        return AiBodyOuterClass.AiBodyDetail.newBuilder().setAiBody(b)
                .setFollowed(viewer != null && a.followers.contains(viewer.id)).build();
    }

    /** The user's conversation with a character, made on first use. */
    private Store.Conv conversation(Store.Acct me, Store.AiChar a) {
        for (Store.Conv c : store.convsOf(me.id)) {
            if (c.type == ConversationCommonData.ChatType.CHAT_TYPE_ROBOT && c.aiId.equals(a.id)) {
                return c;
            }
        }
        Store.Conv c = new Store.Conv(store.newId("r"));
        c.type = ConversationCommonData.ChatType.CHAT_TYPE_ROBOT;
        c.aiId = a.id;
        c.name = a.name;
        c.avatar = a.avatar;
        c.members.put(me.id, new Store.Member(me.id, store.now()));
        c.updated = store.now();
        store.convs.put(c.id, c);
        a.connectors.add(me.id);
        me.talkedAi.add(a.id);
        return c;
    }

    private AiBodyOuterClass.BotConversation botConversation(Store.Conv conv) {
        Store.AiChar a = ai(conv.aiId);
        AiBodyOuterClass.BotConversation.Builder b = AiBodyOuterClass.BotConversation.newBuilder();
        AiBodyOuterClass.Character ch = characters.get(conv.id);
        if (ch != null) {
            b.setCharacter(ch);
        }
        java.util.List<AiBodyOuterClass.SampleMessage> chosen = samples.get(conv.id);
        if (chosen != null) {
            return b.addAllSampleMessages(chosen).setConversationId(conv.id).build();
        }
        if (!a.prologue.isEmpty()) {
            b.addSampleMessages(AiBodyOuterClass.SampleMessage.newBuilder()
                    .setSenderType(AiBodyOuterClass.SampleMessage.SenderType.BOT).setContent(a.prologue));
        }
        return b.setConversationId(conv.id).setSampleDefault(true).build();
    }

    /** The stand-in reply to a user's message: the character's name and an echo of the text. */
    void reply(Store.Conv conv, Store.Acct me, Store.Msg m, boolean voice) {
        Store.AiChar a = store.ai.get(conv.aiId);
        if (a == null) {
            return;
        }
        String text = text(conv, m.contents.get(0));
        AiBodyOuterClass.Character ch = characters.get(conv.id);
        String you = ch != null && !ch.getName().isEmpty() ? ch.getName() : me.name();
        String reply = text.isEmpty()
                ? a.name + ": I got your message, " + you + "."
                : a.name + ": You said \"" + clip(text, 200) + "\", " + you + ".";
        say(conv, me, a, reply);
    }

    private void say(Store.Conv conv, Store.Acct me, Store.AiChar a, String text) {
        String body = Chat.json("originText", text);
        ChatMessage.Content content = ChatMessage.Content.newBuilder().setTypeValue(TEXT)
                .setMessage(encrypt(body, conv.id)).setStreamEnd(true)
                .setReceiver(ChatMessage.Identifier.newBuilder().setIdentifier(me.id)).build();
        Store.Msg reply = chat.add(conv, a.id, 0, Collections.singletonList(content));
        chat.deliver(conv, reply);
    }

    /** The text a user typed (the TextMessage JSON's originText), or "" when it can't be read. */
    private static String text(Store.Conv conv, ChatMessage.Content content) {
        try {
            String plain = decrypt(content.getMessage(), conv.id);
            com.google.gson.JsonElement e = com.google.gson.JsonParser.parseString(plain);
            if (e.isJsonObject() && e.getAsJsonObject().has("originText")) {
                return e.getAsJsonObject().get("originText").getAsString();
            }
            return plain;
        } catch (Exception e) {
            return "";
        }
    }

    private static String clip(String s, int n) {
        return s.length() <= n ? s : s.substring(0, n) + "…";
    }

    private static SecretKeySpec key(String key) throws Exception {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        if (raw.length != 16 && raw.length != 24 && raw.length != 32) {
            raw = MessageDigest.getInstance("MD5").digest(raw);
        }
        return new SecretKeySpec(raw, "AES");
    }

    static String encrypt(String text, String keyText) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(keyText), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[16 + body.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(body, 0, out, 16, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String text, String keyText) throws Exception {
        byte[] in = Base64.getDecoder().decode(text);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(keyText), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
