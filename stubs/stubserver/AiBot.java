// Stands in for the app's AI-clone server paths (/aiBot/*), which can't be had here.
package stubserver;

import com.vt.common.proto.AiBotOuterClass;
import com.vt.common.proto.AiBotOuterClass.AiBotInfo;
import com.vt.common.proto.AiBotOuterClass.AiCharacter;
import com.vt.common.proto.AiBotOuterClass.AiConversation;
import com.vt.common.proto.AiBotOuterClass.Memory;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Common;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.Push;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user's AI bots, made on first use: the clone (AI_USER_CLONE, nameless until described) and
 * the assistant (AI_ASSISTANT). A bot is also an AI character (not public, its id the bot id as
 * text) with a conversation with its user, so it chats, speaks and shows like the others. The
 * clone has a name, gender, hobbies, character scales and a background; it forms memories from
 * what it is told (one per hobby and per set trait, each told in its chat as notice 21007), which
 * the user agrees with or rejects. Who answers in a conversation (the AI or a person) is kept per
 * conversation: asking for a person gets notice 21001 (wait), going back to the AI 21005; a person
 * who answers for a bot (its owner) connects to a conversation that waits for one. The owner of a clone
 * sees others' chats with it (listed with its bots, their messages pushed to the owner too) and is asked to
 * help (21002) when one of them asks for a person.
 * The clone's picture and voice are in {@link AiBotStudio}.
 */
final class AiBot {

    /** The character scales a clone is described on: {left, right} per id (1..n). */
    private static final String[][] SCALES = {{"Calm", "Lively"}, {"Serious", "Playful"}, {"Shy", "Outgoing"}, {"Practical", "Dreamy"}};
    /** The backgrounds a clone's chat can have (id = index + 1). */
    private static final String[] BACKGROUNDS = {"Night sky", "Sea", "Forest", "City"};

    static final class Bot {
        final int id;
        final String owner;
        AiBotInfo info;
        Store.Conv conv;
        final Map<Integer, Memory> memories = new LinkedHashMap<>();

        Bot(int id, String owner, AiBotInfo info) {
            this.id = id;
            this.owner = owner;
            this.info = info;
        }
    }

    private final Store store;
    private final Chat chat;
    private final LongLink link;
    final AiMedia media;
    private final Map<String, Bot> clones = new HashMap<>();
    private final Map<String, Bot> assistants = new HashMap<>();
    private final List<String> backgrounds = new ArrayList<>();
    /** Who answers in a conversation, and the person who answers for its AI once connected. */
    private final Map<String, AiConversation.State> states = new HashMap<>();
    private final Map<String, String> persons = new HashMap<>();

