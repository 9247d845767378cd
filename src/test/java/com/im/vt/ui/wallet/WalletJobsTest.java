package com.im.vt.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.common.util.SimpleCallback;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.helper.SessionHelper;
import com.im.vt.model.helper.VTHelper;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.chat.MessageActivity;
import com.im.vt.ui.redpaper.RedpaperActivity;
import com.im.vt.ui.redpaper.RedpaperDetailActivity;
import com.im.vt.ui.redpaper.RedpaperManager;
import com.im.vt.ui.redpaper.RedpaperType;
import com.im.vt.ui.redpaper.TransferAccountActivity;
import com.im.vt.utils.AESUtil;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Conversation;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicReference;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import com.common.component.ResultData;
import com.framework.mvp.model.AbsModel;
import com.im.vt.Answer;
import com.im.vt.SignedIn;
import com.im.vt.model.BlogModel;
import com.im.vt.model.ChatModel;
import com.im.vt.model.RedPacketModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.api.NetResult;
import com.im.vt.model.entity.UserBankInfo;
import com.im.vt.model.helper.WCHelper;
import com.vt.common.proto.AppPurchases;
import com.vt.common.proto.BlockchainLuckMoney;
import com.vt.common.proto.Common;
import com.vt.common.proto.LuckMoney;
import com.vt.common.proto.Transfer;
import com.vt.common.proto.User;

