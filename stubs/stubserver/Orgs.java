// Stands in for the app's organization (company) servers (which can't be had here).
package stubserver;

import com.vt.common.proto.Common;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Organizations: a company (parent 0) with departments below it, each with members and
 * managers; the creator is the company's master. Users join by invitation (phone or contact) or by
 * applying with the invite code (the admins are told with push 2003/10601 and decide).
 */
final class Orgs {

    private final Store store;
    private final LongLink link;
    private final Map<String, Integer> current = new HashMap<>();
    private final Map<String, Integer> main = new HashMap<>();

    Orgs(Gateway g, Store store, LongLink link) {
        this.store = store;
        this.link = link;
        g.on("/organization/create", Organization.CreateOrganizationReq.parser(), (c, r) -> {
            if (r.getName().isEmpty()) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "name missing");
            }
            Store.Org parent = r.getParentId() == 0 ? null : org(r.getParentId());
            if (parent != null) {
                admin(c.me(), parent);
            }
            Store.Org o = new Store.Org((int) store.nextId());
            o.name = r.getName();
            o.avatar = r.getAvatar();
            o.parent = r.getParentId();
            o.master = parent == null ? c.me().id : top(parent).master;
            o.inviteCode = "O" + o.id + Integer.toString(Math.abs(store.token().hashCode()), 36);
            o.admins.addAll(r.getManagerList());
            if (parent == null) {
                o.members.put(c.me().id, employee(c.me(), o, ""));
                current.putIfAbsent(c.me().id, o.id);
            }
            store.orgs.put(o.id, o);
            return Organization.CreateOrganizationRsp.newBuilder().setOrganization(detail(o, c.me())).build();
        });
        g.on("/organization/getAllCompany", Organization.GetAllReq.parser(), (c, r) -> {
            Organization.GetAllRsp.Builder b = Organization.GetAllRsp.newBuilder();
            for (Store.Org o : store.orgs.values()) {
                if (!o.deleted && o.parent == 0 && members(o).contains(c.me().id)) {
                    b.addList(detail(o, c.me()));
                }
            }
            return b.build();
        });
        g.on("/organization/getDetail", Organization.GetOrganizationDetailReq.parser(), (c, r) -> {
            Store.Org o = member(c.me(), r.getOrganizationId());
            Organization.GetOrganizationDetailRsp.Builder b = Organization.GetOrganizationDetailRsp.newBuilder().setSelf(detail(o, c.me()));
            for (String id : o.members.keySet()) {
                Store.Acct a = store.users.get(id);
                if (a != null) {
                    b.addContact(Contacts.contactInfo(store, c.me(), a));
                }
            }
            for (Store.Org sub : store.orgs.values()) {
                if (!sub.deleted && sub.parent == o.id) {
                    b.addOrganization(detail(sub, c.me()));
                }
            }
            return b.build();
        });
        g.on("/organization/getInfo", Organization.GetOrganizationInfoReq.parser(), (c, r) -> {
            Store.Org o = byInvite(r.getOrganizationId(), r.getInviteCode());
            return Organization.GetOrganizationInfoRsp.newBuilder().setInfo(detail(o, c.me())).build();
        });
        g.on("/organization/getAllContact", Organization.GetAllContactReq.parser(), (c, r) -> {
            Organization.GetAllContactRsp.Builder b = Organization.GetAllContactRsp.newBuilder();
            for (String id : members(top(member(c.me(), r.getOrganizationId())))) {
                Store.Acct a = store.users.get(id);
                if (a != null) {
                    b.addAll(Contacts.contactInfo(store, c.me(), a));
                }
            }
            return b.build();
        });
        g.on("/organization/searchColleague", Organization.SearchColleagueReq.parser(), (c, r) -> {
            Organization.SearchColleagueRsp.Builder b = Organization.SearchColleagueRsp.newBuilder();
            String k = r.getKeyWord().toLowerCase();
            for (String id : members(top(member(c.me(), r.getOrganizationId())))) {
                Store.Acct a = store.users.get(id);
                if (a != null && (a.name().toLowerCase().contains(k) || a.phone.contains(k))) {
                    b.addUserInfo(a.info);
                }
            }
            return b.build();
        });
        g.on("/organization/addUserToOrganization", Organization.AddUserToOrganizationReq.parser(), (c, r) -> {
            Store.Org o = org(r.getOrganizationId());
            admin(c.me(), o);
            Store.Acct a = null;
            for (Store.Acct u : store.users.values()) {
                if (!u.deleted && u.phone.equals(r.getPhone())) {
                    a = u;
                }
            }
            if (a == null) {
                throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no user with this phone");
            }
            join(o, a, r.getName());
            return Organization.AddUserToOrganizationRsp.getDefaultInstance();
        });
        g.on("/organization/addContactToOrganization", Organization.AddContactToOrganizationReq.parser(), (c, r) -> {
            Store.Org o = org(r.getOrganizationId());
            admin(c.me(), o);
            for (String id : r.getIdentifierList()) {
                join(o, store.user(id), "");
            }
            return Organization.AddContactToOrganizationRsp.getDefaultInstance();
        });
        g.on("/organization/deleteContactFromOrganization", Organization.DeleteContactFromOrganizationReq.parser(), (c, r) -> {
            Store.Org o = org(r.getOrganizationId());
            admin(c.me(), o);
            for (String id : r.getIdentifierList()) {
                if (id.equals(top(o).master)) {
                    throw new Gateway.Fail(Common.Code.MASTER_CANNOT_REMOVE_FROM_COMPANY_VALUE, "the master stays");
                }
                for (Store.Org x : r.getDeleteFromCompany() ? tree(top(o)) : List.of(o)) {
                    x.members.remove(id);
                }
            }
            return Organization.DeleteContactFromOrganizationRsp.getDefaultInstance();
        });
        g.on("/organization/getEmployeeInfo", Organization.GetEmployeeInfoReq.parser(), (c, r) -> {
            Store.Org top = member(c.me(), r.getTopOrganizationId());
            for (Store.Org x : tree(top)) {
                Organization.EmployeeInfo e = x.members.get(r.getIdentifier());
                if (e != null) {
                    return Organization.GetEmployeeInfoRsp.newBuilder().setEmployeeInfo(e).build();
                }
            }
            throw new Gateway.Fail(Common.Code.USER_NOT_JOIN_COMPANY_VALUE, "not in this company");
        });
        g.on("/organization/updateEmployeeInfo", Organization.UpdateEmployeeInfoReq.parser(), (c, r) -> {
            Organization.EmployeeInfo e = r.getEmployeeInfo();
            Store.Org top = org(e.getTopOrganizationId());
            if (!e.getIdentifier().equals(c.me().id)) {
                admin(c.me(), top);
            }
            for (Store.Org x : tree(top)) {
                if (x.members.containsKey(e.getIdentifier())) {
                    x.members.put(e.getIdentifier(), e);
                }
            }
            return Organization.UpdateEmployeeInfoRsp.getDefaultInstance();
        });
        g.on("/organization/updateOrganization", Organization.UpdateOrganizationReq.parser(), (c, r) -> {
            Store.Org o = org(r.getOrganizationId());
            admin(c.me(), o);
            if (!r.getName().isEmpty()) {
                o.name = r.getName();
            }
            if (!r.getAvatar().isEmpty()) {
                o.avatar = r.getAvatar();
            }
            if (!r.getTrade().isEmpty()) {
                o.trade = r.getTrade();
            }
            if (r.getManagerCount() > 0) {
                o.admins.clear();
                o.admins.addAll(r.getManagerList());
            }
            return Organization.UpdateOrganizationRsp.newBuilder().setOrganization(detail(o, c.me())).build();
        });
        g.on("/organization/delete", Organization.DeleteOrganizationReq.parser(), (c, r) -> {
            Store.Org o = org(r.getOrganizationId());
            admin(c.me(), o);
            for (Store.Org x : tree(o)) {
                x.deleted = true;
            }
            return Organization.DeleteOrganizationRsp.getDefaultInstance();
        });
        g.on("/organization/quit", Organization.QuitOrganizationReq.parser(), (c, r) -> {
            Store.Org top = top(member(c.me(), r.getOrganizationId()));
            if (top.master.equals(c.me().id)) {
                throw new Gateway.Fail(Common.Code.MASTER_CANNOT_REMOVE_FROM_COMPANY_VALUE, "the master hands over first");
            }
            for (Store.Org x : tree(top)) {
                x.members.remove(c.me().id);
                x.admins.remove(c.me().id);
            }
            current.remove(c.me().id);
            return Organization.QuitOrganizationRsp.getDefaultInstance();
        });
        g.on("/organization/userApplyToOrganization", Organization.UserApplyToOrganizationReq.parser(), (c, r) -> {
            Store.Org o = byInvite(r.getOrganizationId(), r.getInviteCode());
            if (members(top(o)).contains(c.me().id)) {
                throw new Gateway.Fail(Common.Code.ORGANIZATION_EMPLOYEE_EXIST_VALUE, "already a member");
            }
            o.applies.put((int) store.nextId(), c.me().id);
            for (String admin : admins(o)) {
                link.notify(admin, 10601, null);
            }
            return Organization.UserApplyToOrganizationRsp.getDefaultInstance();
        });
        g.on("/organization/getOrganizationAllApply", Organization.GetOrganizationAllApplyReq.parser(), (c, r) -> {
            Organization.GetOrganizationAllApplyRsp.Builder b = Organization.GetOrganizationAllApplyRsp.newBuilder();
            for (Store.Org o : tree(org(r.getOrganizationId()))) {
                if (admins(o).contains(c.me().id)) {
                    for (Map.Entry<Integer, String> e : o.applies.entrySet()) {
                        Store.Acct a = store.users.get(e.getValue());
                        b.addApply(Organization.ApplyDetail.newBuilder().setId(e.getKey()).setName(a.name())
                                .setAvatar(a.info.getAvatar()).setOrganizationName(o.name));
                    }
                }
            }
            return b.build();
        });
        g.on("/organization/operaOrganizationApply", Organization.OperaOrganizationApplyReq.parser(), (c, r) -> {
            for (Store.Org o : store.orgs.values()) {
                String user = o.applies.get(r.getApplyId());
                if (user != null) {
                    admin(c.me(), o);
                    o.applies.remove(r.getApplyId());
                    if (r.getAgree()) {
                        join(o, store.user(user), "");
                    }
                    return Organization.OperaOrganizationApplyRsp.getDefaultInstance();
                }
            }
            throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such application");
        });
        g.on("/organization/getMyAuth", Organization.GetMyAuthReq.parser(), (c, r) ->
                auth(member(c.me(), r.getTopOrganizationId()), c.me()));
        g.on("/organization/setCurrent", Organization.SetCurrentReq.parser(), (c, r) -> {
            current.put(c.me().id, top(member(c.me(), r.getOrganizationId())).id);
            return null;
        });
        g.on("/organization/setMainCompany", Organization.SetMainCompanyReq.parser(), (c, r) -> {
            main.put(c.me().id, top(member(c.me(), r.getTopOrganizationId())).id);
            return Organization.SetMainCompanyRsp.getDefaultInstance();
        });
    }

    private Store.Org org(int id) {
        Store.Org o = store.orgs.get(id);
        if (o == null || o.deleted) {
            throw new Gateway.Fail(Common.Code.COMPANY_NOT_EXIST_VALUE, "no such organization: " + id);
        }
        return o;
    }

    private Store.Org byInvite(int id, String code) {
        for (Store.Org o : store.orgs.values()) {
            if (!o.deleted && (o.id == id || (!code.isEmpty() && code.equals(o.inviteCode)))) {
                return o;
            }
        }
        throw new Gateway.Fail(Common.Code.COMPANY_NOT_EXIST_VALUE, "no such organization");
    }

    private Store.Org top(Store.Org o) {
        while (o.parent != 0 && store.orgs.containsKey(o.parent)) {
            o = store.orgs.get(o.parent);
        }
        return o;
    }

    /** The node and every department below it. */
    private List<Store.Org> tree(Store.Org root) {
        List<Store.Org> list = new ArrayList<>();
        list.add(root);
        for (int i = 0; i < list.size(); i++) {
            for (Store.Org o : store.orgs.values()) {
                if (!o.deleted && o.parent == list.get(i).id) {
                    list.add(o);
                }
            }
        }
        return list;
    }

    private Set<String> members(Store.Org root) {
        Set<String> ids = new LinkedHashSet<>();
        for (Store.Org o : tree(root)) {
            ids.addAll(o.members.keySet());
        }
        return ids;
    }

    /** The master plus the managers of this node and of the nodes above it. */
    private Set<String> admins(Store.Org o) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(top(o).master);
        for (Store.Org x = o; x != null; x = x.parent == 0 ? null : store.orgs.get(x.parent)) {
            ids.addAll(x.admins);
        }
        return ids;
    }

    private void admin(Store.Acct me, Store.Org o) {
        if (!admins(o).contains(me.id)) {
            throw new Gateway.Fail(Common.Code.NO_AUTH_VALUE, "only the organization's managers can do this");
        }
    }

    private Store.Org member(Store.Acct me, int id) {
        Store.Org o = org(id);
        if (!members(top(o)).contains(me.id)) {
            throw new Gateway.Fail(Common.Code.USER_NOT_JOIN_COMPANY_VALUE, "not in this organization");
        }
        return o;
    }

    private void join(Store.Org o, Store.Acct a, String name) {
        if (!o.members.containsKey(a.id)) {
            o.members.put(a.id, employee(a, top(o), name));
        }
        current.putIfAbsent(a.id, top(o).id);
    }

    private Organization.EmployeeInfo employee(Store.Acct a, Store.Org top, String name) {
        return Organization.EmployeeInfo.newBuilder().setIdentifier(a.id).setTopOrganizationId(top.id)
                .setName(name.isEmpty() ? a.name() : name).setPhone(a.phone).setEntryTime(store.now()).build();
    }

    private Organization.GetMyAuthRsp auth(Store.Org o, Store.Acct me) {
        return Organization.GetMyAuthRsp.newBuilder().setAllAuth(top(o).master.equals(me.id)).build();
    }

    private Organization.OrganizationDetail detail(Store.Org o, Store.Acct viewer) {
        boolean hasNext = false;
        for (Store.Org x : store.orgs.values()) {
            hasNext |= !x.deleted && x.parent == o.id;
        }
        Store.Org parent = store.orgs.get(o.parent);
        Store.Org top = top(o);
        return Organization.OrganizationDetail.newBuilder().setId(o.id).setName(o.name).setAvatar(o.avatar)
                .setParentId(o.parent).setParentName(parent == null ? "" : parent.name)
                .setContactCount(o.parent == 0 ? members(o).size() : o.members.size())
                .setCurrent(current.getOrDefault(viewer.id, -1) == top.id).setMain(main.getOrDefault(viewer.id, -1) == top.id)
                .setInviteCode(o.inviteCode).setOwner(top.master).addAllManager(o.admins).setHasNext(hasNext)
                .setTrade(o.trade).setMyAuth(auth(o, viewer)).build();
    }
}
