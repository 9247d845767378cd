// Stands in for the app's organization (company) servers (which can't be had here).
package stubserver;

import com.vt.common.proto.Common;
import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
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
    private final Map<Integer, Organization.SecuritySetting> security = new HashMap<>();
    /** Per company: post groups, their members, office locations, admins (as their last update), dismissal deadlines. */
    private final Map<Integer, Map<Integer, Organization.PostGroup>> posts = new HashMap<>();
    private final Map<Integer, Set<String>> postMembers = new HashMap<>();
    private final Map<Integer, Map<Integer, Organization.OfficeLocation>> offices = new HashMap<>();
    private final Map<Integer, Map<Integer, Organization.UpdateAdminReq>> adminsOf = new HashMap<>();
    private final Map<Integer, Long> dismissAt = new HashMap<>();
    /** External contacts by id with their company, and each company's labels. */
    private final Map<Long, Organization.ExternalContact> externals = new HashMap<>();
    private final Map<Long, Integer> externalTop = new HashMap<>();
    private final Map<Integer, Map<Integer, String>> labels = new HashMap<>();
    /** Per company: leaders, whether leaders manage personnel, custom external contact fields; companies each user hides. */
    private final Map<Integer, Set<String>> leaders = new HashMap<>();
    private final Set<Integer> personnel = new HashSet<>();
    private final Map<Integer, Map<Integer, String>> fields = new HashMap<>();
    private final Map<String, Set<Integer>> hidden = new HashMap<>();
    /** Colleagues each user opened last, newest last. */
    private final Map<String, LinkedHashSet<String>> recent = new HashMap<>();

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
                if (!o.deleted && o.parent == 0 && members(o).contains(c.me().id)
                        && dismissAt.getOrDefault(o.id, Long.MAX_VALUE) > System.currentTimeMillis()) {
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
                    b.addContact(colleague(c.me(), a, top(o)));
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
            Store.Org top = top(member(c.me(), r.getOrganizationId()));
            for (String id : members(top)) {
                Store.Acct a = store.users.get(id);
                if (a != null) {
                    b.addAll(colleague(c.me(), a, top));
                }
            }
            return b.build();
        });
        g.on("/organization/searchColleague", Organization.SearchColleagueReq.parser(), (c, r) -> {
            Organization.SearchColleagueRsp.Builder b = Organization.SearchColleagueRsp.newBuilder();
            String k = r.getKeyWord().toLowerCase();
            Set<String> found = new HashSet<>();
            for (Store.Org x : tree(top(member(c.me(), r.getOrganizationId())))) {
                for (Organization.EmployeeInfo e : x.members.values()) { // by the name the company gave, or the phone
                    Store.Acct a = store.users.get(e.getIdentifier());
                    if (a != null && (e.getName().toLowerCase().contains(k) || a.phone.contains(k)) && found.add(a.id)) {
                        b.addUserInfo(a.info.toBuilder().setLastName(e.getName())); // named as the company's rows name them
                    }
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
            Organization.EmployeeInfo.Builder b = null;
            for (Store.Org x : tree(top)) { // the record, with the departments that hold the member
                Organization.EmployeeInfo e = x.members.get(r.getIdentifier());
                if (e != null) {
                    b = b != null ? b : e.toBuilder().clearOrganizationInfo();
                    if (x.parent != 0) {
                        b.addOrganizationInfo(Organization.OrganizationInfo.newBuilder().setId(x.id).setName(x.name));
                    }
                }
            }
            if (b != null) {
                return Organization.GetEmployeeInfoRsp.newBuilder().setEmployeeInfo(b).build();
            }
            throw new Gateway.Fail(Common.Code.USER_NOT_JOIN_COMPANY_VALUE, "not in this company");
        });
        g.on("/organization/updateEmployeeInfo", Organization.UpdateEmployeeInfoReq.parser(), (c, r) -> {
            Organization.EmployeeInfo e = r.getEmployeeInfo();
            Store.Org top = org(e.getTopOrganizationId());
            if (!e.getIdentifier().equals(c.me().id)) {
                admin(c.me(), top);
            }
            if (!members(top).contains(e.getIdentifier())) {
                return Organization.UpdateEmployeeInfoRsp.getDefaultInstance();
            }
            Set<Integer> named = new HashSet<>();
            e.getOrganizationInfoList().forEach(d -> named.add(d.getId()));
            List<Store.Org> into = new ArrayList<>(tree(top));
            into.removeIf(x -> x == top || !named.contains(x.id));
            if (into.isEmpty()) { // in no department: the company itself holds the member
                into.add(top);
            }
            for (Store.Org x : tree(top)) { // moved into exactly the departments named, out of the others (as moveOrCopyUser moves)
                if (into.contains(x)) {
                    x.members.put(e.getIdentifier(), e);
                } else {
                    x.members.remove(e.getIdentifier());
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
            if (r.getParentId() != 0 && r.getParentId() != o.parent) { // moved under another node of the same company, not below itself
                Store.Org p = org(r.getParentId());
                if (o.parent == 0 || top(p) != top(o) || tree(o).contains(p)) {
                    throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "not a parent this organization can move under");
                }
                o.parent = p.id;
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
            Organization.QuitOrganizationRsp.Builder b = Organization.QuitOrganizationRsp.newBuilder();
            for (Store.Org o : store.orgs.values()) {
                if (!o.deleted && o.parent == 0 && members(o).contains(c.me().id)) {
                    current.put(c.me().id, o.id);
                    return b.setCurrent(detail(o, c.me())).build();
                }
            }
            return b.build();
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
        manage(g);
        g.on("/organization/updateRecentContact", Organization.UpdateRecentContactReq.parser(), (c, r) -> {
            LinkedHashSet<String> ids = recent.computeIfAbsent(c.me().id, k -> new LinkedHashSet<>());
            ids.remove(r.getIdentifier());
            ids.add(r.getIdentifier());
            return Organization.UpdateRecentContactRsp.getDefaultInstance();
        });
        g.on("/organization/getRecentContact", Organization.GetRecentContactReq.parser(), (c, r) -> {
            Store.Org top = top(member(c.me(), r.getOrganizationId()));
            Set<String> colleagues = members(top);
            Organization.GetRecentContactRsp.Builder b = Organization.GetRecentContactRsp.newBuilder();
            for (String id : recent.getOrDefault(c.me().id, new LinkedHashSet<>())) {
                Store.Acct a = store.users.get(id);
                if (a != null && colleagues.contains(id)) {
                    b.addContact(colleague(c.me(), a, top));
                }
            }
            return b.build();
        });
        g.on("/organization/setMainCompany", Organization.SetMainCompanyReq.parser(), (c, r) -> {
            main.put(c.me().id, top(member(c.me(), r.getTopOrganizationId())).id);
            return Organization.SetMainCompanyRsp.getDefaultInstance();
        });
        g.on("/organization/setCompanyHidden", Organization.SetCompanyHiddenReq.parser(), (c, r) -> {
            Set<Integer> mine = hidden.computeIfAbsent(c.me().id, k -> new HashSet<>());
            int top = top(member(c.me(), r.getTopOrganizationId())).id;
            if (r.getHidden()) {
                mine.add(top);
            } else {
                mine.remove(top);
            }
            return Organization.SetCompanyHiddenRsp.getDefaultInstance();
        });
        g.on("/organization/getUniqueEmployeeList", Organization.GetUniqueEmployeeListReq.parser(), (c, r) -> {
            Set<String> ids = new LinkedHashSet<>(r.getIdentifierList());
            Store.Org top = store.orgs.get(current.getOrDefault(c.me().id, -1)); // named in the picked departments' company, else my current one
            for (int id : r.getOrganizationIdList()) {
                top = top(member(c.me(), id));
                ids.addAll(members(member(c.me(), id)));
            }
            Organization.GetUniqueEmployeeListRsp.Builder b = Organization.GetUniqueEmployeeListRsp.newBuilder();
            for (String id : ids) {
                b.addContactInfo(colleague(c.me(), store.user(id), top));
            }
            return b.build();
        });
        g.on("/organization/moveOrCopyUser", Organization.MoveOrCopyUserReq.parser(), (c, r) -> {
            Store.Org from = org(r.getOriginOrganizationId());
            Store.Org to = org(r.getTargetOrganizationId());
            admin(c.me(), from);
            admin(c.me(), to);
            if (top(from) != top(to)) {
                throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "not in the same company");
            }
            for (String id : r.getIdentifierList()) {
                Organization.EmployeeInfo e = from.members.get(id);
                if (e == null) {
                    throw new Gateway.Fail(Common.Code.USER_NOT_JOIN_COMPANY_VALUE, "not in this department");
                }
                to.members.putIfAbsent(id, e);
                if (!r.getCopy() && from != to) {
                    from.members.remove(id);
                }
            }
            return Organization.MoveOrCopyUserRsp.getDefaultInstance();
        });
        g.on("/organization/updateCompanySubOrganization", Organization.UpdateCompanySubOrganizationReq.parser(), (c, r) -> {
            Store.Org company = org(r.getOrganizationId());
            admin(c.me(), company);
            Organization.UpdateCompanySubOrganizationRsp.Builder b = Organization.UpdateCompanySubOrganizationRsp.newBuilder();
            for (Organization.SubOrganization sub : r.getSubList()) {
                Store.Org o;
                if (sub.getOrganizationId() > 0) {
                    o = org(sub.getOrganizationId());
                    if (top(o) != top(company)) {
                        throw new Gateway.Fail(Common.Code.PARAMS_INVALID_VALUE, "not in this company");
                    }
                } else { // a new department
                    o = new Store.Org((int) store.nextId());
                    o.master = top(company).master;
                    o.inviteCode = "O" + o.id + Integer.toString(Math.abs(store.token().hashCode()), 36);
                    store.orgs.put(o.id, o);
                }
                o.name = sub.getName().isEmpty() ? o.name : sub.getName();
                o.parent = sub.getParentId() > 0 ? org(sub.getParentId()).id : company.id;
                b.addOrganization(detail(o, c.me()));
            }
            return b.build();
        });
        g.on("/organization/updateSubOrganizationManager", Organization.UpdateSubOrganizationManagerReq.parser(), (c, r) -> {
            for (Organization.SubOrganizationManagers m : r.getManagersList()) {
                Store.Org o = org(m.getOrganizationId());
                admin(c.me(), o);
                o.admins.clear();
                o.admins.addAll(m.getManagerList());
            }
            return Organization.UpdateSubOrganizationManagerRsp.getDefaultInstance();
        });
    }

    /** Company management: security, post groups, office locations, admins, dismissal, external contacts. */
    private void manage(Gateway g) {
        g.on("/organization/getSecuritySetting", Organization.GetSecuritySettingReq.parser(), (c, r) -> Organization.GetSecuritySettingRsp.newBuilder()
                .setSecuritySetting(security.getOrDefault(top(member(c.me(), r.getTopOrganizationId())).id, Organization.SecuritySetting.getDefaultInstance())).build());
        g.on("/organization/updateSecuritySetting", Organization.UpdateSecuritySettingReq.parser(), (c, r) -> {
            security.put(manager(c.me(), r.getTopOrganizationId()).id, r.getSecuritySetting());
            return Organization.UpdateSecuritySettingRsp.getDefaultInstance();
        });
        g.on("/organization/getPostGroupList", Organization.GetPostGroupListReq.parser(), (c, r) -> Organization.GetPostGroupListRsp.newBuilder()
                .addAllPostGroup(posts.getOrDefault(top(member(c.me(), r.getTopOrganizationId())).id, Map.of()).values()).build());
        g.on("/organization/addPostGroup", Organization.AddPostGroupReq.parser(), (c, r) -> {
            Map<Integer, Organization.PostGroup> m = posts.computeIfAbsent(manager(c.me(), r.getTopOrganizationId()).id, k -> new java.util.LinkedHashMap<>());
            unique(m.values().stream().map(Organization.PostGroup::getName), r.getName(), Common.Code.POSTGROUP_NAME_REPEAT_VALUE);
            Organization.PostGroup pg = Organization.PostGroup.newBuilder().setId((int) store.nextId()).setName(r.getName()).build();
            m.put(pg.getId(), pg);
            return Organization.AddPostGroupRsp.newBuilder().setPostGroup(pg).build();
        });
        g.on("/organization/updatePostGroup", Organization.UpdatePostGroupReq.parser(), (c, r) -> {
            Map<Integer, Organization.PostGroup> m = posts.getOrDefault(manager(c.me(), r.getTopOrganizationId()).id, new HashMap<>());
            found(m.replace(r.getPostGroup().getId(), r.getPostGroup()));
            return Organization.UpdatePostGroupRsp.getDefaultInstance();
        });
        g.on("/organization/deletePostGroup", Organization.DeletePostGroupReq.parser(), (c, r) -> {
            found(posts.getOrDefault(manager(c.me(), r.getTopOrganizationId()).id, new HashMap<>()).remove(r.getPostGroupId()));
            postMembers.remove(r.getPostGroupId());
            return Organization.DeletePostGroupRsp.getDefaultInstance();
        });
        g.on("/organization/getPostGroupEmployeeList", Organization.GetPostGroupEmployeeListReq.parser(), (c, r) -> {
            Store.Org top = top(member(c.me(), r.getTopOrganizationId()));
            Organization.GetPostGroupEmployeeListRsp.Builder b = Organization.GetPostGroupEmployeeListRsp.newBuilder();
            for (String id : postMembers.getOrDefault(r.getPostGroupId(), Set.of())) {
                b.addContactInfo(colleague(c.me(), store.user(id), top));
            }
            return b.build();
        });
        g.on("/organization/addEmployeeToPostGroup", Organization.AddEmployeeToPostGroupReq.parser(), (c, r) -> {
            Store.Org top = manager(c.me(), r.getTopOrganizationId());
            found(posts.getOrDefault(top.id, Map.of()).get(r.getPostGroupId()));
            if (!members(top).containsAll(r.getIdentifierList())) {
                throw new Gateway.Fail(Common.Code.USER_NOT_JOIN_COMPANY_VALUE, "not in this company");
            }
            postMembers.computeIfAbsent(r.getPostGroupId(), k -> new LinkedHashSet<>()).addAll(r.getIdentifierList());
            return Organization.AddEmployeeToPostGroupRsp.getDefaultInstance();
        });
        g.on("/organization/deleteEmployeeFromPostGroup", Organization.DeleteEmployeeFromPostGroupReq.parser(), (c, r) -> {
            manager(c.me(), r.getTopOrganizationId());
            postMembers.getOrDefault(r.getPostGroupId(), new HashSet<>()).removeAll(r.getIdentifierList());
            return Organization.DeleteEmployeeFromPostGroupRsp.getDefaultInstance();
        });
        g.on("/organization/getOfficeLocationList", Organization.GetOfficeLocationListReq.parser(), (c, r) -> Organization.GetOfficeLocationListRsp.newBuilder()
                .addAllOfficeLocation(offices.getOrDefault(top(member(c.me(), r.getTopOrganizationId())).id, Map.of()).values()).build());
        g.on("/organization/addOfficeLocation", Organization.AddOfficeLocationReq.parser(), (c, r) -> {
            Map<Integer, Organization.OfficeLocation> m = offices.computeIfAbsent(manager(c.me(), r.getTopOrganizationId()).id, k -> new java.util.LinkedHashMap<>());
            unique(m.values().stream().map(Organization.OfficeLocation::getName), r.getName(), Common.Code.OFFICE_LOCATION_REPEAT_VALUE);
            Organization.OfficeLocation loc = Organization.OfficeLocation.newBuilder().setId((int) store.nextId()).setName(r.getName()).build();
            m.put(loc.getId(), loc);
            return Organization.AddOfficeLocationRsp.newBuilder().setOfficeLocation(loc).build();
        });
        g.on("/organization/updateOfficeLocation", Organization.UpdateOfficeLocationReq.parser(), (c, r) -> {
            found(offices.getOrDefault(manager(c.me(), r.getTopOrganizationId()).id, new HashMap<>()).replace(r.getOfficeLocation().getId(), r.getOfficeLocation()));
            return Organization.UpdateOfficeLocationRsp.getDefaultInstance();
        });
        g.on("/organization/deleteOfficeLocation", Organization.DeleteOfficeLocationReq.parser(), (c, r) -> {
            found(offices.getOrDefault(manager(c.me(), r.getTopOrganizationId()).id, new HashMap<>()).remove(r.getOfficeLocationId()));
            return Organization.DeleteOfficeLocationRsp.getDefaultInstance();
        });
        g.on("/organization/getAdminList", Organization.GetAdminListReq.parser(), (c, r) -> {
            Organization.GetAdminListRsp.Builder b = Organization.GetAdminListRsp.newBuilder();
            Store.Org top = top(member(c.me(), r.getTopOrganizationId()));
            for (Organization.UpdateAdminReq a : adminsOf.getOrDefault(top.id, Map.of()).values()) {
                Organization.AdminInfo.Builder ai = Organization.AdminInfo.newBuilder().setAdminId(a.getAdminId()).addAllAuth(a.getAuthList()).setAuthScope(a.getAuthScope());
                for (String id : a.getIdentifierList()) {
                    ai.addContactInfo(colleague(c.me(), store.user(id), top));
                }
                b.addAdminInfo(ai);
            }
            return b.build();
        });
        g.on("/organization/addAdmin", Organization.AddAdminReq.parser(), (c, r) -> {
            Store.Org top = mainAdmin(c.me(), r.getTopOrganizationId());
            int id = (int) store.nextId();
            adminsOf.computeIfAbsent(top.id, k -> new java.util.LinkedHashMap<>()).put(id, Organization.UpdateAdminReq.newBuilder().setAdminId(id)
                    .addAllAuth(r.getAuthList()).addAllIdentifier(r.getIdentifierList()).setAuthScope(r.getAuthScope()).build());
            return Organization.AddAdminRsp.getDefaultInstance();
        });
        g.on("/organization/updateAdmin", Organization.UpdateAdminReq.parser(), (c, r) -> {
            found(adminsOf.getOrDefault(mainAdmin(c.me(), r.getTopOrganizationId()).id, new HashMap<>()).replace(r.getAdminId(), r.toBuilder().clearHeader().build()));
            return Organization.UpdateAdminRsp.getDefaultInstance();
        });
        g.on("/organization/deleteAdmin", Organization.DeleteAdminReq.parser(), (c, r) -> {
            adminsOf.getOrDefault(mainAdmin(c.me(), r.getTopOrganizationId()).id, new HashMap<>()).keySet().removeAll(r.getAdminIdList());
            return Organization.DeleteAdminRsp.getDefaultInstance();
        });
        g.on("/organization/setManagerAuth", Organization.SetManagerAuthReq.parser(), (c, r) -> {
            int top = mainAdmin(c.me(), r.getTopOrganizationId()).id;
            if (r.getPersonnel()) {
                personnel.add(top);
            } else {
                personnel.remove(top);
            }
            return Organization.SetManagerAuthRsp.getDefaultInstance();
        });
        g.on("/organization/addMaster", Organization.UpdateMasterReq.parser(), (c, r) -> {
            Store.Org top = mainAdmin(c.me(), r.getTopOrganizationId());
            if (!members(top).containsAll(r.getIdentifierList())) {
                throw new Gateway.Fail(Common.Code.USER_NOT_JOIN_COMPANY_VALUE, "not in this company");
            }
            leaders.computeIfAbsent(top.id, k -> new LinkedHashSet<>()).addAll(r.getIdentifierList());
            return Organization.UpdateMasterRsp.getDefaultInstance();
        });
        g.on("/organization/changeMainAdmin", Organization.ChangeMainAdminReq.parser(), (c, r) -> {
            Store.Org top = mainAdmin(c.me(), r.getTopOrganizationId());
            smsChecked(c);
            if (!members(top).contains(r.getIdentifier())) {
                throw new Gateway.Fail(Common.Code.USER_NOT_JOIN_COMPANY_VALUE, "not in this company");
            }
            top.master = r.getIdentifier();
            return Organization.ChangeMainAdminRsp.getDefaultInstance();
        });
        g.on("/organization/dismissCompany", Organization.DismissCompanyReq.parser(), (c, r) -> {
            Store.Org top = mainAdmin(c.me(), r.getTopOrganizationId());
            smsChecked(c);
            dismissAt.put(top.id, System.currentTimeMillis() + 7 * 24 * 3600_000L);
            return Organization.DismissCompanyRsp.newBuilder().setCountdown(7 * 24 * 3600L).build(); // seconds, as the app counts
        });
        g.on("/organization/getDismissCompanyStatus", Organization.GetDismissCompanyStatusReq.parser(), (c, r) -> {
            Long at = dismissAt.get(top(member(c.me(), r.getTopOrganizationId())).id);
            return Organization.GetDismissCompanyStatusRsp.newBuilder().setDismiss(at != null)
                    .setCountdown(at == null ? 0 : Math.max(0, at - System.currentTimeMillis()) / 1000).build();
        });
        g.on("/organization/cancelDismissCompany", Organization.CancelDismissCompanyReq.parser(), (c, r) -> {
            dismissAt.remove(mainAdmin(c.me(), r.getTopOrganizationId()).id);
            return Organization.CancelDismissCompanyRsp.getDefaultInstance();
        });
        g.on("/organization/getExternalContactList", Organization.GetExternalContactListReq.parser(), (c, r) -> {
            int top = top(member(c.me(), r.getTopOrganizationId())).id;
            Organization.GetExternalContactListRsp.Builder b = Organization.GetExternalContactListRsp.newBuilder();
            for (Organization.ExternalContact e : externals.values()) {
                boolean mine = e.getMasterList().contains(c.me().id);
                if (externalTop.get(e.getId()) == top && (r.getType() == 1 ? mine : r.getType() != 2 || !mine)) {
                    Organization.ExternalContactInfo.Builder i = Organization.ExternalContactInfo.newBuilder().setId(e.getId()).setName(e.getName()).setPhone(e.getPhone());
                    for (int l : e.getLabelList()) {
                        i.addLabel(labels.getOrDefault(top, Map.of()).getOrDefault(l, ""));
                    }
                    b.addExternalContactInfo(i);
                }
            }
            return b.build();
        });
        g.on("/organization/addExternalContact", Organization.AddExternalContactReq.parser(), (c, r) -> {
            int top = top(member(c.me(), r.getTopOrganizationId())).id;
            for (Organization.ExternalContact e : r.getExternalContactList()) {
                for (Organization.ExternalContact x : externals.values()) {
                    if (externalTop.get(x.getId()) == top && !e.getPhone().isEmpty() && x.getPhone().equals(e.getPhone())) {
                        throw new Gateway.Fail(Common.Code.EXTERNAL_CONTACT_EXIST_VALUE, "external contact exists");
                    }
                }
                Organization.ExternalContact.Builder b = e.toBuilder().setId(store.nextId());
                if (b.getMasterCount() == 0) {
                    b.addMaster(c.me().id);
                }
                externals.put(b.getId(), b.build());
                externalTop.put(b.getId(), top);
            }
            return Organization.AddExternalContactRsp.getDefaultInstance();
        });
        g.on("/organization/updateExternalContact", Organization.UpdateExternalContactReq.parser(), (c, r) -> {
            external(c.me(), r.getExternalContact().getId());
            externals.put(r.getExternalContact().getId(), r.getExternalContact());
            return Organization.UpdateExternalContactRsp.getDefaultInstance();
        });
        g.on("/organization/getExternalContactDetail", Organization.GetExternalContactDetailReq.parser(), (c, r) -> {
            Organization.ExternalContact e = external(c.me(), r.getExternalContactId());
            Organization.ExternalContactDetail.Builder d = Organization.ExternalContactDetail.newBuilder().setId(e.getId()).setName(e.getName())
                    .setPhone(e.getPhone()).setOwnerIdentifier(e.getIdentifier()).putAllField(e.getFieldMap());
            for (int l : e.getLabelList()) {
                d.putLabel(l, labels.getOrDefault(externalTop.get(e.getId()), Map.of()).getOrDefault(l, ""));
            }
            for (String m : e.getMasterList()) {
                d.putMaster(m, colleague(c.me(), store.user(m), store.orgs.get(externalTop.get(e.getId()))));
            }
            return Organization.GetExternalContactDetailRsp.newBuilder().setExternalContactDetail(d).build();
        });
        g.on("/organization/deleteExternalContact", Organization.DeleteExternalContactReq.parser(), (c, r) -> {
            external(c.me(), r.getExternalContactId());
            externals.remove(r.getExternalContactId());
            return Organization.DeleteExternalContactRsp.getDefaultInstance();
        });
        g.on("/organization/getExternalContactFieldList", Organization.GetExternalContactFieldListReq.parser(), (c, r) -> {
            Organization.GetExternalContactFieldListRsp.Builder b = Organization.GetExternalContactFieldListRsp.newBuilder();
            fields.getOrDefault(top(member(c.me(), r.getTopOrganizationId())).id, Map.of()).forEach((id, name) ->
                    b.addExternalContactField(Organization.ExternalContactField.newBuilder().setId(id).setName(name)));
            return b.build();
        });
        g.on("/organization/addExternalContactField", Organization.AddExternalContactFieldReq.parser(), (c, r) -> {
            Map<Integer, String> m = fields.computeIfAbsent(manager(c.me(), r.getTopOrganizationId()).id, k -> new java.util.LinkedHashMap<>());
            unique(m.values().stream(), r.getName(), Common.Code.EXTERNAL_CONTACT_FIELD_REPEAT_VALUE);
            int id = (int) store.nextId();
            m.put(id, r.getName());
            return Organization.AddExternalContactFieldRsp.newBuilder().setExternalContactField(Organization.ExternalContactField.newBuilder().setId(id).setName(r.getName())).build();
        });
        g.on("/organization/getExternalContactLabelList", Organization.GetExternalContactLabelListReq.parser(), (c, r) -> {
            Organization.GetExternalContactLabelListRsp.Builder b = Organization.GetExternalContactLabelListRsp.newBuilder();
            labels.getOrDefault(top(member(c.me(), r.getTopOrganizationId())).id, Map.of()).forEach((id, name) ->
                    b.addExternalContactLabel(Organization.ExternalContactLabel.newBuilder().setId(id).setName(name)));
            return b.build();
        });
        g.on("/organization/addExternalContactLabel", Organization.AddExternalContactLabelReq.parser(), (c, r) -> {
            Map<Integer, String> m = labels.computeIfAbsent(top(member(c.me(), r.getTopOrganizationId())).id, k -> new java.util.LinkedHashMap<>());
            unique(m.values().stream(), r.getName(), Common.Code.EXTERNAL_CONTACT_LABEL_REPEAT_VALUE);
            int id = (int) store.nextId();
            m.put(id, r.getName());
            return Organization.AddExternalContactLabelRsp.newBuilder().setExternalContactLabel(Organization.ExternalContactLabel.newBuilder().setId(id).setName(r.getName())).build();
        });
        g.on("/organization/updateContactLabel", Organization.UpdateContactLabelReq.parser(), (c, r) -> {
            Organization.ExternalContact e = external(c.me(), r.getExternalContactId());
            externals.put(e.getId(), e.toBuilder().clearLabel().addAllLabel(r.getLabelList()).build());
            return Organization.UpdateContactLabelRsp.getDefaultInstance();
        });
    }

    private Store.Org manager(Store.Acct me, int topId) {
        Store.Org top = top(org(topId));
        admin(me, top);
        return top;
    }

    private Store.Org mainAdmin(Store.Acct me, int topId) {
        Store.Org top = top(org(topId));
        if (!top.master.equals(me.id)) {
            throw new Gateway.Fail(Common.Code.NO_AUTH_VALUE, "only the main admin can do this");
        }
        return top;
    }

    /** The app sends the token of its SMS check (VerifyCodeActivity) in the smsToken header. */
    private static void smsChecked(Gateway.Call c) {
        if (c.headers.getOrDefault("smsToken", c.headers.getOrDefault("smstoken", "")).isEmpty()) {
            throw new Gateway.Fail(Common.Code.SMS_TOKEN_INVALID_VALUE, "SMS check needed");
        }
    }

    private static <T> T found(T t) {
        if (t == null) {
            throw new Gateway.Fail(Common.Code.DATA_NOT_EXIST_VALUE, "no such item");
        }
        return t;
    }

    private static void unique(java.util.stream.Stream<String> names, String name, int code) {
        if (name.isEmpty() || names.anyMatch(name::equals)) {
            throw new Gateway.Fail(code, "name missing or taken");
        }
    }

    private Organization.ExternalContact external(Store.Acct me, long id) {
        Organization.ExternalContact e = externals.get(id);
        if (e == null) {
            throw new Gateway.Fail(Common.Code.EXTERNAL_CONTACT_NOT_EXIST_VALUE, "no such external contact");
        }
        member(me, externalTop.get(id));
        return e;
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
        for (Organization.UpdateAdminReq a : adminsOf.getOrDefault(top(o).id, Map.of()).values()) {
            ids.addAll(a.getIdentifierList());
        }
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

    /** A member's contact info, named as the company holds them (their card's name, given at the invite). */
    private com.vt.common.proto.Contact.ContactInfo colleague(Store.Acct me, Store.Acct a, Store.Org top) {
        com.vt.common.proto.Contact.ContactInfo info = Contacts.contactInfo(store, me, a);
        for (Store.Org x : top == null ? List.<Store.Org>of() : tree(top)) {
            if (x.members.containsKey(a.id)) {
                return info.toBuilder().setLastName(x.members.get(a.id).getName()).build();
            }
        }
        return info;
    }

    private Organization.EmployeeInfo employee(Store.Acct a, Store.Org top, String name) {
        return Organization.EmployeeInfo.newBuilder().setIdentifier(a.id).setTopOrganizationId(top.id)
                .setName(name.isEmpty() ? a.name() : name).setPhone(a.phone).setEntryTime(store.now()).build();
    }

    private Organization.GetMyAuthRsp auth(Store.Org o, Store.Acct me) {
        Store.Org top = top(o);
        Organization.GetMyAuthRsp.Builder b = Organization.GetMyAuthRsp.newBuilder().setAllAuth(top.master.equals(me.id));
        for (Organization.UpdateAdminReq a : adminsOf.getOrDefault(top.id, Map.of()).values()) {
            if (a.getIdentifierList().contains(me.id)) {
                b.addRole(Organization.Role.ROLE_ADMIN).putAuth(top.id, Organization.AuthList.newBuilder().addAllAuth(a.getAuthList()).build());
            }
        }
        if (leaders.getOrDefault(top.id, Set.of()).contains(me.id)) {
            b.addRole(Organization.Role.ROLE_MASTER);
        }
        return b.build();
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
                .setTrade(o.trade).setMyAuth(auth(o, viewer)).setHidden(hidden.getOrDefault(viewer.id, Set.of()).contains(top.id))
                .setSetting(Organization.OrganizationSetting.newBuilder().setManagerPersonnel(personnel.contains(top.id))).build();
    }
}
