/*
 * Turns numeric result codes returned by the server into localized text to show the user. The
 * public constants name each code, and callers pass a code to getErrorMsg, which delegates to the
 * private checkErrorMsg switch and turns a null into an empty string. Each case reads a string
 * resource through the application instance App.mApp, so that instance must already be set up
 * before the first lookup, and the text follows the device locale. Several codes share one
 * message, codes without a case give an empty string, and one range of unlisted codes is shown as
 * a generic tip followed by the number.
 */
package com.im.vt.utils;

import com.im.vt.R;
import com.im.vt.app.App;

/**
 * All members are static, so callers use the class name directly, for example
 * ErrorCodeUtils.getErrorMsg(ErrorCodeUtils.TOKEN_EXPIRE).
 */
public class ErrorCodeUtils {

    /**
     * NOT_USE, SUCCESS and the other constants with no case below, such as SPACE_NOT_EXIST and
     * BLACKLIST_MESSAGE_REFUSE, fall through to the default branch and come back as an empty
     * message, so the caller decides what, if anything, to show for them.
     */
    public static final int NOT_USE               = 0; //该错误码未启用
    public static final int SUCCESS               = 1; //成功
    /**
     * FAIL sits in the same case group as SERVER_ERROR and PARAMS_INVALID, so a plain failure and
     * a server-side failure show the same operation-error text.
     */
    public static final int FAIL                  = 2; //失败

    /**
     * TOKEN_EXPIRE and TOKEN_INVALID each share their message with a code of the 200000 token
     * series (200002 and 200003), so the user sees one text per kind of token problem whichever
     * code arrives.
     */
    public static final int SERVER_ERROR          = 1001;// 系统繁忙哦~
    public static final int TOKEN_EXPIRE          = 1002;//token过期，用户需要重新登陆获取token
    public static final int TOKEN_INVALID         = 1003;//无效token
    public static final int PARAMS_INVALID        = 1004;//请求参数无效

    public static final int WALLET_ADDRESS_BOUND  = 15001;//钱包地址已被绑定
    /**
     * NEED_CAPTCHA sits among the 2000s login codes but has its own captcha prompt resource.
     */
    public static final int NEED_CAPTCHA          = 2024;

    public static final int BANK_CARD_BOUND_REPETITION = 15002;// 收款方式已被绑定，请更换名称再次添加

    //短信相关
    public static final int SMS_TOKEN_EXPIRE      = 1005;// 短信token过期
    /**
     * The SMS codes in the 2000s and the TOKEN_SMS codes in the 100000s form parallel pairs
     * (2011/100001, 2012/100002, 2013/100003, 2021/100004) that the switch merges into one message
     * each, so a new variant of one of them belongs in the same case group to show the same text.
     */
    public static final int SMS_TOKEN_INVALID     = 1006;// 短信token无效
    public static final int SMS_PHONE_ERROR       = 2011;
    public static final int SMS_PHONE_LIMIT       = 2012;
    public static final int SMS_PHONE_SEND        = 2013;
    public static final int SMS_CODE_ERROR        = 2021;
    /**
     * The two login limits map to different resources: LOGIN_CLIENT_LIMIT to dev_limit and
     * LOGIN_ACCOUNT_LIMIT to base_err_accout_err.
     */
    public static final int LOGIN_CLIENT_LIMIT    = 2022;
    public static final int LOGIN_ACCOUNT_LIMIT   = 2023;

    public static final int USER_EXIST            = 2025;// 手机号已存在
    public static final int USER_STATUS_ADD_FAIL  = 2026;// 状态添加失败
    public static final int USER_STATUS_DELETE_FAIL = 2027; // 状态删除失败
    public static final int USER_STATUS_EDIT_FAIL   = 2028; //状态修改失败
    public static final int USER_CANCELLATION       = 2034;//用户已注销