    AiBot(Gateway g, Store store, Chat chat, LongLink link, AiMedia media) {
        this.store = store;
        this.chat = chat;
        this.link = link;
        this.media = media;
        chat.ai.bots = this;
        for (String name : BACKGROUNDS) {
            backgrounds.add(media.image("background " + name));
        }
        g.on("/aiBot/queryAiBotList", AiBotOuterClass.QueryAiBotListRequest.parser(), (c, r) -> {
            AiBotOuterClass.QueryAiBotListReply.Builder b = AiBotOuterClass.QueryAiBotListReply.newBuilder();
            Bot me = clone(c.me());
            for (Store.Conv conv : store.convs.values()) { // others' chats with my clone, before my own (the app keeps the last as its clone's)
                if (c.me().id.equals(owner(conv))) {
                    Store.Acct other = store.user(conv.other(me.owner));
                    b.addList(combination(me, conv, other.id, other.name(), other.info.getAvatar()));
                }
            }
            return b.addList(combination(me)).addList(combination(assistant(c.me()))).build();
        });
        g.on("/aiBot/getAiBotCharacters", AiBotOuterClass.GetAiCharactersRequest.parser(), (c, r) -> {
            AiBotOuterClass.GetAiCharactersReply.Data.Builder d = AiBotOuterClass.GetAiCharactersReply.Data.newBuilder();
            for (int i = 0; i < SCALES.length; i++) {
                d.addCharacters(AiCharacter.newBuilder().setId(i + 1).setLeft(SCALES[i][0]).setRight(SCALES[i][1]));
            }
            return AiBotOuterClass.GetAiCharactersReply.newBuilder().setData(d).build();
        });
        g.on("/aiBot/updateUserClone", AiBotOuterClass.UpdateUserCloneRequest.parser(), (c, r) -> {
            Bot me = mine(c.me(), r.getAiBotId());
            for (AiCharacter ch : r.getCharactersList()) {
                if (ch.getId() < 1 || ch.getId() > SCALES.length) {
                    throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "no such character scale " + ch.getId());
                }
            }
            update(me, me.info.toBuilder().setName(r.getName()).setGender(r.getGender()).clearHobbies().addAllHobbies(r.getHobbiesList())
                    .clearAiCharacters().addAllAiCharacters(r.getCharactersList()).build());
            for (String h : r.getHobbiesList()) {
                remember(me, "hobby", r.getName() + " likes " + h + ".");
            }
            for (AiCharacter ch : r.getCharactersList()) {
                String[] s = SCALES[ch.getId() - 1];
                remember(me, "character", r.getName() + " is " + s[0].toLowerCase() + "/" + s[1].toLowerCase() + ": " + ch.getValue() + ".");
            }
            return AiBotOuterClass.UpdateUserCloneReply.getDefaultInstance();
        });
        g.on("/aiBot/getAllAiBackground", AiBotOuterClass.GetAllAiBackgroundRequest.parser(), (c, r) -> {
            AiBotOuterClass.GetAllAiBackgroundReply.Builder b = AiBotOuterClass.GetAllAiBackgroundReply.newBuilder();
            for (int i = 0; i < backgrounds.size(); i++) {
                b.addBackgrounds(AiBotOuterClass.AiBackground.newBuilder().setId(i + 1).setName(BACKGROUNDS[i]).setUrl(backgrounds.get(i)));
            }
            return b.build();
        });
        g.on("/aiBot/updateAiBotBackground", AiBotOuterClass.UpdateAiBotBackgroundRequest.parser(), (c, r) -> {
            Bot me = mine(c.me(), r.getAiId());
            if (r.getBackgroundId() < 1 || r.getBackgroundId() > backgrounds.size()) {
                throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such background " + r.getBackgroundId());
            }
            update(me, me.info.toBuilder().setBackgroundId(r.getBackgroundId()).setBackgroundUrl(backgrounds.get(r.getBackgroundId() - 1)).build());
            return AiBotOuterClass.UpdateAiBotBackgroundReply.getDefaultInstance();
        });
        g.on("/aiBot/getMemory", AiBotOuterClass.GetMemoryRequest.parser(), (c, r) -> {
            Bot me = mine(c.me(), r.getAiBotId());
            List<Memory> all = new ArrayList<>();
            Memory.Feedback want = r.getType() == AiBotOuterClass.GetMemoryRequest.Type.LIKE ? Memory.Feedback.AGREE
                    : r.getType() == AiBotOuterClass.GetMemoryRequest.Type.DISLIKE ? Memory.Feedback.REJECT : null;
            for (Memory m : me.memories.values()) {
                if (want == null || m.getFeedback() == want) {
                    all.add(m);
                }
            }
            int size = r.getPageSize() > 0 ? r.getPageSize() : 20;
            int from = Math.max(0, r.getPageNumber() - 1) * size;
            return AiBotOuterClass.GetMemoryReply.newBuilder().setTotal(all.size())
                    .addAllMemories(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))).build();
        });
        g.on("/aiBot/updateMemory", AiBotOuterClass.UpdateMemoryRequest.parser(), (c, r) -> {
            Bot me = clone(c.me());
            Memory m = me.memories.get(r.getId());
            if (m == null) {
                throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such memory");
            }
            me.memories.put(m.getId(), m.toBuilder().setFeedback(r.getFeedback()).setUpdated(store.now() / 1000).build());
            return AiBotOuterClass.UpdateMemoryReply.getDefaultInstance();
        });
        g.on("/aiBot/transformState", AiBotOuterClass.TransformStateRequest.parser(), (c, r) -> {
            Store.Conv conv = chat.member(c.me(), r.getConversationId());
            if (r.getState() == AiConversation.State.STATE_UNKNOWN) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "state missing");
            }
            if (r.getState() != state(conv)) {
                states.put(conv.id, r.getState());
                persons.remove(conv.id);
                chat.notice(conv, null, r.getState() == AiConversation.State.MAN ? 21001 : 21005, Chat.json("conversationId", conv.id));
                String owner = owner(conv);
                if (owner != null && r.getState() == AiConversation.State.MAN) { // the clone's owner is asked to help (21002), alone
                    Store.Msg m = chat.add(conv, "", 0, Collections.singletonList(ChatMessage.Content.newBuilder()
                            .setTypeValue(Chat.TYPE_SYSTEM).setCmdIdValue(21002).setMessage(Chat.json("nickName", c.me().name(), "avatar", c.me().info.getAvatar()))
                            .setReceiver(ChatMessage.Identifier.newBuilder().setIdentifier(owner)).build()));
                    m.perUser = true;
                    chat.deliver(conv, m);
                }
            }
            return AiBotOuterClass.TransformStateReply.getDefaultInstance();
        });
        g.on("/aiBot/customerServiceConnect", AiBotOuterClass.CustomerServiceConnectRequest.parser(), (c, r) -> {
            Store.Conv conv = store.conv(r.getAiConversationId());
            Bot bot = byConv(conv);
            if (bot == null || !bot.owner.equals(c.me().id) || conv.members.containsKey(c.me().id) || state(conv) != AiConversation.State.MAN) {
                throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "nobody waits for you in " + conv.id);
            }
            if (persons.containsKey(conv.id)) {
                throw new Gateway.Fail(Common.Code.ALREADY_CONNECTED_VALUE, "already connected");
            }
            persons.put(conv.id, c.me().id);
            chat.notice(conv, c.me(), 21006, Chat.json("operator", c.me().id, "nickName", c.me().name(), "avatar", c.me().info.getAvatar()));
            return AiBotOuterClass.CustomerServiceConnectReply.getDefaultInstance();
        });
        new AiBotStudio(g, store, this);
    }

    /** Whether the AI answers in a conversation (not while a person is asked for or answers). */
    boolean aiAnswers(Store.Conv conv) {
        return state(conv) != AiConversation.State.MAN;
    }

    private AiConversation.State state(Store.Conv conv) {
        return states.getOrDefault(conv.id, AiConversation.State.AI);
    }

    Bot clone(Store.Acct user) {
        return clones.computeIfAbsent(user.id, k -> bot(user, AiBotInfo.newBuilder().setType(AiBotOuterClass.AiBotType.AI_USER_CLONE)));
    }

    private Bot assistant(Store.Acct user) {
        return assistants.computeIfAbsent(user.id, k -> bot(user, AiBotInfo.newBuilder().setType(AiBotOuterClass.AiBotType.AI_ASSISTANT)
                .setName("Samantha").setNameEn("Samantha").setGender(2).addProperties("Helpful").addPropertiesEn("Helpful")
                .addHobbies("I answer your questions, plan your day with you and remind you on time") // its intro
                .setAvatar(media.image("assistant " + user.id))));
    }

    /** A new bot of the user with its AI character and its conversation. */
    private Bot bot(Store.Acct user, AiBotInfo.Builder info) {
        int id = (int) store.nextId();
        Bot b = new Bot(id, user.id, info.setAiBotId(id).build());
        Store.AiChar a = new Store.AiChar(String.valueOf(id), b.info.getName());
        a.isPublic = false;
        a.created = store.now();
        a.prologue = "Hi, I'm here for you.";
        store.ai.put(a.id, a);
        Store.Conv conv = new Store.Conv(store.newId("r"));
        conv.type = ConversationCommonData.ChatType.CHAT_TYPE_ROBOT;
        conv.aiId = a.id;
        conv.members.put(user.id, new Store.Member(user.id, store.now()));
        conv.updated = store.now();
        store.convs.put(conv.id, conv);
        b.conv = conv;
        update(b, b.info);
        return b;
    }

    Bot mine(Store.Acct user, int aiBotId) {
        Bot me = clone(user);
        if (me.id != aiBotId) {
            throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "not your AI");
        }
        return me;
    }

    private Bot byConv(Store.Conv conv) {
        for (Bot b : clones.values()) {
            if (String.valueOf(b.id).equals(conv.aiId)) {
                return b;
            }
        }
        return null;
    }

    /** Sets a bot's info, keeps its character and chat alike, and tells its owner (push 2003/11001). */
    void update(Bot b, AiBotInfo info) {
        b.info = info;
        Store.AiChar a = store.ai.get(String.valueOf(b.id));
        a.name = info.getName();
        a.avatar = info.getImage().isEmpty() ? info.getAvatar() : info.getImage();
        a.background = info.getBackgroundUrl();
        a.intro = String.join(", ", info.getHobbiesList());
        // the assistant speaks with a voice of AiStudio; the clone once its own voice is trained
        boolean speaks = info.getType() == AiBotOuterClass.AiBotType.AI_ASSISTANT
                || info.getSoundModelTrainState() == AiBotInfo.SoundModelTrainState.TRAIN_COMPLETE;
        a.voice = !speaks ? a.voice.getDefaultInstanceForType() : a.voice.toBuilder().clearVoiceIdSettings()
                .addVoiceIdSettings(com.vt.common.proto.AiBodyOuterClass.VoiceSetting.VoiceIdSetting.newBuilder()
                        .setId(info.getType() == AiBotOuterClass.AiBotType.AI_ASSISTANT ? "v3" : "clone" + b.id).setWeight(100)).build();
        b.conv.name = a.name;
        b.conv.avatar = a.avatar;
        b.conv.updated = store.now();
        link.notify(b.owner, 11001, Push.AiBotInfoNotify.newBuilder().setAiBotInfo(info).build());
    }

    /** The owner of the clone that another person chats with in the conversation (who may answer there); else null. */
    String owner(Store.Conv conv) {
        Bot b = byConv(conv);
        return b == null || conv.members.containsKey(b.owner) ? null : b.owner;
    }

    /** Tells the owner of a clone that another person opened a conversation with it (push 2003/11000), as their list shows it. */
    void opened(Store.Conv conv, Store.Acct other) {
        String owner = owner(conv);
        if (owner != null) {
            link.notify(owner, 11000, combination(byConv(conv), conv, other.id, other.name(), other.info.getAvatar()));
        }
    }

    /** Whether the user is the person who answers for the AI in the conversation. */
    boolean answering(Store.Conv conv, String user) {
        return user.equals(persons.get(conv.id));
    }

    private AiBotOuterClass.AiBotConversationCombination combination(Bot b) {
        return combination(b, b.conv, b.owner, b.info.getName(), b.info.getAvatar());
    }

    /** The bot's conversation as a user of it sees it: who chats (identifier) and whom they see (name, avatar). */
    private AiBotOuterClass.AiBotConversationCombination combination(Bot b, Store.Conv conv, String identifier, String name, String avatar) {
        return AiBotOuterClass.AiBotConversationCombination.newBuilder().setAiBotInfo(b.info)
                .setConversation(AiConversation.newBuilder().setConversationId(conv.id).setIdentifier(identifier).setState(state(conv)))
                .setTargetShowInfo(AiBotOuterClass.TargetShowInfo.newBuilder().setName(name).setAvatar(avatar))
                .build();
    }

    private void remember(Bot me, String tag, String content) {
        int id = (int) store.nextId();
        me.memories.put(id, Memory.newBuilder().setId(id).addTags(tag).setContent(content).setUpdated(store.now() / 1000).build());
        chat.notice(me.conv, null, 21007, Chat.json("content", content));
    }
}