import java.math.BigDecimal;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Wallet, red packets and payments (JOBS.md 2.L). No wallet approves and nothing can be paid in here:
 * a crypto red packet (L1) is paid by a wallet transaction, which is refused while no wallet session is
 * approved; balances stay 0, so payments from the balance are refused. Claims of crypto red packets are
 * tested up to the on-chain step (Web3jHelper).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Test
    public void l1_redPacketPaymentIsRefusedWithoutAnApprovedWallet() {
        SignedIn.login("13800000301");
        assertFalse(WCHelper.INSTANCE.isSessionStored());
        ResultData<Object> paid = SignedIn.await(c -> WCHelper.INSTANCE.performTransaction(
                "0x0000000000000000000000000000000000000001", "1000", "0x", null, null, null, c));
        assertNotEquals(0, paid.getCode());
        assertNull(paid.getData());
    }

    @Test
    public void l2_claimACryptoRedPacketOncePerShare() {
        SignedIn.login("13800000302");
        String id = sendCryptoPacket("0.3", 2);
        SignedIn.login("13800000303");
        assertTrue(claimState(id).getAvailable());
        Answer<BlockchainLuckMoney.SetClaimRecordRsp> mine = new Answer<BlockchainLuckMoney.SetClaimRecordRsp>() {};
        RedPacketModel.Companion.getInstance().openRedPacket(id, mine);
        assertTrue(mine.get().getClaimId() > 0);
        Answer<BlockchainLuckMoney.UpdateClaimRecordRsp> hash = new Answer<BlockchainLuckMoney.UpdateClaimRecordRsp>() {};
        RedPacketModel.Companion.getInstance().updateClaimRecord(mine.get().getClaimId(), "0xabc", hash);
        hash.get();
        assertFalse(claimState(id).getAvailable());
        Answer<BlockchainLuckMoney.SetClaimRecordRsp> again = new Answer<BlockchainLuckMoney.SetClaimRecordRsp>() {};
        RedPacketModel.Companion.getInstance().openRedPacket(id, again);
        assertEquals(Common.Code.LUCK_MONEY_EXHAUSTED_VALUE, again.failure());

        SignedIn.login("13800000304");
        Answer<BlockchainLuckMoney.SetClaimRecordRsp> last = new Answer<BlockchainLuckMoney.SetClaimRecordRsp>() {};
        RedPacketModel.Companion.getInstance().openRedPacket(id, last);
        last.get();
        SignedIn.login("13800000305");
        assertEquals(BlockchainLuckMoney.LuckMoneyStatusEnum.LUCK_MONEY_STATUS_FINISH, claimState(id).getState());
        assertFalse(claimState(id).getAvailable());
    }

    @Test
    public void l3_reviewMyRedPacketsClaimsAndRefund() {
        SignedIn.login("13800000306");
        String id = sendCryptoPacket("1", 3);
        SignedIn.login("13800000307");
        Answer<BlockchainLuckMoney.SetClaimRecordRsp> claim = new Answer<BlockchainLuckMoney.SetClaimRecordRsp>() {};
        RedPacketModel.Companion.getInstance().openRedPacket(id, claim);
        claim.get();

        SignedIn.login("13800000306");
        NetResult<BlockchainLuckMoney.GetLuckMoneyClaimListRsp> list = SignedIn.await(c -> RedPacketModel.Companion.getInstance().getLuckMoneyClaimList(id, c));
        assertEquals(1, list.getData().getReceivedNumber());
        assertEquals(3, list.getData().getTotalNumber());
        assertEquals(0, new BigDecimal("0.333333333333333333").compareTo(new BigDecimal(list.getData().getClaimRecords(0).getAmount())));
        NetResult<BlockchainLuckMoney.GetLuckMoneyRecordRsp> sent = SignedIn.await(c -> RedPacketModel.Companion.getInstance()
                .getLuckMoneyRecord(BlockchainLuckMoney.GenerateLuckMoneyType.SEND, c));
        assertTrue(sent.getData().getSendLuckMoneyRecordList().stream().anyMatch(r -> r.getLuckMoneyId().equals(id) && r.getReceivedNumber() == 1));
        // The rest is refunded only once the packet has expired.
        Answer<BlockchainLuckMoney.ApplyRefundRsp> refund = new Answer<BlockchainLuckMoney.ApplyRefundRsp>() {};
        RedPacketModel.Companion.getInstance().applyRefund(id, "0xdef", refund);
        assertEquals(Common.Code.STATUS_INVALID_VALUE, refund.failure());
    }

    /**
     * L4 on its screen: in a private chat an amount under the minimum is refused there; a red packet is paid
     * from my balance and shows in the chat, where the friend opens it (RedpaperHelper) and takes it all; one
     * beyond the rest of my balance is refused and the screen stays.
     */
    @Test
    public void l4_sendAClassicRedPacketThatTheFriendOpens() {
        ChatInfo chat = chatWithFriend();
        SignedIn.admin("fund?user=" + me.id + "&amount=500");
        RedpaperActivity screen = redpaperScreen(chat);
        EditText money = screen.findViewById(R.id.ed_money);
        View send = screen.findViewById(R.id.tv_commit);
        money.setText("0.001");
        assertEquals(screen.getString(R.string.redpaper_min_amount), ShadowToast.getTextOfLatestToast());
        assertFalse(send.isEnabled());
        money.setText("2");
        send.performClick();
        SignedIn.idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("300", SignedIn.admin("fund?user=" + me.id + "&amount=0"));

        RedpaperActivity again = redpaperScreen(chat);
        ((EditText) again.findViewById(R.id.ed_money)).setText("4");
        again.findViewById(R.id.tv_commit).performClick();
        SignedIn.idleUntil(() -> false, 1000);
        assertFalse(again.isFinishing());
        assertEquals("300", SignedIn.admin("fund?user=" + me.id + "&amount=0"));

        // the friend, signed in to the app, opens the chat and taps the red packet: the dialog's grab takes it
        VtUserCache.clear();
        SignedIn.login(friendPhone);
        MessageActivity chatScreen = chatScreen(me.id);
        SignedIn.idleUntil(() -> chatScreen.findViewById(R.id.cl_redpager) != null);
        chatScreen.findViewById(R.id.cl_redpager).performClick();
        SignedIn.idleUntil(() -> RedpaperManager.getInstance().redpaperLayout != null
                && RedpaperManager.getInstance().redpaperLayout.getParent() != null);
        RedpaperManager.getInstance().redpaperLayout.findViewById(R.id.tv_coin).performClick();
        SignedIn.idleUntil(() -> Shadows.shadowOf(chatScreen).peekNextStartedActivity() != null);
        Intent detail = Shadows.shadowOf(chatScreen).getNextStartedActivity();
        assertEquals(RedpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("200", SignedIn.admin("fund?user=" + friend.id + "&amount=0"));
    }

    /**
     * L5 on its screen: an amount under the minimum is refused there; a transfer is paid from my balance to the
     * friend and posted to our chat; one beyond the rest of my balance is refused and the screen stays.
     */
    @Test
    public void l5_transferMoneyToAFriend() throws Exception {
        ChatInfo chat = chatWithFriend();
        SignedIn.admin("fund?user=" + me.id + "&amount=1000");
        TransferAccountActivity screen = transferScreen(chat);
        EditText money = screen.findViewById(R.id.ed_money);
        View send = screen.findViewById(R.id.tv_commit);
        money.setText("0.001");
        assertEquals(screen.getString(R.string.transfer_min_amount), ShadowToast.getTextOfLatestToast());
        assertFalse(send.isEnabled());
        money.setText("3.5");
        assertTrue(send.isEnabled());
        send.performClick();
        SignedIn.idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("350", SignedIn.admin("fund?user=" + friend.id + "&amount=0"));
        assertTrue(friendSees(chat.getConversionId(), ChatMessage.Type.TRANSFER).contains("\"amount\":350"));

        TransferAccountActivity again = transferScreen(chat);
        ((EditText) again.findViewById(R.id.ed_money)).setText("7");
        again.findViewById(R.id.tv_commit).performClick();
        SignedIn.idleUntil(() -> false, 1000);
        assertFalse(again.isFinishing());
        assertEquals("650", SignedIn.admin("fund?user=" + me.id + "&amount=0"));
    }

    @Test
    public void l6_viewMyWalletAssetsAndBills() {
        SignedIn.login("13800000311");
        Answer<AppPurchases.GetUserAssetsRsp> assets = new Answer<AppPurchases.GetUserAssetsRsp>() {};
        AbsModel.getInstance(BlogModel.class).queryMyAssets(assets);
        assertEquals(0, assets.get().getAssetsInfoCount());
        Answer<AppPurchases.GetBillRsp> bills = new Answer<AppPurchases.GetBillRsp>() {};
        AbsModel.getInstance(BlogModel.class).queryBills(AppPurchases.BillType.BILL_ALL, 1, 20, bills);
        assertEquals(0, bills.get().getBillInfoCount());
    }

    @Test
    public void l7_addABankCardOnceThenWithdrawalIsRefused() {
        SignedIn.login("13800000312");
        UserModel users = AbsModel.getInstance(UserModel.class);
        Answer<User.GetBankListRsp> banks = new Answer<User.GetBankListRsp>() {};
        users.getBankList(banks);
        User.BankInfo bank = banks.get().getBankList(0);
        UserBankInfo card = new UserBankInfo("Ann Lee", "6222000011112222", bank.getId(), bank.getName(), "13800000312", "", 0L);
        Answer<User.AddUserBankRsp> added = new Answer<User.AddUserBankRsp>() {};
        users.userAddBankInfo(card, added);
        added.get();
        Answer<User.AddUserBankRsp> twice = new Answer<User.AddUserBankRsp>() {};
        users.userAddBankInfo(card, twice);
        assertEquals(Common.Code.BANK_CARD_BOUND_REPETITION_VALUE, twice.failure());
        Answer<User.GetUserBankInfoRsp> mine = new Answer<User.GetUserBankInfoRsp>() {};
        users.getUserBankList(mine);
        assertEquals("6222000011112222", mine.get().getUserBankList(0).getCardId());

        Answer<AppPurchases.ApplyWithdrawalRsp> out = new Answer<AppPurchases.ApplyWithdrawalRsp>() {};
        users.applyWithdrawals("10", "USDT", card, out);
        assertEquals(Common.Code.INSUFFICIENT_BALANCE_VALUE, out.failure());
    }

    // ---- helpers ----

    private String friendPhone;
    private Answer.Person friend;
    private Answer.Person me;

    /** A friend and me (the app is signed in as me); the app's private chat with the friend, as contact screens start it. */
    private ChatInfo chatWithFriend() {
        friendPhone = Answer.phone();
        friend = new Answer.Person(friendPhone);
        VtUserCache.clear(); // as logging out does
        me = new Answer.Person(Answer.phone());
        friend.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(me.id).build());
        me.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(friend.id).build());
        return chatWith(friend.id);
    }

    private static ChatInfo chatWith(String id) {
        ContactEntity contact = new ContactEntity();
        contact.setIdentifier(id);
        AtomicReference<ChatInfo> chat = new AtomicReference<>();
        VTHelper.getInstance().createOrGetConversation(contact, new SimpleCallback<ChatInfo>() {
            @Override
            public void onSuccess(ChatInfo data) {
                chat.set(data);
            }
        });
        SignedIn.idleUntil(() -> chat.get() != null);
        return chat.get();
    }

    private static <T extends Activity> T started(Class<T> type) {
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), open.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, open).setup().get();
        SignedIn.idleUntil(() -> false, 600); // past clickNoRepeat's 500 ms
        return screen;
    }

    private static TransferAccountActivity transferScreen(ChatInfo chat) {
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), TransferAccountActivity.class)
                .putExtra(TransferAccountActivity.EXTRA_RECEIVER, chat.getReceiver())
                .putExtra(TransferAccountActivity.EXTRA_CONVERSATIONID, chat.getConversionId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return started(TransferAccountActivity.class);
    }

    private static RedpaperActivity redpaperScreen(ChatInfo chat) {
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), RedpaperActivity.class)
                .putExtra(RedpaperActivity.EXTRA_TYPE, RedpaperType.SINGLE.name())
                .putExtra(RedpaperActivity.EXTRA_CONVERSATIONID, chat.getConversionId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return started(RedpaperActivity.class);
    }

    private static MessageActivity chatScreen(String with) {
        SessionHelper.getInstance().syncChats();
        NavigatorUtil.INSTANCE.toMessageActivity(RuntimeEnvironment.getApplication(), chatWith(with));
        return started(MessageActivity.class);
    }

    /** The friend's copy of the chat's messages of one type, decrypted. */
    private String friendSees(String conversationId, ChatMessage.Type type) throws Exception {
        Conversation.GetMessageListRsp rsp = Conversation.GetMessageListRsp.parseFrom(SignedIn.post("/conversation/getMessageList", friend.token,
                Conversation.GetMessageListReq.newBuilder().setConversationId(conversationId).setSize(50).build()).getData());
        StringBuilder sb = new StringBuilder();
        for (ChatMessage.Content c : ChatMessage.PushMessage.parseFrom(Base64.getDecoder().decode(rsp.getPushMessage()))
                .getConversationMessages(0).getContentList()) {
            if (c.getType() == type) {
                sb.append(AESUtil.aesDecryptString(c.getMessage(), conversationId));
            }
        }
        return sb.toString();
    }

    private static String sendCryptoPacket(String amount, int shares) {
        NetResult<BlockchainLuckMoney.CreateLuckMoneyRsp> r = SignedIn.await(c -> RedPacketModel.Companion.getInstance().createRedPacket(
                "g" + System.nanoTime(), 2, BlockchainLuckMoney.LuckMoneyTypeEnum.TO_GROUP, shares, amount, "luck", c));
        assertTrue("create: " + r.getCode(), r.isSuccess());
        return r.getData().getOrderId();
    }

    private static BlockchainLuckMoney.GetLuckMoneyClaimRsp claimState(String id) {
        Answer<BlockchainLuckMoney.GetLuckMoneyClaimRsp> a = new Answer<BlockchainLuckMoney.GetLuckMoneyClaimRsp>() {};
        RedPacketModel.Companion.getInstance().getLuckMoneyClaim(id, a);
        return a.get();
    }
}