    //短信token相关
    public static final int TOKEN_SMS_PHONE_ERROR    = 100001;      //手机号请求失败,重新发送验证码
    public static final int TOKEN_SMS_PHONE_LIMIT    = 100002;      //手机号超限,请邀请好友加入VTE
    public static final int TOKEN_SMS_PHONE_SEND     = 100003;      //验证码发送失败，请稍后重新发送
    public static final int TOKEN_SMS_CODE_ERROR     = 100004;      //验证码错误
    /**
     * TOKEN_CREATE_FAIL is the only member of the 200000 series with a message of its own; the
     * other two reuse the 1002 and 1003 texts.
     */
    public static final int TOKEN_CREATE_FAIL        = 200001;      //创建token失败
    public static final int TOKEN_TOKEN_EXPIRE       = 200002;      //过期token
    public static final int TOKEN_TOKEN_INVALID      = 200003;      //无效token

    //注册用
    public static final int REGISTER_CODE_INVALID    = 300001;      //无效code

    //联系人错误
    public static final int NOT_SUPPORT_APPLY_TYPE = 4001;      //不支持的申请方式
    /**
     * The self and other friend limits map to two different resources, contact_limit and
     * other_contact_limit; NOT_SUPPORT_APPLY_TYPE instead joins the generic operation-error group.
     */
    public static final int CONTACT_QUANTITY_LIMIT_SELF = 4002; //好友数量超限(自己)
    public static final int CONTACT_QUANTITY_LIMIT_OTHER = 4003; //好友数量超限(对方)
    public static final int CONTACT_NOT_EXIST       = 4004; //联系人不存在
    public static final int CONTACT_ERROR           = 4005; //联系人关系异常

    //群组错误（单群&亦或是普通群&私密群）
    public static final int GROUP_QUANTITY_LIMIT = 6001; //群组数量超限
    /**
     * Every group code from 6001 to 6024 has a case, while 6026 is matched in the switch by its
     * literal value, since no constant here holds it.
     */
    public static final int GROUP_MEMBER_QUANTITY_LIMIT = 6002; //群成员数量超限
    public static final int GROUP_NOT_EXIST = 6003; //群组不存在
    public static final int GROUP_SET_REMARK_FAIL = 6004; //设置群名备注失败
    public static final int GROUP_SET_NICKNAME_FAIL = 6005; //设置群名片失败；群名片超限
    public static final int GROUP_SET_SUPPORT_ANONYMOUS_FAIL = 6006; //设置是否支持匿名聊天失败
    public static final int GROUP_SET_ANONYMOUS_FAIL = 6007; //使用匿名聊天失败
    public static final int GROUP_DEPARTMENT_CANNOT_CHANGE_MEMBER = 6008; //通讯录创建的部门群成员不允许修改
    public static final int GROUP_DEPARTMENT_CANNOT_CHANGE_NAME = 6009; //部门群名称不允许修改
    public static final int GROUP_DEPARTMENT_CANNOT_SET_GROUP_NICKNAME = 6010; //部门群暂时不允许设置群备注
    /**
     * The company group codes 6011 to 6013 each map to a resource named exactly like the constant.
     */
    public static final int GROUP_COMPANY_CANNOT_CHANGE_MEMBER = 6011;
    public static final int GROUP_COMPANY_CANNOT_CHANGE_NAME = 6012;
    public static final int GROUP_COMPANY_CANNOT_SET_GROUP_NICKNAME = 6013;

    public static final int GROUP_ONLY_OWNER_CAN = 6014; //只有群主有权限操作
    public static final int GROUP_ONLY_MANAGER_CAN = 6015; //只有管理员有权限操作
    public static final int GROUP_MANAGER_LIMIT = 6016; //群管理员数量超过上限，设置失败
    public static final int GROUP_ONLY_MANAGER_CAN_ADD = 6017; //仅管理员可邀请其他人进群
    public static final int GROUP_CAN_NOT_ADD_GROUP_BY_QRCODE = 6018; //群管理员已关闭了群二维码邀请功能
    public static final int GROUP_NOT_MEMBER = 6019; //您已不是该群成员
    public static final int GROUP_QR_CODE_EXPIRE = 6020; //二维码已过期
    public static final int GROUP_QR_CODE_INVALID = 6021; //无效二维码
    public static final int GROUP_ADD_APPLY = 6022; //您的申请已提交，请耐心等待管理员的审核
    public static final int GROUP_ENCRYPTED_NOT_SUPPORTED = 6023; //加密群暂不支持
    public static final int GROUP_NEED_VALID_WALLET = 6024; //需要新增有效钱包地址

