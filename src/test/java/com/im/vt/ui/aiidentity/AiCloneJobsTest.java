package com.im.vt.ui.aiidentity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.framework.mvp.model.AbsModel;
import com.im.vt.Answer;
import com.im.vt.SignedIn;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.AiModel;
import com.im.vt.ui.aiidentity.character.AiCharacter;
import com.im.vt.ui.aiidentity.character.Selfhood;
import com.vt.common.proto.AiBodyOuterClass;
import com.vt.common.proto.AiBotOuterClass;
import com.vt.common.proto.AiBotOuterClass.GetMemoryRequest;
import com.vt.common.proto.AiBotOuterClass.Memory;
import com.vt.common.proto.Common;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My AI clone (JOBS 2.C) through AiModel, the model the clone screens' presenters call. */
@RunWith(RobolectricTestRunner.class)
public class AiCloneJobsTest {

    private static AiModel ai() {
        return AbsModel.getInstance(AiModel.class);
    }

    private static AiBotOuterClass.AiBotInfo myClone() {
        Answer<AiBotOuterClass.QueryAiBotListReply> a = new Answer<AiBotOuterClass.QueryAiBotListReply>() {};
        ai().queryAiBotList(a);
        return a.get().getList(0).getAiBotInfo();
    }

    private static void describe(int aiBotId, String name, String hobby, Selfhood... traits) {
        AiCharacter c = new AiCharacter();
        c.setNickname(name);
        c.setGender(1);
        c.getHobbyList().add(hobby);
        for (Selfhood s : traits) {
            c.getSelfhoodMap().put(s.getId(), s);
        }
        Answer<AiBotOuterClass.UpdateUserCloneReply> a = new Answer<AiBotOuterClass.UpdateUserCloneReply>() {};
        ai().updateUserIdentity(aiBotId, c, a);
        a.get();
    }

    private static java.util.List<Memory> memories(int aiBotId, GetMemoryRequest.Type type) {
        Answer<AiBotOuterClass.GetMemoryReply> a = new Answer<AiBotOuterClass.GetMemoryReply>() {};
        ai().queryMemory(aiBotId, type, 1, 20, a);
        return a.get().getMemoriesList();
    }

    @After
    public void signOut() {
        SignedIn.reset();
    }

    @Test
    public void c3_describeMyAisCharacter() {
        SignedIn.login("13800000203");
        Answer<AiBotOuterClass.GetAiCharactersReply> scales = new Answer<AiBotOuterClass.GetAiCharactersReply>() {};
        ai().queryAiCharacter(scales);
        AiBotOuterClass.AiCharacter first = scales.get().getData().getCharacters(0);
        AiBotOuterClass.AiCharacter second = scales.get().getData().getCharacters(1);
        int id = myClone().getAiBotId();
        // a trait left blank is not sent
        describe(id, "Echo", "chess", new Selfhood(first.getId(), first.getLeft(), first.getRight(), "70"),
                new Selfhood(second.getId(), second.getLeft(), second.getRight(), " "));
        AiBotOuterClass.AiBotInfo clone = myClone();
        assertEquals("Echo", clone.getName());
        assertEquals("chess", clone.getHobbies(0));
        assertEquals(1, clone.getAiCharactersCount());
        assertEquals("70", clone.getAiCharacters(0).getValue());
    }

    @Test
    public void c4_reviewWhatMyAiRemembers() {
        SignedIn.login("13800000204");
        int id = myClone().getAiBotId();
        describe(id, "Echo", "sailing");
        Memory m = memories(id, GetMemoryRequest.Type.ALL).get(0);
        assertTrue(m.getContent(), m.getContent().contains("sailing"));
        Answer<AiBotOuterClass.UpdateMemoryReply> a = new Answer<AiBotOuterClass.UpdateMemoryReply>() {};
        ai().updateMemory(m.getId(), Memory.Feedback.REJECT, a);
        a.get();
        assertEquals(m.getId(), memories(id, GetMemoryRequest.Type.DISLIKE).get(0).getId());
        assertTrue(memories(id, GetMemoryRequest.Type.LIKE).isEmpty());
    }

    @Test
    public void c5_letMyAiAnswerOrTakeOver() throws Exception {
        SignedIn.login("13800000205");
        String token = VtUserCache.getInstance().getToken();
        String bot = AiBodyOuterClass.GetPublicAiBodiesRsp.parseFrom(SignedIn.post("/ai/getPublicAiBodies", token,
                AiBodyOuterClass.GetPublicAiBodiesReq.getDefaultInstance()).getData()).getAiBodyDetails(0).getAiBody().getId();
        String conv = AiBodyOuterClass.CreateConversationRsp.parseFrom(SignedIn.post("/ai/createConversation", token,
                AiBodyOuterClass.CreateConversationReq.newBuilder().setBotId(bot).build()).getData()).getConversationId();
        Answer<AiBotOuterClass.TransformStateReply> toPerson = new Answer<AiBotOuterClass.TransformStateReply>() {};
        ai().switchAiOrPerson(conv, false, toPerson);
        toPerson.get();
        Answer<AiBotOuterClass.TransformStateReply> elsewhere = new Answer<AiBotOuterClass.TransformStateReply>() {};
        ai().switchAiOrPerson(conv + "x", true, elsewhere);
        assertEquals(Common.Code.CONVERSATION_NON_EXISTENT_VALUE, elsewhere.failure());
    }
}
