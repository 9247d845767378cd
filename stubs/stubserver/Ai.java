// Stands in for the app's AI-character servers (which can't be had here); AI replies are a plain stand-in.
package stubserver;

import com.vt.common.proto.AiBodyOuterClass;
import com.vt.common.proto.AiBotOuterClass;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Cmd;
import com.vt.common.proto.Common;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.Notify;
import com.vt.common.proto.NotifyCommonData;
import com.vt.common.proto.Push;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AI characters: the public feed (paged by the last id seen), details, following, the user's own
 * characters, AI conversations and wake-up alarms. The AI model can't be had, so a reply is a
 * plain stand-in built from the request: the character answers by name and echoes the user's
 * text (in the language set for the conversation). Messages of AI chats are AES-encrypted with the
 * conversation id as the key, as the app does (AES/CBC/PKCS5, key = the text or its MD5, Base64 of
 * IV + ciphertext). A character with a voice speaks: replies asked for as voice are streamed (push
 * 2003/11003, 11002), it wakes the user up and reads bedtime stories (its flag says so), reads
 * messages aloud and takes phone calls (voice 2003/11008, the end as notice 23000), each a tone made
 * by {@link AiMedia}. Each user has {@link #CALL_MS} of calls and {@link #REPLIES} replies a day.
 * Creating or changing a character is reviewed (it needs a character text) and the result kept as
 * the creator's notice.
 */
final class Ai {

    private static final int PAGE = 10;
    /** The tags public chat styles are listed under: newest first, or most used first. */
    private static final String NEWEST = "Newest";
    private static final String POPULAR = "Popular";
    private static final int TEXT = 1;
    static final long CALL_MS = 10 * 60_000L;
    static final int REPLIES = 200;
    private static final long DAY_MS = 24 * 3600_000L;
    private static final String[][] STORIES = {{"Fairy tales", "The moon's lost shoe"}, {"Fairy tales", "A fox who counted stars"},
            {"Nature", "Rain on the old forest"}, {"Nature", "Waves at the lighthouse"}};

    private final Store store;
    private final Chat chat;
    private final LongLink link;
    private final AiMedia media;
    AiBot bots;
    private final Timer timer = new Timer("stub-ai-calls", true);
    /** Per conversation: the reply language; per AI: its wake-up voice and bedtime stories. */
    private final Map<String, String> languages = new HashMap<>();
    private final Map<String, String> wakeVoices = new HashMap<>();
    private final Map<String, List<AiBodyOuterClass.VoiceStory>> stories = new HashMap<>();
    /** Per user: notices (newest last), the day and what was used of it (call ms, replies). */
    private final Map<String, List<NotifyCommonData.Notice>> notices = new HashMap<>();
    private final Map<String, long[]> used = new HashMap<>();
    /** Calls going on: conversation to its start time. */
    private final Map<String, Long> calls = new HashMap<>();
    private final Map<String, NotifyCommonData.WakeUpSetting> wakeUps = new HashMap<>();
    private final Map<String, AiBodyOuterClass.Character> characters = new HashMap<>();
    /** Chat-style templates by id (in saving order), their owners, and the sample dialogues chosen per conversation. */
    private final Map<String, AiBodyOuterClass.SampleMessageTemplate> templates = new java.util.LinkedHashMap<>();
    private final Map<String, String> templateOwners = new HashMap<>();
    private final Map<String, java.util.List<AiBodyOuterClass.SampleMessage>> samples = new HashMap<>();

    Ai(Gateway g, Store store, Chat chat, LongLink link, AiMedia media) {
        this.store = store;
        this.chat = chat;
        this.link = link;
        this.media = media;
        chat.ai = this;
        new AiStudio(g, store, link, media);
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
        g.on("/ai/listNotices", AiBodyOuterClass.ListNoticesReq.parser(), (c, r) -> {
            // newest first, paged by the creation time of the last one seen
            AiBodyOuterClass.ListNoticesRsp.Builder b = AiBodyOuterClass.ListNoticesRsp.newBuilder();
            List<NotifyCommonData.Notice> mine = notices.getOrDefault(c.me().id, new ArrayList<>());
            for (int i = mine.size() - 1; i >= 0; i--) {
                NotifyCommonData.Notice n = mine.get(i);
                if (n.getCreated() < r.getOffset()) {
                    if (b.getNoticesCount() == PAGE) {
                        return b.setHasRemain(true).build();
                    }
                    b.addNotices(n).setOffset(n.getCreated());
                }
            }
            return b.build();
        });
        g.on("/ai/setWakeUp", AiBodyOuterClass.SetWakeUpReq.parser(), (c, r) -> {
            Store.AiChar a = ai(r.getWakeUp().getBotId());
            if (voice(a).isEmpty() && r.getWakeUp().getEnable()) {
                throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, a.name + " has no voice to wake you with");
            }
            NotifyCommonData.WakeUpSetting w = r.getWakeUp().toBuilder().setBackground(a.background)
                    .setVoiceUrl(voice(a).isEmpty() ? "" : wakeVoice(a)).build();
            wakeUps.put(c.me().id + "/" + r.getWakeUp().getBotId(), w);
            return AiBodyOuterClass.SetWakeUpRsp.newBuilder().setWakeUp(w).build();
        });
        g.on("/ai/getAllVoiceStories", AiBodyOuterClass.GetAllVoiceStoriesReq.parser(), (c, r) -> {
            Store.AiChar a = ai(r.getBotId());
            if (voice(a).isEmpty()) {
                return AiBodyOuterClass.GetAllVoiceStoriesRsp.getDefaultInstance();
            }
            return AiBodyOuterClass.GetAllVoiceStoriesRsp.newBuilder().addAllVoiceStories(stories.computeIfAbsent(a.id, k -> {
                List<AiBodyOuterClass.VoiceStory> list = new ArrayList<>();
                for (String[] st : STORIES) {
                    list.add(AiBodyOuterClass.VoiceStory.newBuilder().setCategoryName(st[0]).setName(st[1]).setImg(media.image(st[1]))
                            .setUrl(media.voice(voice(a), a.name + " reads: " + st[1] + ". Once upon a time, far away...")).build());
                }
                return list;
            })).build();
        });
        g.on("/ai/voiceClone", AiBodyOuterClass.VoiceCloneReq.parser(), (c, r) -> {
            Store.AiChar a = ai(r.getAiBotId());
            if (voice(a).isEmpty() || r.getText().trim().isEmpty()) {
                throw new Gateway.Fail(Common.Code.CLONE_VOICE_FAIL_VALUE, a.name + " has no voice yet");
            }
            return AiBodyOuterClass.VoiceCloneRsp.newBuilder().setVoiceUrl(media.voice(voice(a), r.getText())).build();
        });
        g.on("/aiBot/setAiConversationSetting", AiBotOuterClass.SetAiConversationSettingRequest.parser(), (c, r) -> {
            languages.put(chat.member(c.me(), r.getAiConversation()).id, r.getLanguage());
            return AiBotOuterClass.SetAiConversationSettingReply.getDefaultInstance();
        });
        g.on("/user/newGetLimits", com.vt.common.proto.User.NewGetLimitsReq.parser(), (c, r) -> {
            long[] u = used(c.me());
            return com.vt.common.proto.User.NewGetLimitsRsp.newBuilder().setLimitsUser(NotifyCommonData.LimitsUser.newBuilder()
                    .setAiCallRegain(NotifyCommonData.LimitsUser.AiCallRegain.day).setAiCallRegainMill((int) DAY_MS)
                    .setAiCallRemainDurationMill((int) Math.max(0, CALL_MS - u[1])).setAiCallRegainTimestamp(u[0] + DAY_MS)
                    .setAiReply((int) Math.max(0, REPLIES - u[2])).setVoiceWakeUp(true)).build();
        });
        g.on("/ai/aiCall", AiBodyOuterClass.AiCallReq.parser(), (c, r) -> {
            Store.Conv conv = chat.member(c.me(), r.getConversationId());
            Store.AiChar a = ai(conv.aiId);
            if (r.getOff()) {
                hangUp(conv, c.me());
            } else if (!calls.containsKey(conv.id)) {
                long left = CALL_MS - used(c.me())[1];
                if (left <= 0 || voice(a).isEmpty()) {
                    throw new Gateway.Fail(Common.Code.NO_AUTH_VALUE, left <= 0 ? "no call time left today" : a.name + " has no voice");
                }
                calls.put(conv.id, System.currentTimeMillis());
                speak(conv, c.me(), a, a.prologue.isEmpty() ? "Hello, " + c.me().name() + "!" : a.prologue, false);
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (store) {
                            hangUp(conv, c.me());
                        }
                    }
                }, left);
            }
            return AiBodyOuterClass.AiCallRsp.getDefaultInstance();
        });
        media.http.prefix("/aiChallenge/", (m, p, q, h, b) -> {
            StringBuilder page = new StringBuilder("<html><head><title>AI challenge</title></head><body><h1>AI challenge</h1>"
                    + "<p>Talk an AI into a smile. Today's AIs:</p><ul>");
            for (Store.AiChar a : store.ai.values()) {
                if (a.isPublic) {
                    page.append("<li>").append(a.name.replace("<", "&lt;")).append("</li>");
                }
            }
            return new Object[]{"text/html; charset=utf-8", page.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8)};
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
            review(a, c.me());
            return AiBodyOuterClass.CreateAiBodyRsp.newBuilder().setCodeValue(Common.Code.SUCCESS_VALUE).setBotId(a.id).build();
        });
        g.on("/ai/updateAiBody", AiBodyOuterClass.UpdateAiBodyReq.parser(), (c, r) -> {
            Store.AiChar a = ai(r.getAiBody().getId());
            if (!a.creator.equals(c.me().id)) {
                throw new Gateway.Fail(Common.Code.NO_AUTH_VALUE, "not your AI character");
            }
            edit(a, r.getAiBody());
            review(a, c.me());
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
            List<AiBodyOuterClass.SampleMessageTemplate> all = new ArrayList<>(templates.values());
            Collections.reverse(all);
            if (POPULAR.equals(r.getTag())) {
                all.sort((x, y) -> Long.compare(y.getNumOfUses(), x.getNumOfUses()));
            }
            for (AiBodyOuterClass.SampleMessageTemplate t : all) {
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
                AiBodyOuterClass.ListSampleMessageTemplateTagsRsp.newBuilder().addTags(NEWEST).addTags(POPULAR).build());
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
            a.prologueVoice = b.getPrologues(0).getVoiceUrl();
            a.prologueSeconds = b.getPrologues(0).getVoiceDurationSecond();
        }
        a.images.clear();
        a.images.addAll(b.getImagesList());
        a.voice = b.getVoiceSetting();
        wakeVoices.remove(a.id);
        stories.remove(a.id);
    }

    /** The review of a made or changed character: it needs a character text; the result is the creator's notice. */
    private void review(Store.AiChar a, Store.Acct creator) {
        boolean ok = !a.intro.trim().isEmpty();
        a.status = ok ? 1 : 2;
        NotifyCommonData.Notice.AiBodyAudit.Builder audit = NotifyCommonData.Notice.AiBodyAudit.newBuilder().setBotId(a.id)
                .setStatus(ok ? NotifyCommonData.Notice.AiBodyAudit.Status.APPROVED : NotifyCommonData.Notice.AiBodyAudit.Status.FAILED)
                .setContent(ok ? a.name + " passed the review." : a.name + " needs a character description.");
        notices.computeIfAbsent(creator.id, k -> new ArrayList<>()).add(NotifyCommonData.Notice.newBuilder()
                .setTitle(ok ? "AI approved" : "AI not approved").setCreated(store.now())
                .setNoticeType(NotifyCommonData.Notice.NoticeType.AI_BODY_AUDIT).setAiBodyAudit(audit).build());
    }

    /** The voice a character speaks with ("" when it has none). */
    String voice(Store.AiChar a) {
        return AiStudio.voiceOf(a.voice);
    }

    private String wakeVoice(Store.AiChar a) {
        return wakeVoices.computeIfAbsent(a.id, k -> media.voice(voice(a), "Good morning! It's " + a.name + ". Time to wake up."));
    }

    /** The user's use of today: {day start, call ms, replies}. */
    private long[] used(Store.Acct me) {
        long day = System.currentTimeMillis() / DAY_MS * DAY_MS;
        long[] u = used.computeIfAbsent(me.id, k -> new long[3]);
        if (u[0] != day) {
            u[0] = day;
            u[1] = 0;
            u[2] = 0;
        }
        return u;
    }

    /** Ends a call going on in the conversation: its time is used up and the end told as notice 23000. */
    private void hangUp(Store.Conv conv, Store.Acct me) {
        Long start = calls.remove(conv.id);
        if (start != null) {
            long ms = System.currentTimeMillis() - start;
            used(me)[1] += ms;
            chat.notice(conv, null, 23000, Chat.json("duration", ms / 1000));
        }
    }

    private AiBodyOuterClass.AiBodyDetail detail(Store.AiChar a, Store.Acct viewer) {
        Store.Acct creator = store.users.get(a.creator);
        AiBodyOuterClass.AiBody.Builder b = AiBodyOuterClass.AiBody.newBuilder().setId(a.id).setName(a.name)
                .setAvatar(a.avatar).setBackground(a.background).setIntro(a.intro).setGenderValue(a.gender)
                .setPublic(a.isPublic).setCreatedAt(a.created).setFollowNumber(a.followers.size())
                .setConnectorNumber(a.connectors.size()).setIdentifier(a.creator).setStatus(a.status)
                .addAllImages(a.images).setVoiceSetting(a.voice);
        if (!voice(a).isEmpty()) { // with a voice it wakes the user up (flag bit 0) and reads stories (bit 1)
            b.setFlag(3).addWakeupVoiceUrls(wakeVoice(a));
        }
        if (creator != null) {
            b.setCreatorName(creator.name()).setCreatorAvatar(creator.info.getAvatar()).setCreatorBmId(creator.info.getVtId());
        }
        if (!a.prologue.isEmpty()) {
            b.addPrologues(AiBodyOuterClass.AiBody.Prologue.newBuilder().setWords(a.prologue)
                    .setVoiceUrl(a.prologueVoice).setVoiceDurationSecond(a.prologueSeconds));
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
        if (bots != null) {
            bots.opened(c, me);
        }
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
        if (!a.prologue.isEmpty()) { // the default dialogue: the user greets, the character answers with its first words
            b.addSampleMessages(AiBodyOuterClass.SampleMessage.newBuilder()
                    .setSenderType(AiBodyOuterClass.SampleMessage.SenderType.USER).setContent("Hi, " + a.name + "!"));
            b.addSampleMessages(AiBodyOuterClass.SampleMessage.newBuilder()
                    .setSenderType(AiBodyOuterClass.SampleMessage.SenderType.BOT).setContent(a.prologue));
        }
        return b.setConversationId(conv.id).setSampleDefault(true).build();
    }

    /** The stand-in reply to a user's message: the character's name and an echo of the text. */
    void reply(Store.Conv conv, Store.Acct me, Store.Msg m, boolean voice) {
        Store.AiChar a = store.ai.get(conv.aiId);
        if (a == null || bots != null && !bots.aiAnswers(conv)) {
            return;
        }
        if (++used(me)[2] > REPLIES) {
            chat.notice(conv, null, 21011, Chat.json("conversationId", conv.id));
            return;
        }
        String text = text(conv, m.contents.get(0));
        AiBodyOuterClass.Character ch = characters.get(conv.id);
        String you = ch != null && !ch.getName().isEmpty() ? ch.getName() : me.name();
        String reply;
        if ("zh".equals(languages.get(conv.id))) {
            reply = text.isEmpty() ? a.name + "：收到你的消息了，" + you + "。" : a.name + "：你说「" + clip(text, 200) + "」，" + you + "。";
        } else {
            reply = text.isEmpty()
                    ? a.name + ": I got your message, " + you + "."
                    : a.name + ": You said \"" + clip(text, 200) + "\", " + you + ".";
        }
        if (calls.containsKey(conv.id) || voice && !voice(a).isEmpty()) {
            speak(conv, me, a, reply, !calls.containsKey(conv.id));
        } else {
            say(conv, me, a, reply, false);
        }
    }

    private Store.Msg say(Store.Conv conv, Store.Acct me, Store.AiChar a, String text) {
        return say(conv, me, a, text, false);
    }

    private Store.Msg say(Store.Conv conv, Store.Acct me, Store.AiChar a, String text, boolean inCall) {
        String body = Chat.json("originText", text);
        ChatMessage.Content content = ChatMessage.Content.newBuilder().setTypeValue(TEXT)
                .setMessage(encrypt(body, conv.id)).setStreamEnd(true).setAiCall(inCall)
                .setReceiver(ChatMessage.Identifier.newBuilder().setIdentifier(me.id)).build();
        Store.Msg reply = chat.add(conv, a.id, 0, Collections.singletonList(content));
        chat.deliver(conv, reply);
        return reply;
    }

    /**
     * Says the text and speaks it in the character's voice, in chunks of 16-bit PCM: a streamed
     * reply (2003/11003 then 11002) or, in a call, the call's voice (2003/11008).
     */
    private void speak(Store.Conv conv, Store.Acct me, Store.AiChar a, String text, boolean stream) {
        Store.Msg m = say(conv, me, a, text, !stream);
        byte[] pcm = AiMedia.pcm(voice(a), text, AiMedia.STREAM_RATE);
        int chunk = 16 * 1024;
        int count = (pcm.length + chunk - 1) / chunk;
        if (stream) {
            link.notify(me.id, 11003, Push.InfoAiVoiceNotify.newBuilder().setSeq(m.id).setEndOffset(text.length())
                    .setEndDuration(pcm.length * 500 / AiMedia.STREAM_RATE).build());
        }
        for (int i = 0; i < count; i++) {
            com.google.protobuf.ByteString data = com.google.protobuf.ByteString.copyFrom(pcm, i * chunk, Math.min(chunk, pcm.length - i * chunk));
            boolean end = i == count - 1;
            if (stream) {
                link.notify(me.id, 11002, Push.StreamAiVoiceNotify.newBuilder().setId(m.id).setSeq(m.id).setIndex(i + 1)
                        .setEnd(end).setData(data).build());
            } else {
                link.notify(me.id, 11008, Notify.AiCallVoiceNotify.newBuilder().setAiCallVoice(NotifyCommonData.AiCallVoice.newBuilder()
                        .setVoiceId(m.id + "-" + (i + 1)).setTextId(m.id).setIndex(i + 1).setEnd(end).setData(data)).build());
            }
        }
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