    public static final int HAS_FORBIDDEN_WORD = 8001; //存在敏感信息

    /**
     * These QR code codes are separate from GROUP_QR_CODE_EXPIRE and GROUP_QR_CODE_INVALID and map
     * to their own resources, so 10003 and 6020 show different expiry texts.
     */
    public static final int QRCODE_CREATE_FAIL = 10001;    //二维码生成失败，请重新点击生成二维码
    public static final int QRCODE_RESET_FAIL = 10002;     //重置二维码失败，请重新点击重置二维码
    public static final int QRCODE_EXPIRE = 10003;         //加入失败！您扫描的二维码已过期

    //企业名称 && 通讯录
    public static final int ORGANIZATION_NAME_REPEAT = 11001;       //部门名称重复
    public static final int POSTGROUP_NAME_REPEAT = 11002;          //岗位名称重复
    public static final int POSTGROUP_EMPLOYEE_EXIST = 11003;       //该岗位下存在员工
    public static final int OFFICE_LOCATION_REPEAT = 11004;         //办公地点名称重复
    public static final int EXTERNAL_CONTACT_LABEL_REPEAT = 11005;  //外部联系人标签重复
    public static final int EXTERNAL_CONTACT_FIELD_REPEAT = 11006;  //自定义字段名称重复
    public static final int ORGANIZATION_EMPLOYEE_EXIST = 11007;    //部门下存在员工
    public static final int MASTER_CANNOT_REMOVE_FROM_COMPANY = 11008; //企业拥有者不能被移除企业
    public static final int NO_AUTH             = 11009;            //无权限操作
    public static final int COMPANY_NAME_REPEAT = 11010;            //企业名称重复
    public static final int QUIT_FROM_COMPANY   = 11011;            //需要先退出当前所在的企业
    public static final int EXTERNAL_CONTACT_NOT_EXIST = 11012;     //外部联系人不存在
    public static final int EXTERNAL_CONTACT_EXIST     = 11013;     //外部联系人已存在
    public static final int USER_NOT_JOIN_COMPANY      = 11014;     //用户未加入任何企业
    public static final int COMPANY_NOT_EXIST          = 11015;     //企业不存在

    //VTE朋友圈 相关
    public static final int CIRCLE_NO_AUTH = 12001;                   //您暂无访问权限，请联系管理员处理
    /**
     * The circle codes 12001 to 12003 each have a resource; the moments codes in the 13000s reuse
     * these same three resources.
     */
    public static final int CIRCLE_BLOG_DELETED = 12002;              //动态已被删除
    public static final int CIRCLE_COMMENT_DELETED = 12003;           //评论已不存在

    //VTE企业圈 相关
    public static final int MOMENTS_NO_AUTH        = 13001;           //您暂无访问权限，请联系管理员处理
    public static final int MOMENTS_MOMENT_DELETED = 13002;           //该动态已删除
    public static final int MOMENTS_COMMENT_DELETED = 13003;          //评论已不存在

    //屏蔽列表
    public static final int BLACKLIST_MESSAGE_REFUSE = 5001;          //对方已拒收你发送的消息
    /**
     * This code gets the generic operation-error text, while BLACKLIST_MESSAGE_REFUSE has no case
     * and yields an empty string.
     */
    public static final int BLACKLIST_CREATE_GROUP_ALL_MEMBER_REFUSE = 5002;  //群聊发起失败，拉了的群成员都不在对方的双向好友或互拉群里哦

    /**
     * The two busy codes use different resources: call_busy for 7001 and invite_user_busy for
     * 18001.
     */
    public static final int CALL_USER_BUSY = 7001;                    //Fail，user is busy now
    public static final int VIDEO_CHAT_USER_BUSY_VALUE = 18001;       //对方正在通话中

