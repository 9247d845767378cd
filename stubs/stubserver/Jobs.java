// Stands in for the app's job board and its job assistant (servers that can't be had here).
package stubserver;

import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Common;
import com.vt.common.proto.ConversationCommonData;
import com.vt.common.proto.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The job assistant is one conversation, {@value #ASSISTANT} (type VDAO_JOB_ASSISTANT_NOTICE), that
 * every user is in from their first conversation list or the first post on. A job post is published for a space by a
 * user (the board has no screen in the app: GET /admin/jobPost?user=..&space=..&name=..&skills=a,b
 * &salaryMin=..&salaryMax=..&currency=..&workplace=..&desc=.. answers the new position's id): the
 * position is kept under its id and the post (content type 1000, the JSON of the space and its
 * position) goes into the assistant's conversation and out to its members. /user/queryPosition
 * answers a kept position with its publisher and space.
 */
final class Jobs {

    static final String ASSISTANT = "vdaoAssistantNotice";
    private static final int POSITION_MESSAGE = 1000;
    /** The conversation type of the job assistant's messages (no name in ChatMessage.ConversationType). */
    private static final int ASSISTANT_TYPE = 8;
    private static final com.google.gson.Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final Chat chat;
    private final Map<Long, User.JobPosition> positions = new HashMap<>();
    private final Map<String, String> spaceIds = new HashMap<>();

    Jobs(Gateway g, Store store, Chat chat, Http http) {
        this.store = store;
        this.chat = chat;
        chat.jobs = this;
        http.plain("/admin/jobPost", (m, p, q, h, b) -> {
            long posId = publish(store.user(q.getOrDefault("user", "")), q);
            return new Object[]{"text/plain", String.valueOf(posId).getBytes(StandardCharsets.UTF_8)};
        });
        g.on("/user/queryPosition", User.QueryPositionReq.parser(), (c, r) -> {
            User.JobPosition position = positions.get(r.getPosId());
            if (position == null) {
                throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such position");
            }
            return User.QueryPositionRsp.newBuilder().setPosition(position).build();
        });
    }

    /** The assistant's conversation, with the user in it. */
    Store.Conv join(Store.Acct user) {
        Store.Conv conv = store.convs.get(ASSISTANT);
        if (conv == null) {
            conv = new Store.Conv(ASSISTANT);
            conv.type = ConversationCommonData.ChatType.VDAO_JOB_ASSISTANT_NOTICE;
            conv.name = "Job assistant";
            conv.updated = store.now();
            store.convs.put(ASSISTANT, conv);
        }
        conv.members.putIfAbsent(user.id, new Store.Member(user.id, store.now()));
        return conv;
    }

    static void type(Store.Conv conv, ChatMessage.Conversation.Builder b) {
        if (conv.type == ConversationCommonData.ChatType.VDAO_JOB_ASSISTANT_NOTICE) {
            b.setConversationTypeValue(ASSISTANT_TYPE);
        }
    }

    private long publish(Store.Acct publisher, Map<String, String> q) {
        String space = q.getOrDefault("space", "");
        String name = q.getOrDefault("name", "");
        if (space.isEmpty() || name.isEmpty()) {
            throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "a job post needs a space and a name");
        }
        String spaceId = spaceIds.computeIfAbsent(space, k -> store.newId("jobspace"));
        List<String> skills = q.getOrDefault("skills", "").isEmpty() ? new ArrayList<>()
                : Arrays.asList(q.get("skills").split(","));
        long posId = store.nextId();
        User.JobPosition.Builder position = User.JobPosition.newBuilder().setName(name).setSpaceId(spaceId)
                .setUserId(publisher.id).setNickname(publisher.name()).setAvatar(publisher.info.getAvatar())
                .setSpaceName(space).setCurrency(q.getOrDefault("currency", "$"))
                .setSalaryMin(q.getOrDefault("salaryMin", "")).setSalaryMax(q.getOrDefault("salaryMax", ""))
                .setWorkplace(q.getOrDefault("workplace", "")).setPosDesp(q.getOrDefault("desc", ""));
        positions.put(posId, position.build());

        Map<String, Object> job = new LinkedHashMap<>();
        job.put("posId", posId);
        job.put("name", name);
        job.put("currency", position.getCurrency());
        job.put("salaryMin", position.getSalaryMin());
        job.put("salaryMax", position.getSalaryMax());
        job.put("salaryCount", "");
        job.put("skillTag", skills);
        job.put("badge", new ArrayList<>());
        job.put("workplace", position.getWorkplace());
        job.put("desp", position.getPosDesp());
        Map<String, Object> spaceJson = new LinkedHashMap<>();
        spaceJson.put("spaceId", spaceId);
        spaceJson.put("name", space);
        spaceJson.put("avatar", "");
        spaceJson.put("authTag", new ArrayList<>());
        spaceJson.put("commonTag", new ArrayList<>());
        spaceJson.put("isAuth", false);
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("space", spaceJson);
        post.put("positions", Collections.singletonList(job));

        Store.Conv conv = join(publisher);
        store.users.values().forEach(this::join); // a post reaches every user, also one whose first conversation list is still to come
        Store.Msg msg = chat.add(conv, publisher.id, 0, Collections.singletonList(ChatMessage.Content.newBuilder()
                .setTypeValue(POSITION_MESSAGE).setMessage(GSON.toJson(post)).build()));
        chat.touch(conv);
        chat.deliver(conv, msg);
        return posId;
    }
}
