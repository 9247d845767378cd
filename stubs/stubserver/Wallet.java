// Stands in for the app's payment, wallet and red-packet servers (which can't be had here).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vt.common.proto.AppPurchases;
import com.vt.common.proto.BlockchainLuckMoney;
import com.vt.common.proto.ChatMessage;
import com.vt.common.proto.Common;
import com.vt.common.proto.LuckMoney;
import com.vt.common.proto.Transfer;
import com.vt.common.proto.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Wallet, bank cards, withdrawals, transfers and red packets. Balances (in cents) start at 0; nothing
 * can be paid in through the app, only by GET /admin/fund?user=...&amount=... (cents), and by
 * classic red packets and transfers received. Classic red packets, transfers and withdrawals are
 * paid from the balance and refused without it; a classic red packet or transfer is posted to its
 * chat as a LUCK_MONEY (11) or TRANSFER (12) message from the payer. A classic red packet is split in
 * equal shares (the last takes the rest) among those who may take it: in a private chat the other
 * person, in a group any member, or the members it names. Each payment goes on the bills of the payer and of the payee. A
 * withdrawal waits for the bank's approval, which nothing here gives. Crypto red packets are paid on the chain, so the server only keeps their
 * claims: each user claims once, no more claims than shares, none after a day; the total is split
 * in equal shares (the last takes the rest); the sender may ask a refund of the rest once expired.
 */
final class Wallet {

    static final long LIFETIME_MS = 24 * 3600 * 1000L;
    static final long CONFIRM_MS = 1000;

    private static final class Packet {
        String id;
        String sender;
        BlockchainLuckMoney.LuckMoneyTypeEnum type;
        int num;
        BigDecimal total;
        String remarks;
        long createdAt;
        String refundHash = "";
        final List<Claim> claims = new ArrayList<>();
    }

    private static final class Claim {
        long id;
        String userId;
        BigDecimal amount;
        long time;
        String hash = "";
    }

    private static final class Classic {
        String id;
        String sender;
        int type;
        int copies;
        long amount;
        String title;
        long createdAt;
        List<String> receivers;
        final Map<String, long[]> taken = new LinkedHashMap<>(); // user -> {cents, time}
    }

    private final Store store;
    private final Chat chat;
    private final Chain chain;
    private final Timer timer = new Timer("stub-chain-watch", true);
    private final Map<String, Long> balances = new HashMap<>();
    private final Map<String, Classic> classics = new LinkedHashMap<>();
    private final Map<String, Packet> packets = new LinkedHashMap<>();
    private final Map<String, List<User.UserBankInfo>> cards = new HashMap<>();
    private final Map<String, List<AppPurchases.WithdrawalInfo>> withdrawals = new HashMap<>();
    private final List<User.BankInfo> banks = new ArrayList<>();
    /** The currencies one may be paid in; the first is everyone's until one is chosen. */
    static final List<AppPurchases.CurrencyInfo> CURRENCIES = List.of(
            AppPurchases.CurrencyInfo.newBuilder().setId(1).setCode("USD").setSymbol("$").setDesc("US dollar").build(),
            AppPurchases.CurrencyInfo.newBuilder().setId(2).setCode("CNY").setSymbol("\uffe5").setDesc("Renminbi").build(),
            AppPurchases.CurrencyInfo.newBuilder().setId(3).setCode("HKD").setSymbol("$").setDesc("Hong Kong dollar").build());
    /** The prices a paid subscription may ask for a month, a quarter and half a year (PrivacySetting's config keys 1, 2, 3). */
    private static final String[][] PRICES = {{"3.00", "5.00"}, {"8.00", "12.00"}, {"15.00", "20.00"}};