    /**
     * Order of declaration does not matter to the switch; EXCEED_SPACE_CREATE_LIMIT has a case,
     * SPACE_NOT_EXIST does not.
     */
    public static final int EXCEED_SPACE_CREATE_LIMIT = 16002;       //超出空间创建限制
    public static final int SPACE_NOT_EXIST = 16001;       //空间不存在

    /**
     * Resolves one code to text with a single switch over compile-time constants; case labels must
     * be distinct, so two labels with the same value, named or literal, would not compile. Every
     * branch assigns msg, and Resources.getString either returns text or throws when the id is
     * missing, so the result is a resource string, a formatted server tip, or an empty string.
     */
    private static String checkErrorMsg(int error) {
        // Starts as null; each branch below overwrites it before the single return.
        String msg = null;

        switch (error) {
            // 基础错误码
            case SERVER_ERROR:
            // Five codes fall through to one generic operation-error string; 1001, 1004, 4001, 2
            // and 5002 all return the same text.
            case PARAMS_INVALID:
            case NOT_SUPPORT_APPLY_TYPE:
            case FAIL:
            case BLACKLIST_CREATE_GROUP_ALL_MEMBER_REFUSE:
                msg = App.mApp.getResources().getString(R.string.base_err_op);
                break;
            case TOKEN_EXPIRE:
            case TOKEN_TOKEN_EXPIRE:
                // The older 1002 and the token-series 200002 both show the same expired-session
                // text.
                msg = App.mApp.getResources().getString(R.string.base_err_token_err2);
                break;
            case USER_CANCELLATION:
                msg = App.mApp.getResources().getString(R.string.user_logoff);
                break;
            case TOKEN_INVALID:
            case TOKEN_TOKEN_INVALID:
                // Likewise 1003 and 200003 share one invalid-token text.
                msg = App.mApp.getResources().getString(R.string.base_err_token_err3);
                break;
            case TOKEN_CREATE_FAIL:
                msg = App.mApp.getResources().getString(R.string.base_err_token_err1);
                break;

            //短信&登陆&注册相关
            case SMS_TOKEN_EXPIRE:
            case SMS_TOKEN_INVALID:
            case SMS_CODE_ERROR:
            case TOKEN_SMS_CODE_ERROR:
                // Expired or invalid SMS tokens are reported with the same wrong-code text as a
                // mistyped code, so the user sees one message for all four codes.
                msg = App.mApp.getResources().getString(R.string.base_err_code_err);
                break;
            case SMS_PHONE_ERROR:
            case TOKEN_SMS_PHONE_ERROR:
                msg = App.mApp.getResources().getString(R.string.base_err_phone_err);
                break;
            case SMS_PHONE_LIMIT:
            case TOKEN_SMS_PHONE_LIMIT:
                msg = App.mApp.getResources().getString(R.string.base_err_code_limit);
                break;
            case SMS_PHONE_SEND:
            case TOKEN_SMS_PHONE_SEND:
                msg = App.mApp.getResources().getString(R.string.base_err_send_code_err);
                break;
            case LOGIN_CLIENT_LIMIT:
                msg = App.mApp.getResources().getString(R.string.dev_limit);
                break;
            case LOGIN_ACCOUNT_LIMIT:
                msg = App.mApp.getResources().getString(R.string.base_err_accout_err);
                break;
            case REGISTER_CODE_INVALID:
                msg = App.mApp.getResources().getString(R.string.base_err_code_register_invalid);
                break;

            case QRCODE_RESET_FAIL:
                msg = App.mApp.getResources().getString(R.string.QRCODE_RESET_FAIL);
                break;
            case QRCODE_CREATE_FAIL:
                msg = App.mApp.getResources().getString(R.string.QRCODE_CREATE_FAIL);
                break;
            case QRCODE_EXPIRE:
                msg = App.mApp.getResources().getString(R.string.QRCODE_EXPIRE);
                break;

            // 群组错误
            case GROUP_NOT_EXIST:
                // Most group cases use a resource id spelled like the constant; the exceptions are
                // base_err_group_not_exist, group_member_limit, group_limit, join_need_wallet and
                // encryption_member_limit.
                msg = App.mApp.getResources().getString(R.string.base_err_group_not_exist);
                break;
            case GROUP_MANAGER_LIMIT:
                msg = App.mApp.getResources().getString(R.string.GROUP_MANAGER_LIMIT);
                break;
            case GROUP_DEPARTMENT_CANNOT_CHANGE_MEMBER:
                msg = App.mApp.getResources().getString(R.string.GROUP_DEPARTMENT_CANNOT_CHANGE_MEMBER);
                break;
            case GROUP_DEPARTMENT_CANNOT_CHANGE_NAME:
                msg = App.mApp.getResources().getString(R.string.GROUP_DEPARTMENT_CANNOT_CHANGE_NAME);
                break;
            case GROUP_DEPARTMENT_CANNOT_SET_GROUP_NICKNAME:
                msg = App.mApp.getResources().getString(R.string.GROUP_DEPARTMENT_CANNOT_SET_GROUP_NICKNAME);
                break;
            case GROUP_COMPANY_CANNOT_CHANGE_MEMBER:
                msg = App.mApp.getResources().getString(R.string.GROUP_COMPANY_CANNOT_CHANGE_MEMBER);
                break;
            case GROUP_COMPANY_CANNOT_CHANGE_NAME:
                msg = App.mApp.getResources().getString(R.string.GROUP_COMPANY_CANNOT_CHANGE_NAME);
                break;
            case GROUP_COMPANY_CANNOT_SET_GROUP_NICKNAME:
                msg = App.mApp.getResources().getString(R.string.GROUP_COMPANY_CANNOT_SET_GROUP_NICKNAME);
                break;
            case GROUP_MEMBER_QUANTITY_LIMIT:
                msg = App.mApp.getResources().getString(R.string.group_member_limit);
                break;
            case GROUP_QUANTITY_LIMIT:
                msg = App.mApp.getResources().getString(R.string.group_limit);
                break;
            case GROUP_SET_REMARK_FAIL:
                msg = App.mApp.getResources().getString(R.string.GROUP_SET_REMARK_FAIL);
                break;
            case GROUP_SET_NICKNAME_FAIL:
                msg = App.mApp.getResources().getString(R.string.GROUP_SET_NICKNAME_FAIL);
                break;
            case GROUP_SET_SUPPORT_ANONYMOUS_FAIL:  //设置是否支持匿名聊天失败
                msg = App.mApp.getResources().getString(R.string.GROUP_SET_SUPPORT_ANONYMOUS_FAIL);
                break;
            case GROUP_SET_ANONYMOUS_FAIL:
                msg = App.mApp.getResources().getString(R.string.GROUP_SET_ANONYMOUS_FAIL);
                break;
            case GROUP_ONLY_OWNER_CAN:
                msg = App.mApp.getResources().getString(R.string.GROUP_ONLY_OWNER_CAN);
                break;
            case GROUP_ONLY_MANAGER_CAN:
                msg = App.mApp.getResources().getString(R.string.GROUP_ONLY_MANAGER_CAN);
                break;
            case GROUP_ONLY_MANAGER_CAN_ADD:
                msg = App.mApp.getResources().getString(R.string.GROUP_ONLY_MANAGER_CAN_ADD);
                break;
            case GROUP_CAN_NOT_ADD_GROUP_BY_QRCODE:
                msg = App.mApp.getResources().getString(R.string.GROUP_CAN_NOT_ADD_GROUP_BY_QRCODE);
                break;
            case GROUP_NOT_MEMBER:
                msg = App.mApp.getResources().getString(R.string.GROUP_NOT_MEMBER);
                break;
            case GROUP_QR_CODE_EXPIRE:
                msg = App.mApp.getResources().getString(R.string.GROUP_QR_CODE_EXPIRE);
                break;
            case GROUP_QR_CODE_INVALID:
                msg = App.mApp.getResources().getString(R.string.GROUP_QR_CODE_INVALID);
                break;
            case GROUP_ADD_APPLY:
                msg = App.mApp.getResources().getString(R.string.GROUP_ADD_APPLY);
                break;
            case GROUP_NEED_VALID_WALLET:
                // 6024 and 6023 draw their text from resources named after the wallet and
                // encryption features rather than after the constants.
                msg = App.mApp.getResources().getString(R.string.join_need_wallet);
                break;
            case GROUP_ENCRYPTED_NOT_SUPPORTED:
                msg = App.mApp.getResources().getString(R.string.encryption_member_limit);
                break;
            //联系人错误
            case CONTACT_ERROR:
                // Contact and user-state cases follow; each code here has its own resource.
                msg = App.mApp.getResources().getString(R.string.CONTACT_ERROR);
                break;
            case CONTACT_NOT_EXIST:
                msg = App.mApp.getResources().getString(R.string.base_err_contact_not_exist);
                break;
            case CONTACT_QUANTITY_LIMIT_SELF:
                msg = App.mApp.getResources().getString(R.string.contact_limit);
                break;
            case CONTACT_QUANTITY_LIMIT_OTHER:
                msg = App.mApp.getResources().getString(R.string.other_contact_limit);
                break;
            case NEED_CAPTCHA:
                // NEED_CAPTCHA is placed among the contact cases, which has no effect on the
                // result because switch order does not matter.
                msg = App.mApp.getResources().getString(R.string.base_err_need_cap);
                break;
            case USER_EXIST:
                msg = App.mApp.getResources().getString(R.string.user_exist);
                break;
            case USER_STATUS_ADD_FAIL:
                msg = App.mApp.getResources().getString(R.string.USER_STATUS_ADD_FAIL);
                break;
            case USER_STATUS_DELETE_FAIL:
                msg = App.mApp.getResources().getString(R.string.USER_STATUS_DELETE_FAIL);
                break;
            case USER_STATUS_EDIT_FAIL:
                msg = App.mApp.getResources().getString(R.string.USER_STATUS_EDIT_FAIL);
                break;

            case WALLET_ADDRESS_BOUND:
                msg = App.mApp.getResources().getString(R.string.str_wallet_exists_tip);
                break;
            case HAS_FORBIDDEN_WORD:
                msg = App.mApp.getResources().getString(R.string.has_forbidden_word);
                break;
            //群组违规
            case 6026:
                // 6026 is matched only by this literal label.
                msg = App.mApp.getResources().getString(R.string.str_group_violation);
                break;
            case BANK_CARD_BOUND_REPETITION:
                msg = App.mApp.getResources().getString(R.string.str_card_bind_repeat);
                break;
            case MASTER_CANNOT_REMOVE_FROM_COMPANY:
                msg = App.mApp.getResources().getString(R.string.MASTER_CANNOT_REMOVE_FROM_COMPANY);
                break;
            case COMPANY_NAME_REPEAT:
                msg = App.mApp.getResources().getString(R.string.COMPANY_NAME_REPEAT);
                break;
            case EXTERNAL_CONTACT_FIELD_REPEAT:
                msg = App.mApp.getResources().getString(R.string.EXTERNAL_CONTACT_FIELD_REPEAT);
                break;
            case EXTERNAL_CONTACT_LABEL_REPEAT:
                msg = App.mApp.getResources().getString(R.string.EXTERNAL_CONTACT_LABEL_REPEAT);
                break;
            case NO_AUTH:
                msg = App.mApp.getResources().getString(R.string.NO_AUTH);
                break;
            case OFFICE_LOCATION_REPEAT:
                msg = App.mApp.getResources().getString(R.string.OFFICE_LOCATION_REPEAT);
                break;
            case ORGANIZATION_EMPLOYEE_EXIST:
                msg = App.mApp.getResources().getString(R.string.ORGANIZATION_EMPLOYEE_EXIST);
                break;
            case ORGANIZATION_NAME_REPEAT:
                msg = App.mApp.getResources().getString(R.string.ORGANIZATION_NAME_REPEAT);
                break;
            case POSTGROUP_EMPLOYEE_EXIST:
                msg = App.mApp.getResources().getString(R.string.POSTGROUP_EMPLOYEE_EXIST);
                break;
            case POSTGROUP_NAME_REPEAT:
                msg = App.mApp.getResources().getString(R.string.POSTGROUP_NAME_REPEAT);
                break;
            case QUIT_FROM_COMPANY:
                msg = App.mApp.getResources().getString(R.string.QUIT_FROM_COMPANY);
                break;
            case EXTERNAL_CONTACT_NOT_EXIST:
                msg = App.mApp.getResources().getString(R.string.EXTERNAL_CONTACT_NOT_EXIST);
                break;
            case EXTERNAL_CONTACT_EXIST:
                msg = App.mApp.getResources().getString(R.string.EXTERNAL_CONTACT_EXIST);
                break;
            case USER_NOT_JOIN_COMPANY:
                msg = App.mApp.getResources().getString(R.string.USER_NOT_JOIN_COMPANY);
                break;
            case COMPANY_NOT_EXIST:
                msg = App.mApp.getResources().getString(R.string.COMPANY_NOT_EXIST);
                break;
            case CIRCLE_NO_AUTH:
                msg = App.mApp.getResources().getString(R.string.CIRCLE_NO_AUTH);
                break;
            case CIRCLE_BLOG_DELETED:
                msg = App.mApp.getResources().getString(R.string.CIRCLE_BLOG_DELETED);
                break;
            case CIRCLE_COMMENT_DELETED:
                msg = App.mApp.getResources().getString(R.string.CIRCLE_COMMENT_DELETED);
                break;
            case MOMENTS_COMMENT_DELETED:
                // The moments codes reuse the circle resources: 13003 shows the same text as
                // 12003, 13002 as 12002, and 13001 as 12001.
                msg = App.mApp.getResources().getString(R.string.CIRCLE_COMMENT_DELETED);
                break;
            case MOMENTS_MOMENT_DELETED:
                msg = App.mApp.getResources().getString(R.string.CIRCLE_BLOG_DELETED);
                break;
            case MOMENTS_NO_AUTH:
                msg = App.mApp.getResources().getString(R.string.CIRCLE_NO_AUTH);
                break;
            case EXCEED_SPACE_CREATE_LIMIT:
                msg = App.mApp.getResources().getString(R.string.exceed_space_create_limit);
                break;
            //多人音视频通话
            case VIDEO_CHAT_USER_BUSY_VALUE:
                // Multi-party audio and video calls report a busy invitee with invite_user_busy.
                msg = App.mApp.getResources().getString(R.string.invite_user_busy);
                break;
            //语音通话
            case CALL_USER_BUSY:
                // One-to-one calls report a busy user with call_busy.
                msg = App.mApp.getResources().getString(R.string.call_busy);
                break;
            //最大多人音视频限制
            case 18002:
                // 18002 has no named constant; the number in the message comes only from the
                // literal "9" passed as the format argument of str_max_select_member, not from the
                // code or any other value.
                msg = App.mApp.getResources().getString(R.string.str_max_select_member, "9");
                break;
            default:
                // 服务端错误码区间（不含50027）
                if (error >= 50004 && error <= 50038 && error != 50027) {
                    msg = App.mApp.getResources().getString(R.string.server_error_tips) + "：" + error;
                } else {
                    // Every remaining code, including SUCCESS, NOT_USE and SPACE_NOT_EXIST, ends
                    // here with an empty message, which callers can test with isEmpty to fall back
                    // on their own text.
                    msg = "";
                }
                break;
        }

        return msg;
    }

    /**
     * 获取错误码对应消息
     */
    public static String getErrorMsg(int errorCode){
        // The null check keeps the non-null return even if a branch were to leave msg unset, so
        // callers can display or concatenate the result without checking it first.
        String msg = checkErrorMsg(errorCode);
        return msg == null ? "" : msg;
    }



}
