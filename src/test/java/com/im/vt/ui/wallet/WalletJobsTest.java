package com.im.vt.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import com.im.vt.Finger;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.ChatInfo;
import com.im.vt.ui.redpaper.RedpaperActivity;
import com.im.vt.ui.chat.ChatJobsTest;
import com.im.vt.ui.chat.ChatScreen;
import com.im.vt.ui.chat.msg.MessageBuilder;
import com.im.vt.ui.redpacket.RedPacketDetailActivity;
import com.im.vt.ui.redpaper.RedPacketStatus;
import com.im.vt.ui.redpaper.RedpaperStatus;
import com.im.vt.ui.redpaper.RedpaperType;
import com.vt.common.proto.LuckMoney;
import com.im.vt.ui.redpaper.TransferAccountActivity;
import com.im.vt.utils.AESUtil;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Contact;
import com.vt.common.proto.Conversation;
import java.util.Base64;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.im.vt.AppManager;
import com.im.vt.manager.SessionManager;
import com.im.vt.ui.chat.attachment.RedpaperAttachment;
import com.im.vt.ui.redpacket.SendRedPacketActivity;
import com.squareup.moshi.Moshi;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import okhttp3.OkHttpClient;
import org.robolectric.shadows.ShadowDialog;
import org.walletconnect.Session;
import org.walletconnect.impls.FileWCSessionStore;
import org.walletconnect.impls.MoshiPayloadAdapter;
import org.walletconnect.impls.OkHttpTransport;
import org.walletconnect.impls.WCSession;
import com.framework.mvp.model.AbsModel;
import com.im.vt.Answer;
import com.im.vt.SignedIn;
import com.im.vt.model.RedPacketModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.api.NetResult;
import com.im.vt.model.entity.UserBankInfo;
import com.vt.common.proto.AppPurchases;
import com.vt.common.proto.BlockchainLuckMoney;
import com.vt.common.proto.Common;
import com.vt.common.proto.User;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Wallet, red packets and payments (JOBS.md 2.L). Balances are paid in through the stub server's admin path
 * (nothing can be paid in through the app), ETH through its chain's; the wallet app that approves a connection
 * and signs transactions is stood in for by the test (Wallet below). Claims of crypto red packets are tested up
 * to the on-chain step (Web3jHelper).
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @After
    public void leave() {
        SignedIn.endScreens();
    }

    /**
     * L1 on its screen, in a group and in a private chat: an amount under the minimum keeps the send off; the
     * first send binds the wallet that approves the connection, the next orders the packet and has the wallet
     * pay it to the red packet contract on the chain, and the packet goes back to the chat.
     */
    @Test
    public void l1_sendCryptoRedPacketsInAGroupAndInAPrivateChat() throws Exception {
        ChatInfo direct = chatWithFriend();
        ChatInfo group = groupWithFriend();
        Wallet wallet = new Wallet("0x00000000000000000000000000000000000000a1");
        SignedIn.admin("ethFund?address=" + wallet.address + "&eth=1");
        java.math.BigInteger paidIn = contractBalance(); // by the packets of earlier tests

        SendRedPacketActivity screen = cryptoScreen(group);
        assertEquals(screen.getString(R.string.str_room_member_count, "2"), text(screen, R.id.tv_member_count));
        ((EditText) screen.findViewById(R.id.et_red_packet_count)).setText("2");
        EditText amount = screen.findViewById(R.id.et_total_amount);
        View send = screen.findViewById(R.id.tv_confirm);
        amount.setText("0");
        assertFalse(send.isEnabled());
        amount.setText("0.1");
        Finger.tap(send);
        // no wallet is bound yet: the user agrees to bind one; the wallet app opened with the wc: uri approves
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        SignedIn.idleUntil(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        wallet.approve(Shadows.shadowOf(screen).getNextStartedActivity().getDataString());
        SignedIn.idleUntil(() -> text(screen, R.id.tv_wallet_balance).startsWith("1"));
        assertEquals(wallet.address, text(screen, R.id.tv_wallet_address));
        SignedIn.idleUntil(() -> false, 600);
        Finger.tap(send);
        SignedIn.idleUntil(screen::isFinishing, 60_000);
        RedpaperAttachment packet = (RedpaperAttachment) Shadows.shadowOf(screen).getResultIntent().getSerializableExtra("data");
        assertEquals(wallet.sent.get(0), packet.getTransactionHash());
        assertEquals(paidIn.add(new java.math.BigInteger("16345785d8a0000", 16)), contractBalance()); // 0.1 ETH

        SendRedPacketActivity second = cryptoScreen(direct);
        assertEquals(second.getString(R.string.str_room_member_count, "2"), text(second, R.id.tv_member_count));
        ((EditText) second.findViewById(R.id.et_red_packet_count)).setText("1");
        ((EditText) second.findViewById(R.id.et_total_amount)).setText("0.2");
        SignedIn.idleUntil(() -> text(second, R.id.tv_wallet_balance).startsWith("0.8"));
        Finger.tap(second.findViewById(R.id.tv_confirm));
        SignedIn.idleUntil(second::isFinishing, 60_000);
        assertEquals(2, wallet.sent.size());
        assertEquals(paidIn.add(new java.math.BigInteger("429d069189e0000", 16)), contractBalance()); // 0.3 ETH
    }

    /** L1 with ten whole ETH: the send is on, and the wallet pays all ten to the red packet contract. */
    @Test
    public void l1_sendTenEthInOnePacket() throws Exception {
        ChatInfo direct = chatWithFriend();
        Wallet wallet = new Wallet("0x00000000000000000000000000000000000000a2");
        SignedIn.admin("ethFund?address=" + wallet.address + "&eth=11");
        java.math.BigInteger paidIn = contractBalance();
        SendRedPacketActivity screen = cryptoScreen(direct);
        ((EditText) screen.findViewById(R.id.et_red_packet_count)).setText("1");
        ((EditText) screen.findViewById(R.id.et_total_amount)).setText("10");
        View send = screen.findViewById(R.id.tv_confirm);
        assertTrue(send.isEnabled());
        Finger.tap(send);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete)); // binds the wallet
        SignedIn.idleUntil(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        wallet.approve(Shadows.shadowOf(screen).getNextStartedActivity().getDataString());
        SignedIn.idleUntil(() -> text(screen, R.id.tv_wallet_balance).startsWith("11"));
        SignedIn.idleUntil(() -> false, 600);
        Finger.tap(send);
        SignedIn.idleUntil(screen::isFinishing, 60_000);
        assertEquals(paidIn.add(new java.math.BigInteger("8ac7230489e80000", 16)), contractBalance()); // 10 ETH
    }

    /**
     * L2 on its screens: a crypto red packet of two shares that a friend's phone posted to our chat opens from its
     * row there; the first tap binds the wallet that approves, the packet's dialog claims a share, which that wallet
     * sends to the contract, and the packet's details show the claim; the next tap goes straight to them.
     */
    @Test
    public void l2_claimACryptoRedPacketOncePerShare() throws Exception {
        ChatInfo chat = chatWithFriend();
        String id = BlockchainLuckMoney.CreateLuckMoneyRsp.parseFrom(friend.call("/blockchainLuckMoney/createLuckMoney",
                BlockchainLuckMoney.CreateLuckMoneyReq.newBuilder().setType(BlockchainLuckMoney.LuckMoneyTypeEnum.TO_GROUP).setNum(2)
                        .setTotalAmount("0.2").setRemarks("Good luck").setConversationId(chat.getConversionId()).build()).getData()).getOrderId();
        RedpaperAttachment packet = new RedpaperAttachment();
        packet.setId(id);
        packet.setStatus(RedPacketStatus.LUCK_MONEY_STATUS_NOT_USE.name());
        packet.setTitle("Good luck");
        packet.setTransactionHash("0x" + "ab".repeat(32)); // paid on the chain by the friend's wallet
        packet.setAmount("0.2");
        packet.setType(RedpaperType.TO_GROUP.name());
        friend.call("/message/sendPrivateMessage", ChatMessage.SendMessageReq.newBuilder()
                .setConversation(ChatMessage.Conversation.newBuilder().setConversationId(chat.getConversionId())
                        .setConversationType(ChatMessage.ConversationType.PRIVATE))
                .addContent(ChatMessage.Content.newBuilder().setType(ChatMessage.Type.LUCK_MONEY)
                        .setReceiver(ChatMessage.Identifier.newBuilder().setIdentifier(me.id))
                        .setMessage(AESUtil.aesEncryptString(MessageBuilder.createRedpaperMessage(packet).getTextJsonContent(), chat.getConversionId()))).build());
        Wallet wallet = new Wallet("0x00000000000000000000000000000000000000b2");
        SignedIn.admin("ethFund?address=" + wallet.address + "&eth=1"); // for the gas
        ChatScreen screen = ChatScreen.open(chat);
        SignedIn.idleUntil(() -> false, 600);
        Finger.tap(packetRow(screen, "Good luck"));
        SignedIn.idleUntil(() -> Shadows.shadowOf(screen.activity).peekNextStartedActivity() != null);
        wallet.approve(Shadows.shadowOf(screen.activity).getNextStartedActivity().getDataString());
        SignedIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.open_view) != null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.open_view));
        RedPacketDetailActivity detail = started(RedPacketDetailActivity.class);
        assertEquals(1, wallet.sent.size()); // the claim, sent to the contract
        RecyclerView claims = detail.findViewById(R.id.recycler);
        SignedIn.idleUntil(() -> claims.getAdapter().getItemCount() > 0);
        assertEquals(1, claims.getAdapter().getItemCount());
        assertTrue(detail.findViewById(R.id.tv_amount).isShown());
        assertTrue(detail.findViewById(R.id.tv_scan_block).isShown()); // my claim's transaction
        assertFalse(claimState(id).getAvailable());

        SignedIn.idleUntil(() -> false, 600);
        Finger.tap(packetRow(screen, "Good luck")); // claimed already: the details again, no second claim (the row as shown now)
        started(RedPacketDetailActivity.class);
        assertEquals(1, wallet.sent.size());
    }

    /**
     * L3 on its screens: the records screen's menu shows my sent red packets; the one a friend claimed a share of
     * opens its details with that claim, and its rest is not offered for refund before it expires.
     */
    @Test
    public void l3_reviewMyRedPacketsClaimsAndRefund() {
        SignedIn.login("13800000306");
        String id = sendCryptoPacket("1", 3);
        SignedIn.login("13800000307");
        Answer<BlockchainLuckMoney.SetClaimRecordRsp> claim = new Answer<BlockchainLuckMoney.SetClaimRecordRsp>() {};
        RedPacketModel.Companion.getInstance().openRedPacket(id, claim);
        claim.get();

        SignedIn.login("13800000306");
        Activity records = Robolectric.buildActivity(com.im.vt.ui.redpacket.RedPacketRecordActivity.class).setup().get();
        SignedIn.idleUntil(() -> false, 600);
        Finger.tap(records.findViewById(R.id.iv_right));
        Finger.tap(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), records.getString(R.string.red_packet_sent)));
        String sent = records.getString(R.string.sent_red_packet_num, "1");
        SignedIn.idleUntil(() -> sent.equals(text(records, R.id.tv_pull_desc)));
        assertEquals(sent, text(records, R.id.tv_pull_desc));
        RecyclerView sentList = records.findViewById(R.id.red_packet_rv);
        SignedIn.idleUntil(() -> sentList.getChildCount() > 0);
        SignedIn.idleUntil(() -> false, 600);
        Finger.tap(sentList.getChildAt(0));
        Activity detail = started(com.im.vt.ui.redpacket.RedPacketDetailActivity.class);
        RecyclerView claims = detail.findViewById(R.id.recycler);
        SignedIn.idleUntil(() -> claims.getAdapter().getItemCount() > 0);
        assertEquals(1, claims.getAdapter().getItemCount());
        String taken = detail.getString(R.string.redpacket_pull_desc, "1", "3", "|", "", ""); // 1 of 3 shares taken
        assertTrue(text(detail, R.id.tv_pull_desc), text(detail, R.id.tv_pull_desc).startsWith(taken.substring(0, taken.indexOf('|'))));
        assertTrue(detail.findViewById(R.id.tv_unclaimed_tips).isShown());
        assertFalse(detail.findViewById(R.id.tv_refund).isShown());
    }

    /**
     * L3: a records screen opened while another is up (as from a packet's details) keeps its work going when the
     * other one is closed first.
     */
    @Test
    public void l3_aRecordsScreenKeepsItsWorkWhenAnEarlierOneCloses() {
        SignedIn.login(Answer.phone());
        org.robolectric.android.controller.ActivityController<com.im.vt.ui.redpacket.RedPacketRecordActivity> first =
                Robolectric.buildActivity(com.im.vt.ui.redpacket.RedPacketRecordActivity.class).setup();
        com.im.vt.ui.redpacket.RedPacketRecordActivity second = Robolectric.buildActivity(com.im.vt.ui.redpacket.RedPacketRecordActivity.class).setup().get();
        kotlinx.coroutines.CoroutineScope work = com.im.vt.ext.ActivityCoroutineScopeKt.getViewScope(second); // where its queries run
        first.pause().stop().destroy();
        assertTrue("its work was cancelled with the other screen", kotlinx.coroutines.JobKt.isActive(work.getCoroutineContext()));
    }

    /**
     * L3 from my chat: the crypto red packet I send there from the chat's panel shows as on its way until the server
     * tells that the chain holds it; then my tap opens it, and I may take a share as anyone in the chat may.
     */
    @Test
    public void l3_openMyCryptoRedPacketInMyChat() {
        ChatInfo chat = chatWithFriend();
        Wallet wallet = new Wallet("0x00000000000000000000000000000000000000c3");
        SignedIn.admin("ethFund?address=" + wallet.address + "&eth=1");
        ChatScreen screen = ChatScreen.open(chat);
        SignedIn.idleUntil(() -> SessionManager.getSession(chat.getConversionId()) != null); // the chat is stored
        SendRedPacketActivity.Companion.startActivity(screen.activity, chat); // as the chat panel's red packet item starts it
        Intent asked;
        do { // the red packet screen, after any other start of the chat's
            asked = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (asked != null && (asked.getComponent() == null || !SendRedPacketActivity.class.getName().equals(asked.getComponent().getClassName())));
        SendRedPacketActivity send = Robolectric.buildActivity(SendRedPacketActivity.class, asked).setup().get();
        ((EditText) send.findViewById(R.id.et_red_packet_count)).setText("1");
        ((EditText) send.findViewById(R.id.et_total_amount)).setText("0.1");
        ((EditText) send.findViewById(R.id.et_remark)).setText("For you");
        Finger.tap(send.findViewById(R.id.tv_confirm));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete)); // bind the wallet that approves
        SignedIn.idleUntil(() -> Shadows.shadowOf(send).peekNextStartedActivity() != null);
        wallet.approve(Shadows.shadowOf(send).getNextStartedActivity().getDataString());
        SignedIn.idleUntil(() -> text(send, R.id.tv_wallet_balance).startsWith("1"));
        Finger.tap(send.findViewById(R.id.tv_confirm));
        SignedIn.idleUntil(send::isFinishing, 60_000);
        Shadows.shadowOf(screen.activity).receiveResult(send.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(send).getResultIntent());

        screen.row("For you");
        SignedIn.idleUntil(() -> ChatScreen.find(screen.fragment.getListView(), send.getString(R.string.str_uploading_chain)) == null);
        Finger.tap(packetRow(screen, "For you")); // the row as shown once it is on the chain
        SignedIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.open_view) != null);
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.open_view));
        Intent detail;
        do { // the details, after the wallet app that signs my claim
            SignedIn.idleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 60_000);
            detail = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (detail.getComponent() == null);
        assertEquals(RedPacketDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, wallet.sent.size()); // the packet, then my share's claim
    }

    /**
     * L4 on its screen: in a private chat an amount under the minimum is refused there; a red packet is paid
     * from my balance and posted to the chat, where the friend opens it from their own phone and takes it all;
     * one beyond the rest of my balance is refused and the screen stays.
     */
    @Test
    public void l4_sendAClassicRedPacketThatTheFriendOpens() throws Exception {
        ChatInfo chat = chatWithFriend();
        SignedIn.admin("fund?user=" + me.id + "&amount=500");
        RedpaperActivity screen = redpaperScreen(chat);
        EditText money = screen.findViewById(R.id.ed_money);
        View send = screen.findViewById(R.id.tv_commit);
        money.setText("0.001");
        assertEquals(screen.getString(R.string.redpaper_min_amount), ShadowToast.getTextOfLatestToast());
        assertFalse(send.isEnabled());
        money.setText("2");
        Finger.tap(send);
        SignedIn.idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("300", SignedIn.admin("fund?user=" + me.id + "&amount=0"));

        RedpaperActivity again = redpaperScreen(chat);
        ((EditText) again.findViewById(R.id.ed_money)).setText("4");
        Finger.tap(again.findViewById(R.id.tv_commit));
        SignedIn.idleUntil(() -> false, 1000);
        assertFalse(again.isFinishing());
        assertEquals("300", SignedIn.admin("fund?user=" + me.id + "&amount=0"));

        // the friend opens it from their own phone (RedpaperHelper's calls) and takes it all
        String sent = friendSees(chat.getConversionId(), ChatMessage.Type.LUCK_MONEY);
        String id = JsonParser.parseString(sent).getAsJsonObject().get("id").getAsString();
        LuckMoney.LuckMoneyInfoRsp info = LuckMoney.LuckMoneyInfoRsp.parseFrom(SignedIn.post("/luckMoney/info", friend.token,
                LuckMoney.LuckMoneyInfoReq.newBuilder().setId(id).build()).getData());
        assertEquals(RedpaperStatus.LM_UN_RECEIVED.getValue(), info.getStatus());
        LuckMoney.LuckMoneyInfoRsp taken = LuckMoney.LuckMoneyInfoRsp.parseFrom(SignedIn.post("/luckMoney/receive", friend.token,
                LuckMoney.ReceiveLuckMoneyReq.newBuilder().setId(id).build()).getData());
        assertEquals(RedpaperStatus.LM_RECEIVED.getValue(), taken.getStatus());
        assertEquals(200, taken.getSelfReceiveInfo().getAmount());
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
        Finger.tap(send);
        SignedIn.idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("350", SignedIn.admin("fund?user=" + friend.id + "&amount=0"));
        assertTrue(friendSees(chat.getConversionId(), ChatMessage.Type.TRANSFER).contains("\"amount\":350"));

        TransferAccountActivity again = transferScreen(chat);
        ((EditText) again.findViewById(R.id.ed_money)).setText("7");
        Finger.tap(again.findViewById(R.id.tv_commit));
        SignedIn.idleUntil(() -> false, 1000);
        assertFalse(again.isFinishing());
        assertEquals("650", SignedIn.admin("fund?user=" + me.id + "&amount=0"));
    }

    /**
     * L6 on its screen: my wallet, opened from the menu of my profile, shows what my transfers left of my balance and
     * their bills: all, then the income, then the spending; a transfer beyond my balance, refused, is on none.
     */
    @Test
    public void l6_viewMyWalletAssetsAndBills() {
        ChatInfo chat = chatWithFriend();
        SignedIn.admin("fund?user=" + me.id + "&amount=1250");
        SignedIn.admin("fund?user=" + friend.id + "&amount=200");
        Answer.Person[][] who = {{me, friend}, {me, friend}, {friend, me}};
        long[] cents = {350, 5000, 200}; // the second is more than I have left
        for (int i = 0; i < cents.length; i++) {
            who[i][0].call("/transfer/create", com.vt.common.proto.Transfer.CreateTransferReq.newBuilder().setReceiver(who[i][1].id)
                    .setConversation(ChatMessage.Conversation.newBuilder().setConversationId(chat.getConversionId())).setAmount(cents[i]).build());
        }
        Activity profile = Robolectric.buildActivity(com.im.vt.ui.profile.ProfileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                com.im.vt.ui.profile.ProfileActivity.class).putExtra("identifier", me.id)).setup().get();
        SignedIn.idleUntil(() -> false, 600);
        Finger.tap(profile.findViewById(R.id.iv_menu));
        androidx.drawerlayout.widget.DrawerLayout drawer = profile.findViewById(R.id.drawer_layout);
        SignedIn.slideOpen(drawer, android.view.Gravity.END);
        Finger.tap(profile.findViewById(R.id.item_wallet));
        WalletActivity wallet = started(WalletActivity.class);
        SignedIn.idleUntil(() -> "$11.00".equals(text(wallet, R.id.amount_tv)));
        assertEquals("$11.00", text(wallet, R.id.amount_tv));
        int[] tabs = {R.id.all_tv, R.id.income_tv, R.id.pay_tv};
        String[][] shown = {{"+$2.00", "-$3.50"}, {"+$2.00"}, {"-$3.50"}};
        for (int i = 0; i < tabs.length; i++) {
            Finger.tap(wallet.findViewById(tabs[i]));
            View page = wallet.getFragments().get(i).requireView();
            RecyclerView rows = page.findViewById(R.id.bill_rv);
            int n = shown[i].length;
            SignedIn.idleUntil(() -> page.isShown() && rows.getChildCount() == n);
            List<String> amounts = new ArrayList<>();
            for (int k = 0; k < rows.getChildCount(); k++) {
                amounts.add(((TextView) rows.getChildAt(k).findViewById(R.id.money_tv)).getText().toString());
            }
            assertEquals(List.of(shown[i]), amounts);
        }
    }

    /**
     * L7 on its screens: my wallet asks for a bank card before a withdrawal, and its dialog's add-card button opens the
     * form, whose bank is picked from the server's list (the same card a second time is refused); two withdrawals from
     * the wallet (an amount under 100 is refused there first) wait for the bank's approval in the withdrawal history.
     */
    @Test
    public void l7_addABankCardOnceThenWithdrawTwice() throws Exception {
        String phone = Answer.phone();
        String id = SignedIn.login(phone);
        SignedIn.admin("fund?user=" + id + "&amount=50000");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        SignedIn.idleUntil(() -> "$500.00".equals(text(wallet, R.id.amount_tv)));
        Finger.tap(wallet.findViewById(R.id.tv_withdraw));
        Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_card));
        AddBankCardActivity form = started(AddBankCardActivity.class);
        ((EditText) form.findViewById(R.id.et_cardholder)).setText("Ann Lee");
        ((EditText) form.findViewById(R.id.et_card_no)).setText("6222000011112222");
        ((EditText) form.findViewById(R.id.et_mobile)).setText(phone);
        Finger.tap(form.findViewById(R.id.cl_card_type));
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = Shadows.shadowOf(form).getNextStartedActivityForResult();
        SelectBankActivity banks = started(SelectBankActivity.class);
        RecyclerView bankRows = banks.findViewById(R.id.recycler_view);
        SignedIn.idleUntil(() -> bankRows.getChildCount() > 0);
        Finger.tap(bankRows.getChildAt(0));
        Shadows.shadowOf(form).receiveResult(pick.intent, Shadows.shadowOf(banks).getResultCode(), Shadows.shadowOf(banks).getResultIntent());
        Finger.tap(form.findViewById(R.id.tv_confirm));
        started(AddBankCardSuccessActivity.class);
        User.BankInfo bank = User.BankInfo.parseFrom(Shadows.shadowOf(banks).getResultIntent().getByteArrayExtra("bankInfo"));
        Answer<User.AddUserBankRsp> twice = new Answer<User.AddUserBankRsp>() {};
        AbsModel.getInstance(UserModel.class).userAddBankInfo(new UserBankInfo("Ann Lee", "6222000011112222", bank.getId(), bank.getName(), phone, "", 0L), twice);
        assertEquals(Common.Code.BANK_CARD_BOUND_REPETITION_VALUE, twice.failure());

        for (String amount : new String[]{"150", "120"}) {
            Finger.tap(wallet.findViewById(R.id.tv_withdraw));
            WithdrawalsActivity screen = started(WithdrawalsActivity.class);
            EditText field = screen.findViewById(R.id.et_amount);
            field.setText("50");
            assertFalse(screen.findViewById(R.id.tv_confirm).isEnabled());
            field.setText(amount);
            Finger.tap(screen.findViewById(R.id.tv_confirm));
            started(WithdrawalHistoryDetailsActivity.class);
        }
        assertEquals("23000", SignedIn.admin("fund?user=" + id + "&amount=0"));
        WithdrawalHistoryActivity history = Robolectric.buildActivity(WithdrawalHistoryActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        SignedIn.idleUntil(() -> rows.getChildCount() == 2);
        assertEquals("120", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("150", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_amount)).getText().toString());
    }

    /** L7: an amount above my balance keeps the withdrawal's confirm button off, as it does the keyboard's. */
    @Test
    public void l7_aWithdrawalAboveTheBalanceCannotBeConfirmed() {
        SignedIn.login(Answer.phone());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WithdrawalsActivity.class)
                .putExtra("assetsInfo", AppPurchases.AssetsInfo.newBuilder().setAmount("500.00").build().toByteArray());
        WithdrawalsActivity screen = Robolectric.buildActivity(WithdrawalsActivity.class, open).setup().get();
        EditText field = screen.findViewById(R.id.et_amount);
        field.setText("600");
        assertFalse(screen.findViewById(R.id.tv_confirm).isEnabled());
        field.setText("500");
        assertTrue(screen.findViewById(R.id.tv_confirm).isEnabled());
    }

    // ---- helpers ----

    private Answer.Person friend;
    private Answer.Person me;

    /** A friend and me (the app is signed in as me); the app's private chat with the friend, as contact screens start it. */
    private ChatInfo chatWithFriend() {
        friend = new Answer.Person(Answer.phone());
        VtUserCache.clear(); // as logging out does
        me = new Answer.Person(Answer.phone());
        friend.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(me.id).build());
        me.call("/contact/apply", Contact.ContactApplyReq.newBuilder().setIdentifier(friend.id).build());
        // the app's long link is mine now, so what the server sends the friend waits for the friend's next sign-in
        SignedIn.idleUntil(() -> !online(friend.id));
        return ChatJobsTest.chatWith(friend.id, null);
    }

    private static boolean online(String id) {
        return Boolean.parseBoolean(SignedIn.admin("online?user=" + id));
    }

    private static <T extends Activity> T started(Class<T> type) {
        SignedIn.idleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 60_000);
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

    private ChatInfo groupWithFriend() {
        return ChatScreen.group("Team", friend.id);
    }

    private static SendRedPacketActivity cryptoScreen(ChatInfo chat) {
        SignedIn.idleUntil(() -> SessionManager.getSession(chat.getConversionId()) != null); // stored as the chat screen has it
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), SendRedPacketActivity.class)
                .putExtra("conversionId", chat.getConversionId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return started(SendRedPacketActivity.class);
    }

    /** The row (a recycler's child) that shows the text. */
    private static View row(View root, String text) {
        SignedIn.idleUntil(() -> com.im.vt.ui.chat.ChatScreen.find(root, text) != null);
        View v = com.im.vt.ui.chat.ChatScreen.find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The part of the chat's row with the packet's title that takes a tap, as the list shows it now. */
    private static View packetRow(ChatScreen screen, String title) {
        View row = screen.row(title);
        while (row.getId() != R.id.cl_redpager) { // the packet's bubble
            row = (View) row.getParent();
        }
        return row;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** What the red packet contract holds on the stub chain, in wei. */
    private static java.math.BigInteger contractBalance() {
        return new java.math.BigInteger(SignedIn.admin("ethFund?address=" + AppManager.getRedPacketContract() + "&eth=0").substring(2), 16);
    }

    /**
     * The wallet app (a device this host lacks): approves the connection it is opened with, and signs and sends to
     * the chain each transaction it is asked for, answering with its hash.
     */
    private static final class Wallet implements Session.Callback {
        final String address;
        final List<String> sent = new ArrayList<>();
        private WCSession session;

        Wallet(String address) {
            this.address = address;
        }

        void approve(String wcUri) {
            Moshi moshi = new Moshi.Builder().build();
            session = new WCSession(Session.Config.Companion.fromWCUri(wcUri), new MoshiPayloadAdapter(moshi),
                    new FileWCSessionStore(new File("wallet-sessions.json"), moshi), new OkHttpTransport.Builder(new OkHttpClient(), moshi),
                    new Session.PeerMeta(null, "Wallet", null, null));
            session.addCallback(this);
            session.init();
            session.approve(Collections.singletonList(address), 1);
        }

        @Override
        public void onStatus(Session.Status status) {
        }

        @Override
        public void onMethodCall(Session.MethodCall call) {
            Session.MethodCall.SendTransaction tx = (Session.MethodCall.SendTransaction) call;
            JsonObject params = new JsonObject();
            params.addProperty("from", tx.getFrom());
            params.addProperty("to", tx.getTo());
            params.addProperty("nonce", tx.getNonce());
            params.addProperty("gasPrice", tx.getGasPrice());
            params.addProperty("gas", tx.getGasLimit());
            params.addProperty("value", tx.getValue());
            params.addProperty("data", tx.getData());
            JsonObject rpc = new JsonObject();
            rpc.addProperty("jsonrpc", "2.0");
            rpc.addProperty("id", 1);
            rpc.addProperty("method", "eth_sendTransaction");
            rpc.add("params", new JsonArray());
            rpc.getAsJsonArray("params").add(params);
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(AppManager.getEthUrl()).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.getOutputStream().write(rpc.toString().getBytes(StandardCharsets.UTF_8));
                String hash = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().get("result").getAsString();
                sent.add(hash);
                session.approveRequest(tx.getId(), hash);
            } catch (IOException e) {
                session.rejectRequest(tx.getId(), -32000, String.valueOf(e));
            }
        }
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
