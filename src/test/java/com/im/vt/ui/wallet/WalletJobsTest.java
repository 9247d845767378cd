package com.im.vt.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

    @Test
    public void l4_classicRedPacketIsRefusedWithoutBalance() {
        SignedIn.login("13800000308");
        Answer<LuckMoney.CreateLuckMoneyRsp> sent = new Answer<LuckMoney.CreateLuckMoneyRsp>() {};
        AbsModel.getInstance(ChatModel.class).createRedpaper("g1", 2, 100, 2, "hi", LuckMoney.LuckMoneyType.TO_GROUP_VALUE, Collections.emptyList(), sent);
        assertEquals(Common.Code.INSUFFICIENT_BALANCE_VALUE, sent.failure());
    }

    @Test
    public void l5_transferIsRefusedWithoutBalance() {
        String to = SignedIn.login("13800000309");
        SignedIn.login("13800000310");
        Answer<Transfer.CreateTransferRsp> sent = new Answer<Transfer.CreateTransferRsp>() {};
        AbsModel.getInstance(ChatModel.class).createTransferAccount(to, 1, "rent", 500, to, sent);
        assertEquals(Common.Code.INSUFFICIENT_BALANCE_VALUE, sent.failure());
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
