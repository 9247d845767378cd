/*
 * Caches, per company id, the permissions reported by a GetMyAuthRsp and answers permission
 * questions from that cache. setPermissons fills three maps keyed by company: the all-auth flag,
 * the roles held, and a map from bureau id to the granted AuthStatus values. Every check first
 * tries specialPermissonCheck (all-auth flag, then main-admin role), then scans the bureau grants
 * through AuthType. A company never passed to setPermissons has no entries, so every check for it
 * returns false. One instance is shared through getInstance, so grants cached by one screen are
 * read by every other.
 */
package com.im.vt.ui.organization.power;

import com.vt.common.proto.Organization;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PowerUtil {
    /**
     * Company id to (bureau id to AuthStatus values granted in that bureau); setPermissons
     * replaces a company's whole inner map at once.
     */
    protected ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, ArrayList<AuthStatus>>> companyPowerConcurrentHashMap = new ConcurrentHashMap<>();
    /**
     * Company id to the roles held there, as converted by Role.roleOfValue.
     */
    protected ConcurrentHashMap<Integer, ArrayList<Role>> companyRoleConcurrentHashMap = new ConcurrentHashMap<>();
    /**
     * Company id to the allAuth flag from the response; a company with no entry counts as false.
     */
    protected ConcurrentHashMap<Integer, Boolean> companyAllAuthConcurrentHashMap = new ConcurrentHashMap<>();
    private static PowerUtil instance;

    private PowerUtil() {
    }

    /**
     * Lazily creates the single instance; synchronized so two threads arriving first cannot each
     * create one.
     */
    public synchronized static PowerUtil getInstance() {
        if (instance == null) {
            instance = new PowerUtil();
        }
        return instance;
    }

    /**
     * The containsKey guard makes a company with no entry return false rather than unboxing null.
     */
    private boolean isHasAllAuth(int company){
        if (companyAllAuthConcurrentHashMap.containsKey(company)){
            return companyAllAuthConcurrentHashMap.get(company);
        }
        return false;
    }
    /**
     * True only if mainAdmin is among the cached roles; admin, master and the other roles do not
     * pass here.
     */
    private boolean isMainAdmin(int company){
        if (companyRoleConcurrentHashMap.containsKey(company)){
            ArrayList<Role> roleArrayList = companyRoleConcurrentHashMap.get(company);
            for (Role role : roleArrayList){
                if (role == Role.mainAdmin){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * All-auth grants every permission outright; a main admin gets whatever
     * AuthType.specialPermissonCheck allows for the admin status value; everyone else falls
     * through to the bureau grants in the caller.
     */
    private boolean specialPermissonCheck(int company, String permisson){
        if (isHasAllAuth(company))
            return true;
        if (isMainAdmin(company)){
            return AuthType.specialPermissonCheck(permisson,AuthStatus.admin.getValue());
        }
        return false;
    }
    public boolean isHaveMainAdmin(int company){
        return isHasAllAuth(company) || isMainAdmin(company);
    }
    /**
     * A bureau of -1 means any bureau: the permission passes if any status in any bureau grants
     * it, otherwise only that bureau's list is scanned. Unknown company or bureau gives false.
     * Example: cached grants {3: [admin]} with bureau 5 gives false, while bureau 3 or -1 returns
     * whatever AuthType.isHavePermisson says for admin.
     */
    public boolean isHavePower(int company,int bureau,String permisson){
        if (specialPermissonCheck(company,permisson))
            return true;
        if (companyPowerConcurrentHashMap.containsKey(company)){
            ConcurrentHashMap<Integer, ArrayList<AuthStatus>> bureauAuthMap = companyPowerConcurrentHashMap.get(company);
            if (bureau == -1 ){
                for (Map.Entry<Integer, ArrayList<AuthStatus>> entry : bureauAuthMap.entrySet()) {
                    ArrayList<AuthStatus> bureauAuthStatus = entry.getValue();
                    for (AuthStatus status : bureauAuthStatus){
                        if ( ( AuthType.isHavePermisson(permisson, status.getValue()))) {
                            return  true;
                        }
                    }
                }
            }else {
                if (bureauAuthMap.containsKey(bureau)) {
                    ArrayList<AuthStatus> bureauAuthStatus = bureauAuthMap.get(bureau);
                    for(AuthStatus status : bureauAuthStatus){
                        if ( AuthType.isHavePermisson(permisson, status.getValue()))
                            return  true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * OR over the array: returns true at the first permission that passes; an empty array gives
     * false.
     */
    public boolean isHaveOrPower(int company,int bureau,String[] permissons){
        for (String permisson : permissons){
            if (isHavePower(company,bureau,permisson))
                return true;
        }
        return false;
    }


    /**
     * These company-wide checks pass -1, so a grant in any bureau of the company is enough.
     */
    public boolean isHaveInviteMember(int company){
        return isHaveOrPower(company,-1,AuthType.PERMISSION_INVITE_MEMBER);
    }


    public boolean isHavePassNewMember(int company){
        return isHaveOrPower(company,-1,AuthType.PERMISSION_PASS_MEMBER);
    }

    public boolean isHaveCompanyAddress(int company){
        return isHaveOrPower(company,-1,AuthType.PERMISSION_COMPANY_ADDRESS);
    }

    public boolean isHavePermission(int company){
        return isHaveOrPower(company,-1,AuthType.PERMISSION_PERMISSION_MNG);
    }
    public boolean isHaveMangerCompany(int company){
        return isHaveOrPower(company,-1,AuthType.PERMISSION_MAMGER_COMPANY);
    }
    /**
     * Organization and member checks are scoped to the given bureau, or to any bureau when -1 is
     * passed.
     */
    public boolean isHaveMangerOrganization(int company,int bureau){
        return isHaveOrPower(company,bureau,AuthType.PERMISSION_MAMGER_ORGANIZATION);
    }


    public boolean isHaveEditMember(int company,int bureau){
        return isHaveOrPower(company,bureau,AuthType.PERMISSION_EDIT_MEMBER);
    }
    public boolean isHaveBatchofMember(int company,int bureau){
        return isHaveOrPower(company,bureau,AuthType.PERMISSION_BATCH_OP_MEMBER);
    }
    /**
     * Passes an empty permission to the special check, so all-auth holders always pass and main
     * admins pass as AuthType decides for an empty string. Otherwise true when some granted status
     * in any bureau maps, through AuthType.authStatusPermissonMap, to exactly one of the
     * organization-management permission strings; this is an exact equals match, not the
     * isHavePermisson test used by isHavePower.
     */
    public boolean isCanShowMngOrganizationBtnInMain(int company){
        boolean isShow = false;
        if (specialPermissonCheck(company,""))
            return true;
        if (companyPowerConcurrentHashMap.containsKey(company)){
            for(String power : AuthType.PERMISSION_MAMGER_ORGANIZATION  ) {
                ConcurrentHashMap<Integer, ArrayList<AuthStatus>> bureauAuthMap = companyPowerConcurrentHashMap.get(company);
                for (Map.Entry<Integer, ArrayList<AuthStatus>> entry : bureauAuthMap.entrySet()) {
                    ArrayList<AuthStatus> bureauAuthStatus = entry.getValue();
                    for (AuthStatus status : bureauAuthStatus) {
                        if (AuthType.authStatusPermissonMap.containsKey(status.getValue()) && AuthType.authStatusPermissonMap.get(status.getValue()).equals(power)) {
                            return true;
                        }
                    }
                }
            }
        }
        return isShow;

    }


    /**
     * Replaces everything cached for companyId with the server response; synchronized so two calls
     * do not interleave their three puts.
     */
    public synchronized void setPermissons(int companyId, Organization.GetMyAuthRsp rsp) {
        companyAllAuthConcurrentHashMap.put(companyId,rsp.getAllAuth());
        ArrayList<Role> roleArrayList = new ArrayList<>();
        // A role number whose conversion throws is skipped by the empty catch, so one bad entry
        // does not abort the whole update.
        for(Organization.Role role : rsp.getRoleList()){
            try{
                roleArrayList.add(Role.roleOfValue(role.getNumber()));
            }catch (Exception e){
            }
        }
        companyRoleConcurrentHashMap.put(companyId, roleArrayList);
        Map<Integer, Organization.AuthList> bureauList =  rsp.getAuthMap();
        ConcurrentHashMap<Integer, ArrayList<AuthStatus>> bureauAuthMap = new ConcurrentHashMap<>();
        for(Map.Entry<Integer, Organization.AuthList> item : bureauList.entrySet()){
            ArrayList<AuthStatus> authList = new ArrayList<>();
            // Same for auth numbers: a status whose conversion throws is dropped and the rest of
            // that bureau's list is kept.
            for(Organization.Auth status : item.getValue().getAuthList()){
                try{
                    authList.add(AuthStatus.authStatusOfValue(status.getNumber()));
                }catch (Exception e){
                }
            }
            bureauAuthMap.put(item.getKey(),authList);
        }
        // The bureau map is swapped in whole, so a bureau absent from this response loses its
        // earlier grants.
        companyPowerConcurrentHashMap.put(companyId,bureauAuthMap  );
    }


}
