// Stands in for the app's AI-clone server paths (/aiBot/*), which can't be had here.
package stubserver;

import com.vt.common.proto.AiBotOuterClass;
import com.vt.common.proto.AiBotOuterClass.AiBotInfo;
import com.vt.common.proto.AiBotOuterClass.AiCharacter;
import com.vt.common.proto.AiBotOuterClass.AiConversation;
import com.vt.common.proto.AiBotOuterClass.Memory;
import com.vt.common.proto.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * My AI clone: one clone per user (made on first use) with its name, gender, hobbies and
 * character scales; memories the clone forms from what it is told (one per hobby and per set
 * trait), which the user agrees with or rejects; who answers in a conversation (the AI or the
 * person), and hand-over to a human agent.
 */
final class AiBot {

    /** The character scales a clone is described on: {left, right} per id (1..n). */
    private static final String[][] SCALES = {{"Calm", "Lively"}, {"Serious", "Playful"}, {"Shy", "Outgoing"}, {"Practical", "Dreamy"}};

    private static final class Clone {
        final int id;
        AiBotInfo info;
        final Map<Integer, Memory> memories = new LinkedHashMap<>();

        Clone(int id, AiBotInfo info) {
            this.id = id;
            this.info = info;
        }
    }

    private final Store store;
    private final Map<String, Clone> clones = new HashMap<>();
    /** Who answers in a conversation, per conversation and user. */
    private final Map<String, AiConversation.State> states = new HashMap<>();

    AiBot(Gateway g, Store store, Chat chat) {
        this.store = store;
        g.on("/aiBot/queryAiBotList", AiBotOuterClass.QueryAiBotListRequest.parser(), (c, r) -> {
            Clone me = clone(c.me());
            return AiBotOuterClass.QueryAiBotListReply.newBuilder().addList(AiBotOuterClass.AiBotConversationCombination.newBuilder()
                    .setAiBotInfo(me.info)).build();
        });
        g.on("/aiBot/getAiBotCharacters", AiBotOuterClass.GetAiCharactersRequest.parser(), (c, r) -> {
            AiBotOuterClass.GetAiCharactersReply.Data.Builder d = AiBotOuterClass.GetAiCharactersReply.Data.newBuilder();
            for (int i = 0; i < SCALES.length; i++) {
                d.addCharacters(AiCharacter.newBuilder().setId(i + 1).setLeft(SCALES[i][0]).setRight(SCALES[i][1]));
            }
            return AiBotOuterClass.GetAiCharactersReply.newBuilder().setData(d).build();
        });
        g.on("/aiBot/updateUserClone", AiBotOuterClass.UpdateUserCloneRequest.parser(), (c, r) -> {
            Clone me = mine(c.me(), r.getAiBotId());
            for (AiCharacter ch : r.getCharactersList()) {
                if (ch.getId() < 1 || ch.getId() > SCALES.length) {
                    throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "no such character scale " + ch.getId());
                }
            }
            me.info = me.info.toBuilder().setName(r.getName()).setGender(r.getGender()).clearHobbies().addAllHobbies(r.getHobbiesList())
                    .clearAiCharacters().addAllAiCharacters(r.getCharactersList()).build();
            for (String h : r.getHobbiesList()) {
                remember(me, "hobby", r.getName() + " likes " + h + ".");
            }
            for (AiCharacter ch : r.getCharactersList()) {
                String[] s = SCALES[ch.getId() - 1];
                remember(me, "character", r.getName() + " is " + s[0].toLowerCase() + "/" + s[1].toLowerCase() + ": " + ch.getValue() + ".");
            }
            return AiBotOuterClass.UpdateUserCloneReply.getDefaultInstance();
        });
        g.on("/aiBot/getMemory", AiBotOuterClass.GetMemoryRequest.parser(), (c, r) -> {
            Clone me = mine(c.me(), r.getAiBotId());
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
            Clone me = clone(c.me());
            Memory m = me.memories.get(r.getId());
            if (m == null) {
                throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such memory");
            }
            me.memories.put(m.getId(), m.toBuilder().setFeedback(r.getFeedback()).setUpdated(store.now()).build());
            return AiBotOuterClass.UpdateMemoryReply.getDefaultInstance();
        });
        g.on("/aiBot/transformState", AiBotOuterClass.TransformStateRequest.parser(), (c, r) -> {
            chat.member(c.me(), r.getConversationId());
            if (r.getState() == AiConversation.State.STATE_UNKNOWN) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "state missing");
            }
            states.put(r.getConversationId() + "/" + c.me().id, r.getState());
            return AiBotOuterClass.TransformStateReply.getDefaultInstance();
        });
    }

    private Clone clone(Store.Acct user) {
        return clones.computeIfAbsent(user.id, k -> {
            int id = (int) store.nextId();
            return new Clone(id, AiBotInfo.newBuilder().setAiBotId(id).setType(AiBotOuterClass.AiBotType.AI_USER_CLONE)
                    .setName(user.name()).build());
        });
    }

    private Clone mine(Store.Acct user, int aiBotId) {
        Clone me = clone(user);
        if (me.id != aiBotId) {
            throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "not your AI");
        }
        return me;
    }

    private void remember(Clone me, String tag, String content) {
        int id = (int) store.nextId();
        me.memories.put(id, Memory.newBuilder().setId(id).addTags(tag).setContent(content).setUpdated(store.now()).build());
    }
}