    Wallet(Gateway g, Store store, Chat chat, Http http, Chain chain) {
        this.store = store;
        this.chat = chat;
        this.chain = chain;
        chat.wallet = this;
        http.plain("/admin/fund", (m, p, q, h, b) -> {
            long cents = Long.parseLong(q.getOrDefault("amount", "0"));
            return new Object[]{"text/plain", String.valueOf(balances.merge(store.user(q.getOrDefault("user", "")).id, cents, Long::sum))
                    .getBytes(StandardCharsets.UTF_8)};
        });
        for (String name : new String[]{"Savings Bank", "Trade Bank"}) {
            banks.add(User.BankInfo.newBuilder().setId(store.nextId()).setName(name).build());
        }
        account(g);
        crypto(g);
    }

    private void account(Gateway g) {
        g.on("/pay/assets", AppPurchases.GetUserAssetsReq.parser(), (c, r) -> { // the balance, in my pay currency (USD unless set)
            String me = c.me().id;
            return AppPurchases.GetUserAssetsRsp.newBuilder().addAssetsInfo(AppPurchases.AssetsInfo.newBuilder()
                    .setAmount(BigDecimal.valueOf(balances.getOrDefault(me, 0L), 2).toPlainString())
                    .setCurrency(currency(c.me()))).build();
        });
        g.on("/pay/bill", AppPurchases.GetBillReq.parser(), (c, r) -> AppPurchases.GetBillRsp.newBuilder().addAllBillInfo(Moments.page(c.me().bills.stream()
                .filter(b -> r.getType() == AppPurchases.BillType.BILL_ALL || b.getIncome() == (r.getType() == AppPurchases.BillType.BILL_INCOME))
                .collect(java.util.stream.Collectors.toList()), r.getPage(), r.getSize())).build());
        g.on("/pay/withdrawal", AppPurchases.ApplyWithdrawalReq.parser(), (c, r) -> {
            if (cards.getOrDefault(c.me().id, Collections.emptyList()).stream().noneMatch(b -> b.getCardId().equals(r.getUserBankInfo().getCardId()))) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "not a card of mine");
            }
            charge(c.me(), amount(r.getAmount()).movePointRight(2).longValue());
            String at = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(store.now()));
            AppPurchases.WithdrawalInfo w = AppPurchases.WithdrawalInfo.newBuilder().setId(store.newId("w")).setUserBankInfo(r.getUserBankInfo())
                    .setWithdrawalStatus(AppPurchases.WithdrawalStatus.WITHDRAWAL_STATUS_APPROVAL).setCreateAt(at).setUpdateAt(at)
                    .setTotalAmount(r.getAmount()).setRealAmount(r.getAmount()).setServiceCharge("0").build();
            withdrawals.computeIfAbsent(c.me().id, k -> new ArrayList<>()).add(0, w);
            return AppPurchases.ApplyWithdrawalRsp.newBuilder().setWithdrawalInfo(w).build();
        });
        g.on("/pay/withdrawalList", AppPurchases.GetWithdrawalListReq.parser(), (c, r) -> AppPurchases.GetWithdrawalListRsp.newBuilder()
                .addAllWithdrawalInfo(Moments.page(withdrawals.getOrDefault(c.me().id, Collections.emptyList()), r.getPage(), r.getSize())).build());
        g.on("/pay/getSupportCurrency", AppPurchases.GetSupportCurrencyReq.parser(), (c, r) ->
                AppPurchases.GetSupportCurrencyRsp.newBuilder().addAllCurrencyInfoList(CURRENCIES).build());
        g.on("/user/getBankList", User.GetBankListReq.parser(), (c, r) -> User.GetBankListRsp.newBuilder().addAllBankList(banks).build());
        g.on("/user/getUserBankInfo", User.GetUserBankInfoReq.parser(), (c, r) ->
                User.GetUserBankInfoRsp.newBuilder().addAllUserBankList(cards.getOrDefault(c.me().id, new ArrayList<>())).build());
        g.on("/user/addUserBank", User.AddUserBankReq.parser(), (c, r) -> {
            User.UserBankInfo card = r.getUserBankInfo();
            List<User.UserBankInfo> mine = cards.computeIfAbsent(c.me().id, k -> new ArrayList<>());
            if (card.getCardId().trim().isEmpty() || card.getCardHolder().trim().isEmpty()
                    || banks.stream().noneMatch(b -> b.getId() == card.getBankId())) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "card, holder and bank needed");
            }
            if (mine.stream().anyMatch(b -> b.getCardId().equals(card.getCardId()))) {
                throw new Gateway.Fail(Common.Code.BANK_CARD_BOUND_REPETITION_VALUE, "card already bound");
            }
            mine.add(card.toBuilder().setId(store.nextId()).build());
            return null;
        });
        g.on("/user/updateUserPaySetting", User.UpdateUserPaySettingReq.parser(), (c, r) -> { // the currency or the subscription, whichever is sent
            if (r.hasCurrencyInfo()) {
                c.me().payCurrency = CURRENCIES.stream().filter(x -> x.getCode().equals(r.getCurrencyInfo().getCode())).findFirst()
                        .orElseThrow(() -> new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "currency not supported"));
            }
            if (r.hasSubscribeSetting()) {
                c.me().subscribe = r.getSubscribeSetting();
            }
            return null;
        });
        g.on("/luckMoney/create", LuckMoney.CreateLuckMoneyReq.parser(), (c, r) -> {
            Store.Acct me = c.me();
            Store.Conv conv = chat.member(me, r.getConversation().getConversationId());
            boolean toUsers = r.getType() == LuckMoney.LuckMoneyType.TO_USER;
            if (r.getCopies() < 1 || r.getAmount() < r.getCopies()
                    || (toUsers && (r.getReceiverCount() != r.getCopies() || !conv.members.keySet().containsAll(r.getReceiverList())))) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "each share needs at least 1, and named receivers must be members");
            }
            charge(me, r.getAmount());
            bill(me, null, false, r.getAmount(), AppPurchases.OrderType.ORDER_TYPE_NOT_USE, null);
            Classic p = new Classic();
            p.id = store.newId("lmc");
            p.sender = me.id;
            p.type = r.getTypeValue();
            p.copies = r.getCopies();
            p.amount = r.getAmount();
            p.title = r.getTitle();
            p.createdAt = store.now();
            p.receivers = toUsers ? new ArrayList<>(r.getReceiverList()) : conv.isGroup() ? null
                    : Collections.singletonList(conv.other(me.id));
            classics.put(p.id, p);
            post(conv, me, ChatMessage.Type.LUCK_MONEY_VALUE, "id", p.id, "title", p.title, "amount", BigDecimal.valueOf(p.amount, 2).toPlainString(),
                    "status", "LM_UN_RECEIVED", "type", r.getType().name());
            return null;
        });
        g.on("/luckMoney/info", LuckMoney.LuckMoneyInfoReq.parser(), (c, r) -> info(classic(r.getId()), c.me().id));
        g.on("/luckMoney/receive", LuckMoney.ReceiveLuckMoneyReq.parser(), (c, r) -> {
            Classic p = classic(r.getId());
            String me = c.me().id;
            if (status(p, me) == 1) {
                long given = p.taken.values().stream().mapToLong(x -> x[0]).sum();
                long share = p.taken.size() == p.copies - 1 ? p.amount - given : p.amount / p.copies;
                p.taken.put(me, new long[]{share, store.now()});
                balances.merge(me, share, Long::sum);
                bill(c.me(), store.user(p.sender), true, share, AppPurchases.OrderType.ORDER_TYPE_NOT_USE, null);
            }
            return info(p, me);
        });
        g.on("/transfer/create", Transfer.CreateTransferReq.parser(), (c, r) -> {
            Store.Acct me = c.me();
            Store.Acct to = store.user(r.getReceiver());
            Store.Conv conv = chat.member(me, r.getConversation().getConversationId());
            if (!conv.members.containsKey(to.id) || to.id.equals(me.id)) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "the receiver must be the other person of the chat");
            }
            charge(me, r.getAmount());
            balances.merge(to.id, r.getAmount(), Long::sum);
            bill(me, to, false, r.getAmount(), AppPurchases.OrderType.ORDER_TYPE_NOT_USE, null);
            bill(to, me, true, r.getAmount(), AppPurchases.OrderType.ORDER_TYPE_NOT_USE, null);
            post(conv, me, ChatMessage.Type.TRANSFER_VALUE, "id", store.newId("tr"), "amount", r.getAmount(), "status", 0,
                    "receiver", to.id, "receiverName", to.name());
            return null;
        });
    }

    /** A payment (cents) from or to the balance on a user's bills; the other party is whom it went to or came from. */
    private void bill(Store.Acct who, Store.Acct other, boolean income, long cents, AppPurchases.OrderType type, AppPurchases.OperationObjInfo what) {
        bill(store, who, other, income, BigDecimal.valueOf(cents, 2).toPlainString(), currency(who).getCode(), AppPurchases.PayType.PAY_TYPE_NOT_USE, type, what);
    }

    /** A payment on a user's bills, newest first (BillAdapter: the other party is the operator; a vlog's author its object's). */
    static void bill(Store store, Store.Acct who, Store.Acct other, boolean income, String amount, String currency, AppPurchases.PayType pay,
                     AppPurchases.OrderType type, AppPurchases.OperationObjInfo what) {
        AppPurchases.Bill.Builder b = AppPurchases.Bill.newBuilder().setOrderId(store.newId("o")).setTimestamp(store.now()).setIncome(income)
                .setAmount(amount).setCurrency(CURRENCIES.stream().filter(x -> x.getCode().equals(currency)).findFirst()
                        .orElse(AppPurchases.CurrencyInfo.newBuilder().setCode(currency).build())).setPayType(pay).setOrderType(type);
        if (other != null) {
            b.setOperatorInfo(AppPurchases.OperatorInfo.newBuilder().setUserName(other.name()).setUserIdentifier(other.id));
        }
        who.bills.add(0, (what == null ? b : b.setOperationObjInfo(what)).build());
    }

    static AppPurchases.CurrencyInfo currency(Store.Acct a) {
        return a.payCurrency == null ? CURRENCIES.get(0) : a.payCurrency;
    }

    /** My paid-subscription setting, by default closed with the lowest price of each term, and the prices of each term (keys 1-3). */
    static User.SubscribeSetting subscribe(Store.Acct a) {
        User.SubscribeSetting.Builder b = a.subscribe.toBuilder();
        if (a.subscribe.getSubscribeOptionCount() == 0) {
            Map<Integer, User.SubscribeSetting> conf = conf(a);
            for (int i = 0; i < PRICES.length; i++) {
                b.addSubscribeOption(conf.get(i + 1).getSubscribeOption(0));
            }
        }
        return b.build();
    }

    static Map<Integer, User.SubscribeSetting> conf(Store.Acct a) {
        Map<Integer, User.SubscribeSetting> m = new HashMap<>();
        for (int i = 0; i < PRICES.length; i++) {
            User.SubscribeSetting.Builder b = User.SubscribeSetting.newBuilder();
            for (String price : PRICES[i]) {
                b.addSubscribeOption(User.SubscribeOption.newBuilder().setEnable(true).setAmount(price).setCurrencyInfo(currency(a))
                        .setDuration(User.SubscribeDurationEnum.forNumber(i + 1)));
            }
            m.put(i + 1, b.build());
        }
        return m;
    }

    /** Takes cents from the payer's balance; refused when it has less. */
    private void charge(Store.Acct me, long cents) {
        if (cents <= 0) {
            throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "amount must be positive");
        }
        if (balances.getOrDefault(me.id, 0L) < cents) {
            throw new Gateway.Fail(Common.Code.INSUFFICIENT_BALANCE_VALUE, "insufficient balance");
        }
        balances.merge(me.id, -cents, Long::sum);
    }

    /** A message of the payer in the chat, AES-encrypted with the conversation id as the app reads unencrypted ones. */
    private void post(Store.Conv conv, Store.Acct from, int type, Object... json) {
        ChatMessage.Content content = ChatMessage.Content.newBuilder().setTypeValue(type)
                .setMessage(Ai.encrypt(Chat.json(json), conv.id)).build();
        chat.deliver(conv, chat.add(conv, from.id, 0, Collections.singletonList(content)));
    }

    /**
     * A crypto red packet posted to its chat: the server looks at the chain for its payment a moment later (CONFIRM_MS,
     * after the sender has the message's id) and, once the chain holds it, marks the copies of it sent (notice 10702).
     */
    void posted(Store.Conv conv, Store.Msg m) {
        JsonObject sent;
        try {
            sent = JsonParser.parseString(Ai.decrypt(m.contents.get(0).getMessage(), conv.id)).getAsJsonObject();
        } catch (Exception e) {
            return; // not a red packet's JSON
        }
        String id = sent.has("id") ? sent.get("id").getAsString() : "";
        String hash = sent.has("transactionHash") ? sent.get("transactionHash").getAsString() : "";
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (store) {
                    if (packets.containsKey(id) && chain.holds(hash, id)) {
                        chat.notice(conv, store.users.get(m.sender), 10702, Chat.json("conversationId", conv.id, "msgId", m.id, "status", "LUCK_MONEY_STATUS_SUCCESS"));
                    }
                }
            }
        }, CONFIRM_MS);
    }

    private Classic classic(String id) {
        Classic p = classics.get(id);
        if (p == null) {
            throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such red packet: " + id);
        }
        return p;
    }

    /** RedpaperStatus as the viewer sees it: 1 may take, 2 took, 4 all taken, 5 expired, 6 may not take. */
    private int status(Classic p, String viewer) {
        if (p.taken.containsKey(viewer)) {
            return 2;
        }
        if (p.taken.size() >= p.copies) {
            return 4;
        }
        if (store.now() > p.createdAt + LIFETIME_MS) {
            return 5;
        }
        return p.receivers != null && !p.receivers.contains(viewer) ? 6 : 1;
    }

    private LuckMoney.LuckMoneyInfoRsp info(Classic p, String viewer) {
        Store.Acct from = store.user(p.sender);
        LuckMoney.LuckMoneyInfoRsp.Builder b = LuckMoney.LuckMoneyInfoRsp.newBuilder().setId(p.id).setType(p.type)
                .setStatus(status(p, viewer)).setTitle(p.title).setSender(p.sender).setSenderName(from.name())
                .setAvatar(from.info.getAvatar()).setCopies(p.copies).setAmount(p.amount);
        for (Map.Entry<String, long[]> e : p.taken.entrySet()) {
            LuckMoney.LuckMoneyReceiver got = LuckMoney.LuckMoneyReceiver.newBuilder().setIdentifier(e.getKey())
                    .setAmount(e.getValue()[0]).setReceiveDate(e.getValue()[1]).build();
            b.addReceiver(got);
            if (e.getKey().equals(viewer)) {
                b.setSelfReceiveInfo(got);
            }
        }
        return b.build();
    }

    private static BigDecimal amount(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "bad amount: " + s);
        }
    }

    private void crypto(Gateway g) {
        g.on("/blockchainLuckMoney/createLuckMoney", BlockchainLuckMoney.CreateLuckMoneyReq.parser(), (c, r) -> {
            Packet p = new Packet();
            p.total = amount(r.getTotalAmount());
            boolean single = r.getType() != BlockchainLuckMoney.LuckMoneyTypeEnum.TO_GROUP;
            if (p.total.signum() <= 0 || r.getNum() < 1 || (single && r.getNum() != 1)) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "a positive amount in 1 or more shares needed");
            }
            p.id = store.newId("lm");
            p.sender = c.me().id;
            p.type = r.getType();
            p.num = r.getNum();
            p.remarks = r.getRemarks();
            p.createdAt = store.now();
            packets.put(p.id, p);
            return BlockchainLuckMoney.CreateLuckMoneyRsp.newBuilder().setOrderId(p.id).build();
        });
        g.on("/blockchainLuckMoney/getLuckMoneyClaim", BlockchainLuckMoney.GetLuckMoneyClaimReq.parser(), (c, r) -> {
            Packet p = packet(r.getLuckMoneyId());
            BlockchainLuckMoney.LuckMoneyStatusEnum state = p.claims.size() >= p.num ? BlockchainLuckMoney.LuckMoneyStatusEnum.LUCK_MONEY_STATUS_FINISH
                    : expired(p) ? BlockchainLuckMoney.LuckMoneyStatusEnum.LUCK_MONEY_STATUS_EXPIRE : BlockchainLuckMoney.LuckMoneyStatusEnum.LUCK_MONEY_STATUS_NOT_USE;
            return BlockchainLuckMoney.GetLuckMoneyClaimRsp.newBuilder().setState(state)
                    .setAvailable(state == BlockchainLuckMoney.LuckMoneyStatusEnum.LUCK_MONEY_STATUS_NOT_USE && mine(p, c.me().id) == null).build();
        });
        g.on("/blockchainLuckMoney/setClaimRecord", BlockchainLuckMoney.SetClaimRecordReq.parser(), (c, r) -> {
            Packet p = packet(r.getClaimRecord().getLuckMoneyId());
            if (mine(p, c.me().id) != null || p.claims.size() >= p.num) {
                throw new Gateway.Fail(Common.Code.LUCK_MONEY_EXHAUSTED_VALUE, "nothing left to claim");
            }
            if (expired(p)) {
                throw new Gateway.Fail(Common.Code.LUCK_MONEY_EXPIRED_VALUE, "red packet expired");
            }
            Claim cl = new Claim();
            cl.id = store.nextId();
            cl.userId = c.me().id;
            cl.time = store.now();
            BigDecimal share = p.total.divide(BigDecimal.valueOf(p.num), 18, RoundingMode.DOWN);
            cl.amount = p.claims.size() == p.num - 1 ? p.total.subtract(share.multiply(BigDecimal.valueOf(p.num - 1))) : share;
            p.claims.add(cl);
            return BlockchainLuckMoney.SetClaimRecordRsp.newBuilder().setClaimId(cl.id).build();
        });
        g.on("/blockchainLuckMoney/updateClaimRecord", BlockchainLuckMoney.UpdateClaimRecordReq.parser(), (c, r) -> {
            Claim cl = packets.values().stream().flatMap(p -> p.claims.stream())
                    .filter(x -> x.id == r.getClaimId() && x.userId.equals(c.me().id)).findFirst()
                    .orElseThrow(() -> new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such claim"));
            if (!cl.hash.isEmpty()) {
                throw new Gateway.Fail(Common.Code.TRANSACTION_HASH_UPLOAD_REPETITION_VALUE, "hash already set");
            }
            cl.hash = r.getTransactionHash();
            return null;
        });
        g.on("/blockchainLuckMoney/getLuckMoneyClaimList", BlockchainLuckMoney.GetLuckMoneyClaimListReq.parser(), (c, r) -> {
            Packet p = packet(r.getLuckMoneyId());
            Store.Acct from = store.user(p.sender);
            Claim mine = mine(p, c.me().id);
            BlockchainLuckMoney.GetLuckMoneyClaimListRsp.Builder b = BlockchainLuckMoney.GetLuckMoneyClaimListRsp.newBuilder()
                    .setCreatedBy(p.sender).setUserName(from.name()).setAvatar(from.info.getAvatar())
                    .setCreatedAt(p.createdAt).setExpirationTime(p.createdAt + LIFETIME_MS).setDescribe(p.remarks)
                    .setMyAmount(mine == null ? "0" : plain(mine.amount)).setReceivedNumber(p.claims.size()).setTotalNumber(p.num)
                    .setReceivedAmount(plain(claimed(p))).setTotalAmount(plain(p.total)).setRefundHash(p.refundHash)
                    .setAvailable(mine != null).setTransactionHash(mine == null ? "" : mine.hash); // whether (and how) I claimed, as the details read it
            for (Claim cl : p.claims) {
                Store.Acct u = store.user(cl.userId);
                b.addClaimRecords(BlockchainLuckMoney.ClaimRecord.newBuilder().setLuckMoneyId(p.id).setAmount(plain(cl.amount))
                        .setUserName(u.name()).setAvatar(u.info.getAvatar()).setClaimTime(cl.time)
                        .setTransactionStatus(BlockchainLuckMoney.TransactionStatus.TRANSACTION_STATUS_PROCESSING));
            }
            return b.build();
        });
        g.on("/blockchainLuckMoney/getLuckMoneyRecord", BlockchainLuckMoney.GetLuckMoneyRecordReq.parser(), (c, r) -> {
            String me = c.me().id;
            boolean sent = r.getType() != BlockchainLuckMoney.GenerateLuckMoneyType.RECEIVER;
            BigDecimal sum = BigDecimal.ZERO;
            BlockchainLuckMoney.GetLuckMoneyRecordRsp.Builder b = BlockchainLuckMoney.GetLuckMoneyRecordRsp.newBuilder();
            for (Packet p : packets.values()) {
                Claim mine = mine(p, me);
                if (sent ? !p.sender.equals(me) : mine == null) {
                    continue;
                }
                BigDecimal a = sent ? p.total : mine.amount;
                sum = sum.add(a);
                BlockchainLuckMoney.LuckMoneyRecord rec = BlockchainLuckMoney.LuckMoneyRecord.newBuilder().setLuckMoneyId(p.id)
                        .setAmount(plain(a)).setReceivedNumber(p.claims.size()).setTotalNum(p.num).setCreatedAt(p.createdAt)
                        .setDescribe(p.remarks).build();
                if (sent) {
                    b.addSendLuckMoneyRecord(rec);
                } else {
                    b.addReceiveLuckMoneyRecord(rec);
                }
            }
            return b.addAmountInfo(BlockchainLuckMoney.AmountInfo.newBuilder().setTotalAmount(plain(sum))).build();
        });
        g.on("/blockchainLuckMoney/applyRefund", BlockchainLuckMoney.ApplyRefundReq.parser(), (c, r) -> {
            Packet p = packet(r.getLuckMoneyId());
            if (!p.sender.equals(c.me().id) || !expired(p) || p.claims.size() >= p.num) {
                throw new Gateway.Fail(Common.Code.STATUS_INVALID_VALUE, "only the sender, after expiry, of what is left");
            }
            if (!p.refundHash.isEmpty()) {
                throw new Gateway.Fail(Common.Code.TRANSACTION_HASH_UPLOAD_REPETITION_VALUE, "refund already asked");
            }
            p.refundHash = r.getTransactionId();
            return null;
        });
    }

    private Packet packet(String id) {
        Packet p = packets.get(id);
        if (p == null) {
            throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such red packet: " + id);
        }
        return p;
    }

    private boolean expired(Packet p) {
        return store.now() > p.createdAt + LIFETIME_MS;
    }

    private static Claim mine(Packet p, String userId) {
        return p.claims.stream().filter(x -> x.userId.equals(userId)).findFirst().orElse(null);
    }

    private static BigDecimal claimed(Packet p) {
        return p.claims.stream().map(x -> x.amount).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static String plain(BigDecimal a) {
        return a.stripTrailingZeros().toPlainString();
    }
}
