// Stands in for the app's profile-extras servers (badges, KOL consultations, profile lookups), which can't be had here.
package stubserver;

import com.vt.common.proto.Common;
import com.vt.common.proto.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Badges, KOLs and profile lookups. The server keeps a badge catalogue (skill badges and one KOL
 * badge per KOL kind). The operator appoints KOLs (GET /admin/kol?user=ID&career=true); a KOL
 * confers skill badges on users who have a wallet, a few times at most, and is offered for
 * consultation on their profile. A user wears one held badge at a time. /user/attQuery finds
 * companies, schools and specialties among those users wrote in their profiles.
 */
final class Profile {

    /** Skill badges: id, name. */
    private static final Object[][] SKILLS = {{1L, "Storyteller"}, {2L, "Helper"}, {3L, "Explorer"}};
    private static final long CAREER_BADGE = 101, SKILL_MENTOR_BADGE = 102;
    /** How many badges a KOL may confer. */
    private static final int CONFER_TIMES = 3;

    private final Store store;
    private final Http http;
    private final Map<String, Set<Long>> held = new HashMap<>();
    private final Map<String, Integer> conferred = new HashMap<>();

    Profile(Gateway g, Store store, Http http) {
        this.store = store;
        this.http = http;
        http.plain("/admin/kol", (m, p, q, h, b) -> {
            synchronized (store) {
                Store.Acct a = store.users.get(q.getOrDefault("user", ""));
                if (a == null) {
                    return null;
                }
                boolean career = Boolean.parseBoolean(q.getOrDefault("career", "false"));
                User.UserInfoRsp.Builder info = a.info.toBuilder().setKol(true).clearKolBadge()
                        .addKolBadge(badge(career ? CAREER_BADGE : SKILL_MENTOR_BADGE, true)).clearStuffs();
                if (career) { // career mentors are offered for consultation
                    info.addStuffs(User.ConsultStuff.newBuilder().setType(User.ConsultType.CONSULT_TYPE_KOL_CAREER).setTimes("0"));
                }
                a.info = info.build();
                return new Object[]{"text/plain", "kol".getBytes(StandardCharsets.UTF_8)};
            }
        });
        g.on("/user/getUserBadgeList", User.GetUserBadgeListReq.parser(), (c, r) -> {
            Store.Acct who = r.getIdentifier().isEmpty() ? c.me() : store.user(r.getIdentifier());
            User.GetUserBadgeListRsp.Builder out = User.GetUserBadgeListRsp.newBuilder();
            for (Object[] s : SKILLS) {
                out.addSkillBadge(userBadge(who, badge((Long) s[0], holds(who, (Long) s[0]))));
            }
            for (long id : new long[]{CAREER_BADGE, SKILL_MENTOR_BADGE}) {
                out.addKilBadge(userBadge(who, badge(id, holds(who, id))));
            }
            return out.build();
        });
        g.on("/user/setBadge", User.SetBadgeReq.parser(), (c, r) -> {
            if (!holds(c.me(), r.getBid())) {
                throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "badge not held: " + r.getBid());
            }
            c.me().info = c.me().info.toBuilder().setBadgeinfo(badge(r.getBid(), true)).build();
            return User.SetBadgeRsp.getDefaultInstance();
        });
        g.on("/user/cancelBadge", User.cancelBadgeReq.parser(), (c, r) -> {
            if (c.me().info.getBadgeinfo().getId() == r.getBid()) {
                c.me().info = c.me().info.toBuilder().clearBadgeinfo().build();
            }
            return User.CancelBadgeRsp.getDefaultInstance();
        });
        g.on("/user/getConferBadgeList", User.GetConferBadgeListReq.parser(), (c, r) -> {
            Store.Acct to = store.user(r.getIdentifier());
            User.GetConferBadgeListRsp.Builder out = User.GetConferBadgeListRsp.newBuilder()
                    .setTimes(c.me().info.getKol() ? CONFER_TIMES - conferred.getOrDefault(c.me().id, 0) : 0);
            for (Object[] s : SKILLS) {
                out.addConferBadge(User.ConferBadgeInfo.newBuilder().setBadge(badge((Long) s[0], false)).setHasConfer(holds(to, (Long) s[0])));
            }
            return out.build();
        });
        g.on("/user/conferBadge", User.ConferBadgeReq.parser(), (c, r) -> {
            Store.Acct me = c.me(), to = store.user(r.getIdentifier());
            if (!me.info.getKol() || conferred.getOrDefault(me.id, 0) >= CONFER_TIMES) {
                throw new Gateway.Fail(Common.Code.NO_AUTH_VALUE, "only a KOL confers badges, " + CONFER_TIMES + " at most");
            }
            if (to.info.getWalletAddressCount() == 0) {
                throw new Gateway.Fail(Common.Code.VBADGE_NO_WALLETADDR_VALUE, "the badge goes to a wallet, and there is none");
            }
            if (skill(r.getBid()) == null || !held.computeIfAbsent(to.id, k -> new LinkedHashSet<>()).add(r.getBid())) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "no such badge, or already held");
            }
            conferred.merge(me.id, 1, Integer::sum);
            List<User.BadgeInfo> mine = new ArrayList<>();
            for (long id : held.get(to.id)) {
                mine.add(badge(id, true));
            }
            to.info = to.info.toBuilder().clearUserBadge().addAllUserBadge(mine).build();
            return User.ConferBadgeRsp.getDefaultInstance();
        });
        g.on("/user/consultKol", User.ConsultKolReq.parser(), (c, r) -> {
            Store.Acct kol = store.user(r.getKolIdentifier());
            User.UserInfoRsp.Builder info = kol.info.toBuilder();
            for (int i = 0; i < info.getStuffsCount(); i++) {
                if (info.getStuffs(i).getType() == r.getType()) {
                    User.ConsultStuff s = info.getStuffs(i);
                    kol.info = info.setStuffs(i, s.toBuilder().setTimes(String.valueOf(Long.parseLong("0" + s.getTimes()) + 1))).build();
                    return User.ConsultKolRsp.getDefaultInstance();
                }
            }
            throw new Gateway.Fail(Common.Code.NO_AUTH_VALUE, "not a KOL offering this consultation");
        });
        g.on("/user/attQuery", User.AttQueryReq.parser(), (c, r) -> {
            Set<String> names = new TreeSet<>();
            for (Store.Acct a : store.users.values()) {
                for (User.CareerExp ca : a.info.getCaList()) {
                    names.add(r.getType() == User.AttEnumType.ATT_ENUM_TYPE_FIRM ? ca.getCompany().getName() : "");
                }
                for (User.EduExp e : a.info.getEduList()) {
                    names.add(r.getType() == User.AttEnumType.ATT_ENUM_TYPE_SCHOOL ? e.getSchool().getName()
                            : r.getType() == User.AttEnumType.ATT_ENUM_TYPE_SPECIALTY ? e.getSpeciality().getName() : "");
                }
            }
            User.AttQueryRsp.Builder out = User.AttQueryRsp.newBuilder();
            for (String n : names) {
                if (!n.isEmpty() && n.toLowerCase().contains(r.getSnippet().trim().toLowerCase())) {
                    out.addExp(User.PersonalExp.newBuilder().setName(n));
                }
            }
            return out.build();
        });
    }

    private boolean holds(Store.Acct who, long id) {
        return skill(id) != null ? held.getOrDefault(who.id, java.util.Collections.emptySet()).contains(id)
                : who.info.getKolBadgeCount() > 0 && who.info.getKolBadge(0).getId() == id;
    }

    private static Object[] skill(long id) {
        for (Object[] s : SKILLS) {
            if ((Long) s[0] == id) {
                return s;
            }
        }
        return null;
    }

    private User.BadgeInfo badge(long id, boolean obtain) {
        Object[] s = skill(id);
        String name = s != null ? (String) s[1] : id == CAREER_BADGE ? "Career mentor" : "Skill mentor";
        return User.BadgeInfo.newBuilder().setId(id).setName(name).setObtain(obtain).setIsKol(s == null)
                .setKolType(id == CAREER_BADGE ? User.KolEnumType.KOL_ENUM_TYPE_CAREER : User.KolEnumType.KOL_ENUM_TYPE_NOT_USE)
                .setCondition(s != null ? "Conferred by a KOL" : "Appointed as a KOL").setStamp(id)
                .setIcon(http.baseUrl() + "/files/avatar/badge" + id + ".png").build();
    }

    private static User.UserBadgeInfo userBadge(Store.Acct who, User.BadgeInfo b) {
        return User.UserBadgeInfo.newBuilder().setBadge(b).addAllLevel(b).setWearing(who.info.getBadgeinfo().getId() == b.getId()).build();
    }
}
