/*
 * Defines string codes for single permissions and for permission groups; every single code here
 * begins with a group code, for example "0401" under "04". The static block builds two tables
 * once: authStatusPermissonMap turns AuthStatus values 1 to 5 into group codes, and permissonMap
 * turns each group code into its list of permission codes. isHavePermisson uses both: the admin
 * level passes everything, and otherwise the level's group is found and the permission must be
 * listed in it or start with the group code. All tables are public, non-final statics, so a change
 * from anywhere affects every later check.
 */
package com.im.vt.ui.organization.power;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuthType {
    /**
     * 邀请成员
     */
    public static final String AUTH_TYPE_INVITE_MEMBER = "0101";

    /**
     * 创建部门
     */
    public static final String AUTH_TYPE_CREATE_ORGANIZATION = "0102";

    /**
     * 设置部门
     */
    public static final String AUTH_TYPE_SET_ORGANIZATION = "0103";

    /**
     * 删除部门
     */
    public static final String AUTH_TYPE_DEL_ORGANIZATION = "0104";

    /**
     * 删除成员
     */
    public static final String AUTH_TYPE_DEL_MEMBER = "0105";
    /**
     * 批量导入成员
     */
    public static final String AUTH_TYPE_BATCH_OP_MEMBER = "0106";

    /**
     * 编辑成员
     */
    public static final String AUTH_TYPE_EDIT_MEMBER = "0107";

    /**
     * 设置职位
     */
    public static final String AUTH_TYPE_SET_POSITION = "0108";

    /**
     * 审批成员
     */
    public static final String AUTH_TYPE_PASS_MEMBER = "0109";

    /**
     * Belongs to the "03" group together with the next three codes, and all four are listed in
     * permissonExternalContactsGroup.
     */
    public static final String AUTH_TYPE_MANAGE_EXTERNAL_CONTACTS = "0301";
    /**
     * 分配外部联系人
     */
    public static final String AUTH_TYPE_ASSIGN_EXTERNAL_CONTACTS = "0303";

    /**
     * 编辑外部联系人
     */
    public static final String AUTH_TYPE_EDIT_EXTERNAL_CONTACTS = "0302";
    /**
     * 删除外部联系人
     */
    public static final String AUTH_TYPE_DEL_EXTERNAL_CONTACTS = "0304";

    /**
     * The two "04" codes make up the company-set group; the four "05" codes that follow make up
     * the main-admin group.
     */
    public static final String AUTH_TYPE_SET_COMPANY_INFO = "0401";
    public static final String AUTH_TYPE_COMPANY_SAFE = "0402";
    public static final String AUTH_TYPE_CREATE_SUB_ADMIN = "0501";
    public static final String AUTH_TYPE_CHANGE_MAIN_ADMIN = "0502";
    public static final String AUTH_TYPE_DISMISS_COMPANY = "0503";
    public static final String AUTH_TYPE_EDIT_LEADING = "0504";


    /**
     * 权限组
     */

    public static final String PERMISSION_GROUP_ADDRESS_TYPE = "01";
    /**
     * Group codes double as prefixes of the single codes, which the fallback test in
     * isHavePermisson relies on.
     */
    public static final String PERMISSION_GROUP_PERSONNEL_TYPE = "02";
    public static final String PERMISSION_GROUP_EXTERNAL_CONTACTS_TYPE = "03";
    public static final String PERMISSION_GROUP_COMPANY_SET_TYPE = "04";
    public static final String PERMISSION_GROUP_MAIN_ADMIN_TYPE = "05";


    /**
     * 编辑成员权限
     */
    public static final String[] PERMISSION_EDIT_MEMBER = new String[]{PERMISSION_GROUP_ADDRESS_TYPE, PERMISSION_GROUP_PERSONNEL_TYPE};

    /**
     * 权限管理权限
     */
    public static final String[] PERMISSION_PERMISSION_MNG = new String[]{PERMISSION_GROUP_MAIN_ADMIN_TYPE};

    /**
     * 企业位置编辑权限
     */
    public static final String[] PERMISSION_COMPANY_ADDRESS = new String[]{PERMISSION_GROUP_ADDRESS_TYPE, PERMISSION_GROUP_PERSONNEL_TYPE};

    /**
     * 批量导入成员权限
     */
    public static final String[] PERMISSION_BATCH_OP_MEMBER = new String[]{PERMISSION_GROUP_ADDRESS_TYPE, PERMISSION_GROUP_PERSONNEL_TYPE};

    /**
     * 企业管理权限
     */
    public static final String[] PERMISSION_MAMGER_COMPANY = new String[]{PERMISSION_GROUP_ADDRESS_TYPE, PERMISSION_GROUP_PERSONNEL_TYPE, PERMISSION_GROUP_EXTERNAL_CONTACTS_TYPE, PERMISSION_GROUP_COMPANY_SET_TYPE, PERMISSION_GROUP_MAIN_ADMIN_TYPE};

    /**
     * 部门管理权限
     */
    public static final String[] PERMISSION_MAMGER_ORGANIZATION = new String[]{PERMISSION_GROUP_ADDRESS_TYPE, PERMISSION_GROUP_PERSONNEL_TYPE};
    /**
     * 邀请成员权限
     */
    public static final String[] PERMISSION_INVITE_MEMBER = new String[]{PERMISSION_GROUP_ADDRESS_TYPE, PERMISSION_GROUP_PERSONNEL_TYPE};

    /**
     * 审批成员 权限
     */
    public static final String[] PERMISSION_PASS_MEMBER = new String[]{PERMISSION_GROUP_ADDRESS_TYPE, PERMISSION_GROUP_PERSONNEL_TYPE};


    /**
     * Group code to permission codes, filled in the static block and shared by every caller of
     * isHavePermisson.
     */
    public static HashMap<String, List<String>> permissonMap = new HashMap<>();
    /**
     * Ends up holding the same nine "01" codes as permissonPersonnelGroup, so levels 1 and 2 grant
     * the same defined codes.
     */
    public static List<String> permissonAddressGroup = new ArrayList<>();
    public static List<String> permissonPersonnelGroup = new ArrayList<>();
    public static List<String> permissonExternalContactsGroup = new ArrayList<>();
    public static List<String> permissonCompanySetGroup = new ArrayList<>();
    public static List<String> permissonMainAdminGroup = new ArrayList<>();
    /**
     * AuthStatus value to group code; def (0) has no entry, so level 0 grants nothing.
     */
    public static HashMap<Integer, String> authStatusPermissonMap = new HashMap<Integer, String>();

    static {
        // Keys come from getValue, so they follow the codes declared in AuthStatus.
        authStatusPermissonMap.put(AuthStatus.addressList.getValue(), PERMISSION_GROUP_ADDRESS_TYPE);
        authStatusPermissonMap.put(AuthStatus.personnel.getValue(), PERMISSION_GROUP_PERSONNEL_TYPE);
        authStatusPermissonMap.put(AuthStatus.externalContact.getValue(), PERMISSION_GROUP_EXTERNAL_CONTACTS_TYPE);
        authStatusPermissonMap.put(AuthStatus.company.getValue(), PERMISSION_GROUP_COMPANY_SET_TYPE);
        authStatusPermissonMap.put(AuthStatus.admin.getValue(), PERMISSION_GROUP_MAIN_ADMIN_TYPE);

        permissonMainAdminGroup.add(AUTH_TYPE_CREATE_SUB_ADMIN);
        permissonMainAdminGroup.add(AUTH_TYPE_CHANGE_MAIN_ADMIN);
        permissonMainAdminGroup.add(AUTH_TYPE_DISMISS_COMPANY);
        permissonMainAdminGroup.add(AUTH_TYPE_EDIT_LEADING);

        permissonCompanySetGroup.add(AUTH_TYPE_SET_COMPANY_INFO);
        permissonCompanySetGroup.add(AUTH_TYPE_COMPANY_SAFE);

        permissonExternalContactsGroup.add(AUTH_TYPE_MANAGE_EXTERNAL_CONTACTS);
        permissonExternalContactsGroup.add(AUTH_TYPE_EDIT_EXTERNAL_CONTACTS);
        permissonExternalContactsGroup.add(AUTH_TYPE_ASSIGN_EXTERNAL_CONTACTS);
        permissonExternalContactsGroup.add(AUTH_TYPE_DEL_EXTERNAL_CONTACTS);

        // The personnel group reuses the "01" codes; no defined code begins with "02", so for
        // level 2 the prefix test never matches and only this list grants access.
        permissonPersonnelGroup.add(AUTH_TYPE_INVITE_MEMBER);
        permissonPersonnelGroup.add(AUTH_TYPE_CREATE_ORGANIZATION);
        permissonPersonnelGroup.add(AUTH_TYPE_SET_ORGANIZATION);
        permissonPersonnelGroup.add(AUTH_TYPE_DEL_ORGANIZATION);
        permissonPersonnelGroup.add(AUTH_TYPE_DEL_MEMBER);
        permissonPersonnelGroup.add(AUTH_TYPE_BATCH_OP_MEMBER);
        permissonPersonnelGroup.add(AUTH_TYPE_EDIT_MEMBER);
        permissonPersonnelGroup.add(AUTH_TYPE_SET_POSITION);
        permissonPersonnelGroup.add(AUTH_TYPE_PASS_MEMBER);

        permissonAddressGroup.add(AUTH_TYPE_INVITE_MEMBER);
        permissonAddressGroup.add(AUTH_TYPE_CREATE_ORGANIZATION);
        permissonAddressGroup.add(AUTH_TYPE_SET_ORGANIZATION);
        permissonAddressGroup.add(AUTH_TYPE_DEL_ORGANIZATION);
        permissonAddressGroup.add(AUTH_TYPE_DEL_MEMBER);
        permissonAddressGroup.add(AUTH_TYPE_BATCH_OP_MEMBER);
        permissonAddressGroup.add(AUTH_TYPE_EDIT_MEMBER);
        permissonAddressGroup.add(AUTH_TYPE_SET_POSITION);
        permissonAddressGroup.add(AUTH_TYPE_PASS_MEMBER);

        // The lists are stored by reference, so later edits to the list fields also show through
        // this map.
        permissonMap.put(PERMISSION_GROUP_ADDRESS_TYPE, permissonAddressGroup);
        permissonMap.put(PERMISSION_GROUP_PERSONNEL_TYPE, permissonPersonnelGroup);
        permissonMap.put(PERMISSION_GROUP_EXTERNAL_CONTACTS_TYPE, permissonExternalContactsGroup);
        permissonMap.put(PERMISSION_GROUP_COMPANY_SET_TYPE, permissonCompanySetGroup);
        permissonMap.put(PERMISSION_GROUP_MAIN_ADMIN_TYPE, permissonMainAdminGroup);
    }


    /**
     * Worked examples: ("0402", 4) maps 4 to "04", whose list holds "0402", so true; ("0303", 2)
     * maps to "02", the list lacks it and it does not start with "02", so false; ("0199", 1) is
     * not listed but starts with "01", so true; any code with level 5 is true.
     */
    public static boolean isHavePermisson(String authType, int authStatus) {

        // The admin check runs before any table lookup, so level 5 passes even a null or empty
        // authType.
        if (specialPermissonCheck(authType, authStatus)) {
            return true;
        }
        // Levels without an entry, such as 0 or anything above 5, skip the lookups and return
        // false.
        if (authStatusPermissonMap.containsKey(authStatus)) {
            String temStatus = authStatusPermissonMap.get(authStatus);
            if (permissonMap.containsKey(temStatus)) {

                List<String> temList = permissonMap.get(temStatus);
                for (String tem : temList) {
                    // Calling equals on the list entry rather than on authType keeps a null
                    // authType from throwing here.
                    if (tem.equals(authType)) {
                        return true;
                    }
                }
                // The prefix fallback grants any code under the group, listed or not, so a new
                // code such as "0110" is granted to level 1 without adding it to a list.
                if (!TextUtils.isEmpty(authType)) {
                    if (authType.startsWith(temStatus)) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * authType is not read; only the admin value 5 gives true.
     */
    public static boolean mainAdminPermissonCheck(String authType, int authStatus) {
        if (authStatus == AuthStatus.admin.getValue()) {
            return true;
        }
        return false;
    }

    /**
     * Only the main-admin rule is applied here; any rule added to this method would bypass the
     * table lookup in isHavePermisson.
     */
    public static boolean specialPermissonCheck(String authType, int authStatus) {
        if (mainAdminPermissonCheck(authType, authStatus)) {
            return true;
        }

        return false;
    }


}
