package com.vt.common.proto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class Common {

    private Common() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public enum GroupConversationSetting
            implements Internal.EnumLite {
        GroupChatSetting_NOT_USE(0),
        onlyManagerCanAdd(1),
        addGroupByQrCode(2),
        addGroupNeedApply(3),
        onlyManagerCanAtAll(4),
        supportAnonymous(5),
        encrypted(6),
        forbidPrivateChat(7),
        allForbidden(8),
        canScreenShot(9),
        validWallet(10),
        validNft(11),
        privately(12),
        hideMember(13),
        visibility(14),
        comment(15),
        publish(16),
        monitor(17),
        systemForbidden(18),
        muteScreenRecord(19),
        UNRECOGNIZED(-1),
        ;

        public static final int GroupChatSetting_NOT_USE_VALUE = 0;
        public static final int onlyManagerCanAdd_VALUE = 1;
        public static final int addGroupByQrCode_VALUE = 2;
        public static final int addGroupNeedApply_VALUE = 3;
        public static final int onlyManagerCanAtAll_VALUE = 4;
        public static final int supportAnonymous_VALUE = 5;
        public static final int encrypted_VALUE = 6;
        public static final int forbidPrivateChat_VALUE = 7;
        public static final int allForbidden_VALUE = 8;
        public static final int canScreenShot_VALUE = 9;
        public static final int validWallet_VALUE = 10;
        public static final int validNft_VALUE = 11;
        public static final int privately_VALUE = 12;
        public static final int hideMember_VALUE = 13;
        public static final int visibility_VALUE = 14;
        public static final int comment_VALUE = 15;
        public static final int publish_VALUE = 16;
        public static final int monitor_VALUE = 17;
        public static final int systemForbidden_VALUE = 18;
        public static final int muteScreenRecord_VALUE = 19;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static GroupConversationSetting valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static GroupConversationSetting forNumber(int value) {
            switch (value) {
                case 0:
                    return GroupChatSetting_NOT_USE;
                case 1:
                    return onlyManagerCanAdd;
                case 2:
                    return addGroupByQrCode;
                case 3:
                    return addGroupNeedApply;
                case 4:
                    return onlyManagerCanAtAll;
                case 5:
                    return supportAnonymous;
                case 6:
                    return encrypted;
                case 7:
                    return forbidPrivateChat;
                case 8:
                    return allForbidden;
                case 9:
                    return canScreenShot;
                case 10:
                    return validWallet;
                case 11:
                    return validNft;
                case 12:
                    return privately;
                case 13:
                    return hideMember;
                case 14:
                    return visibility;
                case 15:
                    return comment;
                case 16:
                    return publish;
                case 17:
                    return monitor;
                case 18:
                    return systemForbidden;
                case 19:
                    return muteScreenRecord;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<GroupConversationSetting>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                GroupConversationSetting> internalValueMap =
                new Internal.EnumLiteMap<GroupConversationSetting>() {
                    @Override
                    public GroupConversationSetting findValueByNumber(int number) {
                        return GroupConversationSetting.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return GroupConversationSettingVerifier.INSTANCE;
        }

        public static final class GroupConversationSettingVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new GroupConversationSettingVerifier();

            private GroupConversationSettingVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return GroupConversationSetting.forNumber(number) != null;
            }
        }

        private final int value;

        private GroupConversationSetting(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:GroupConversationSetting)
    }

    public enum JoinType
            implements Internal.EnumLite {
        JOIN_TYPE_ZERO(0),
        QR_CODE(1),
        CARD(2),
        JOIN_TYPE_DIRECT_JOIN(3),
        JOIN_TYPE_ROBOT(4),
        UNRECOGNIZED(-1),
        ;

        public static final int JOIN_TYPE_ZERO_VALUE = 0;
        public static final int QR_CODE_VALUE = 1;
        public static final int CARD_VALUE = 2;
        public static final int JOIN_TYPE_DIRECT_JOIN_VALUE = 3;
        public static final int JOIN_TYPE_ROBOT_VALUE = 4;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static JoinType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static JoinType forNumber(int value) {
            switch (value) {
                case 0:
                    return JOIN_TYPE_ZERO;
                case 1:
                    return QR_CODE;
                case 2:
                    return CARD;
                case 3:
                    return JOIN_TYPE_DIRECT_JOIN;
                case 4:
                    return JOIN_TYPE_ROBOT;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<JoinType>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                JoinType> internalValueMap =
                new Internal.EnumLiteMap<JoinType>() {
                    @Override
                    public JoinType findValueByNumber(int number) {
                        return JoinType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return JoinTypeVerifier.INSTANCE;
        }

        public static final class JoinTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new JoinTypeVerifier();

            private JoinTypeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return JoinType.forNumber(number) != null;
            }
        }

        private final int value;

        private JoinType(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:JoinType)
    }

    public enum JoinResult
            implements Internal.EnumLite {
        JOIN_RESULT_ZERO(0),
        JOIN_RESULT_SUCCESS(1),
        JOIN_RESULT_FAIL(2),
        QR_CODE_EXPIRE(3),
        QR_CODE_INVALID(4),
        MEMBER_ENOUGH(5),
        ALREADY_JOIN(6),
        UNRECOGNIZED(-1),
        ;

        public static final int JOIN_RESULT_ZERO_VALUE = 0;
        public static final int JOIN_RESULT_SUCCESS_VALUE = 1;
        public static final int JOIN_RESULT_FAIL_VALUE = 2;
        public static final int QR_CODE_EXPIRE_VALUE = 3;
        public static final int QR_CODE_INVALID_VALUE = 4;
        public static final int MEMBER_ENOUGH_VALUE = 5;
        public static final int ALREADY_JOIN_VALUE = 6;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static JoinResult valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static JoinResult forNumber(int value) {
            switch (value) {
                case 0:
                    return JOIN_RESULT_ZERO;
                case 1:
                    return JOIN_RESULT_SUCCESS;
                case 2:
                    return JOIN_RESULT_FAIL;
                case 3:
                    return QR_CODE_EXPIRE;
                case 4:
                    return QR_CODE_INVALID;
                case 5:
                    return MEMBER_ENOUGH;
                case 6:
                    return ALREADY_JOIN;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<JoinResult>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                JoinResult> internalValueMap =
                new Internal.EnumLiteMap<JoinResult>() {
                    @Override
                    public JoinResult findValueByNumber(int number) {
                        return JoinResult.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return JoinResultVerifier.INSTANCE;
        }

        public static final class JoinResultVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new JoinResultVerifier();

            private JoinResultVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return JoinResult.forNumber(number) != null;
            }
        }

        private final int value;

        private JoinResult(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:JoinResult)
    }

    public enum Code
            implements Internal.EnumLite {
        NOT_USE(0),
        SUCCESS(1),
        FAIL(2),
        BUSYNESS(3),
        //  通用错误
        SERVER_ERROR(1001),
        TOKEN_EXPIRE(1002),
        TOKEN_INVALID(1003),
        PARAMS_INVALID(1004),
        SMS_TOKEN_EXPIRE(1005),
        SMS_TOKEN_INVALID(1006),
        //  文件相关
        COPY_FILE_FAIL(1007),    //  拷贝文件到本地相关目录失败
        DATA_NOT_EXIST(1008),    //  缓存数据不存在
        // 取消推送、通知、群成员退群等需要校验状态，如果已经被取消、退出导致状态校验失败等情况，不改变状态，并返回该状态码；
        STATUS_INVALID(1009),
        TIMES_EXHAUSTED(1010),
        API_LIMITED(1011),

        //  发送短信相关
        SMS_PHONE_ERROR(2011),    //  手机号码错误
        SMS_PHONE_LIMIT(2012),    //  超过发送短信的限制
        SMS_PHONE_SEND(2013),     //  对该号码发送过短信，有发送频率限制

        //验证码输入错误|验证码已过期|验证码已失效
        SMS_CODE_ERROR(2021),     //  验证码错误, 验证码输入错误|验证码已过期|验证码已失效
        LOGIN_CLIENT_LIMIT(2022), //  客户端切换频繁
        LOGIN_ACCOUNT_LIMIT(2023),//  账号被锁定
        NEED_CAPTCHA(2024),//登录请求次数过多，请输入验证码

        USER_EXIST(2025),
        USER_STATUS_ADD_FAIL(2026),    //  加入用户已存在的状态失败
        USER_STATUS_DELETE_FAIL(2027), //  删除用户不存在的状态失败
        USER_STATUS_EDIT_FAIL(2028),   //  编辑用户动态状态出错

        //  表情相关
        EMOTICON_DOWNLOAD_FAIL(2029),  //下载失败
        EMOTICON_REMOVE_PACKAGE_FAIL(2030),  //删除表情包失败
        EMOTICON_ADD_CUSTOM_FAIL(2031),   //添加收藏失败
        EMOTICON_REMOVE_CUSTOM_FAIL(2032),   //删除收藏失败

        USER_NOT_EXIST_OR_PASSWORD_FAIL(2033),   //用户不存在或密码错误
        USER_CANCELLATION(2034),   //账户が削除したため、サインインできません
        DEVICE_NOT_EXIST(2035),   //　無効なDeviceId
        DEVICE_NOT_AVAILABLE(2036),   //　デバイスが認証できていないので操作ができません

        CONVERSATION_NON_EXISTENT(3001),    //  会话不是最新序号，需要更新会话列表

        NOT_SUPPORT_APPLY_TYPE(4001),//不支持的申請方式
        CONTACT_QUANTITY_LIMIT_SELF(4002), // 自己的好友数量超过限制
        CONTACT_QUANTITY_LIMIT_OTHER(4003),// 对方的好友数量超过限制
        CONTACT_NOT_EXIST(4004),    //  目前为止还不是好友申请已成功的好友
        CONTACT_ERROR(4005),//申請方式値異常
        CONTACT_NOT(4006),//好友关系不存在

        BLACKLIST_MESSAGE_REFUSE(5001),  //  该用户加入了对方的黑名单，拒收对方消息，抛该异常
        BLACKLIST_CREATE_GROUP_ALL_MEMBER_REFUSE(5002),  //  选中的群成员中有加入对方黑名单异常

        GROUP_QUANTITY_LIMIT(6001),// 群数量超过限制
        GROUP_MEMBER_QUANTITY_LIMIT(6002),// 群成员超过限制
        GROUP_NOT_EXIST(6003),// 群不存在
        GROUP_SET_REMARK_FAIL(6004), //设置群昵称失败
        GROUP_SET_NICKNAME_FAIL(6005),//设置自己的群昵称失败
        GROUP_SET_SUPPORT_ANONYMOUS_FAIL(6006),//支持匿名聊天设定权限不足
        GROUP_SET_ANONYMOUS_FAIL(6007),//该群不支持匿名聊天
        GROUP_DEPARTMENT_CANNOT_CHANGE_MEMBER(6008), //员工群不允许变动群成员
        GROUP_DEPARTMENT_CANNOT_CHANGE_NAME(6009), //员工群不允许修改群名称
        GROUP_DEPARTMENT_CANNOT_SET_GROUP_NICKNAME(6010), //员工群不允许修改群昵稱
        GROUP_COMPANY_CANNOT_CHANGE_MEMBER(6011),//此群为公司群，不允许变动群成员
        GROUP_COMPANY_CANNOT_CHANGE_NAME(6012),//此群为公司群，不允许修改群名称
        GROUP_COMPANY_CANNOT_SET_GROUP_NICKNAME(6013),//此群为公司群，不允许修改群昵称
        GROUP_ONLY_OWNER_CAN(6014),//此操作只有群主才能设定
        GROUP_ONLY_MANAGER_CAN(6015),//此操作只有管理员才能设定
        GROUP_MANAGER_LIMIT(6016),//管理员数量超过限制
        GROUP_ONLY_MANAGER_CAN_ADD(6017),//只有管理员才能添加群成员
        GROUP_CAN_NOT_ADD_GROUP_BY_QRCODE(6018),//本群不允许通过二维码添加群成员
        GROUP_NOT_MEMBER(6019),//此用户不是群成员
        GROUP_QR_CODE_EXPIRE(6020),//二维码超时，请刷新后再试
        GROUP_QR_CODE_INVALID(6021),//二维码被管理员重置，请刷新后再试
        GROUP_ADD_APPLY(6022),//提出加群申请
        GROUP_ENCRYPTED_NOT_SUPPORTED(6023),//不支持的加密群
        GROUP_NEED_VALID_WALLET(6024),//需要綁定錢包
        GROUP_NEED_VALID_NFT(6025),//需要验证NFT
        GROUP_FORBIDDEN(6026), //群が禁止

        CALL_USER_BUSY(7001),//対方が通話中

        HAS_FORBIDDEN_WORD(8001),//有屏蔽词

        NEED_AGAIN_REGISTER(9001),//当前设备已经过期,请重新注册

        QRCODE_CREATE_FAIL(10001),//二维码创建失败
        QRCODE_RESET_FAIL(10002), //二维码重置失败,请重新创建
        QRCODE_EXPIRE(10003),     //二维码超时

        ORGANIZATION_NAME_REPEAT(11001),//新部門名が重複しています
        POSTGROUP_NAME_REPEAT(11002),//新職位名が重複しています
        POSTGROUP_EMPLOYEE_EXIST(11003),//職位にまだ社員がいるので削除できません
        OFFICE_LOCATION_REPEAT(11004),//勤務地名重複
        EXTERNAL_CONTACT_LABEL_REPEAT(11005),//登録したラベル名が重複しています
        EXTERNAL_CONTACT_FIELD_REPEAT(11006),//登録したフィールド名が重複しています
        ORGANIZATION_EMPLOYEE_EXIST(11007),//部門に社員がいるので削除できません
        MASTER_CANNOT_REMOVE_FROM_COMPANY(11008),//Masterは会社から削除できません
        NO_AUTH(11009),//権限なし
        COMPANY_NAME_REPEAT(11010),//会社名重複
        QUIT_FROM_COMPANY(11011),//すでに退職してます
        EXTERNAL_CONTACT_NOT_EXIST(11012),//外部連絡先が存在しません
        EXTERNAL_CONTACT_EXIST(11013),//すでに登録した
        USER_NOT_JOIN_COMPANY(11014), // 参加した会社がない
        COMPANY_NOT_EXIST(11015),

        CIRCLE_NO_AUTH(12001),//権限なし(公司不對称,互相無法查看)
        CIRCLE_BLOG_DELETED(12002),//ブログがないから取れないです
        CIRCLE_COMMENT_DELETED(12003), // コメントしたことないから、削除できないです
        CIRCLE_PRIVATE_LETTER_TOO_MANY(12004), //私信が多すぎる
        CIRCLE_PRIVATE_LETTER_REFUSE(12005), //対方は制限中のため、会話できないです
        CIRCLE_BLOG_WITHDRAWAL(12006),//削除されたブログ


        MOMENTS_NO_AUTH(13001),//権限なし
        MOMENTS_MOMENT_DELETED(13002),//モーメントないから取れないです
        MOMENTS_COMMENT_DELETED(13003), // コメントしたことないから、削除できないです


        NOT_ALLOW_PRIVATE_LETTER(14001),

        WALLET_ADDRESS_BOUND(15001), //ウォレットアカウントがすでに紐づいてる
        BANK_CARD_BOUND_REPETITION(15002), // 口座すでに登録した
        INSUFFICIENT_BALANCE(15003), //残高不足

        SPACE_NOT_EXIST(16001),     //  空間は存在しません
        EXCEED_SPACE_CREATE_LIMIT(16002), //  上限を超えてスペースを作成できません！

        LUCK_MONEY_EXPIRED(17001),   //紅包の期限切れ
        LUCK_MONEY_EXHAUSTED(17002),   //紅包がなくなった
        TRANSACTION_HASH_UPLOAD_REPETITION(17003),  //トランザクションハッシュアップロード再追加
        VIDEO_CHAT_USER_BUSY(18001),  // ビデオ通話中、再度通話に参加できません
        VIDEO_CHAT_MEMBER_LIMIT(18002),  //  ビデオ通話人数超制限
        VIDEO_CHAT_HAVE_ANSWER(18003),  //  他人のグループ要請を受け入れた
        VIDEO_CHAT_CREATE_ROOM_LIMIT(18004),
        VBADGE_NO_WALLETADDR(19001),       // ウォレットアドレスはない
        VBADGE_MINT_FIAL(19002),           // NFT TOKEN生成できんかった
        PRE_QUERYING(20001),          //すでにそのスペースを呼び出しました、処理しないでください

        SLAP_TIMES_OVER_LIMIT(30001), //叩く回数超制限

        LIMITED(400001),//利用回数上限に到達、有料にアップグレードしてください。
        UNAVAILABLE(400002),//サービスを利用できません

        ALREADY_CONNECTED(50001),// すでに接続
        CLONE_VOICE_FAIL(50002),// ユーザーによるいずれかの原因により、音声復刻に失敗
        FILE_ILLEGAL(50003),// ファイル読み込み失敗、復刻失敗
        FILE_FORMAT_ERR(50004),// ファイルフォーマットエラー
        FILE_PARSING_ERR(50005),// ファイル解析失敗
        FILE_UPLOAD_FAILED(50006),// ファイルアップロードに失敗しました
        REMOTE_OSS_FILE_INVALID(50007),// リモートOSSファイルが無効です
        REMOTE_OSS_FILE_READ_FAILED(50008),// リモートOSS ファイルの読み取りに失敗しました
        REMOTE_OSS_FILE_COMMUNICATION_FAILURE(50009),// リモートOSS ファイル通信障害
        INVALID_CALLBACK_ADDRESS(50010),// 無効なコールバックアドレス
        THIRD_PARTY_INTERFACE_CALL_FAILED(50011),// サードパーティ インターフェイスの呼び出しに失敗
        SOUND_ACQUISITION_FAILED(50012),// 音声取得失敗
        CHAT_REPLY_FAILED(50013),//チャット応答失敗
        OPEN_AI_RETURNS_FORMAT_ERROR(50014),//OpenAIはフォーマットエラーを返す
        OPEN_AI_REPLY_FAILED(50029),//OpenAI応答失敗
        OPEN_AI_RETURN_FORMAT_PARSING_FAILED(50015),//OpenAIはフォーマットエラーを返し、解析に失敗
        INTERNAL_SERVICE_ERROR(50016),//内部サービスエラー
        INPUT_PARAMETER_ERROR(50017),//入力パラメータエラー
        AUTH_FAILED_NOT_FOUND_APPKEY(50018),//認証失敗 - appkey情報が見つかりません。
        AUTH_FAILED_TOKEN_ERROR(50019),//認証失敗 - token情報が見つかりません。
        AUTH_FAILED_TOKEN_TIMEOUT(50020),//認証失敗 - token情報の有効期限が切れており、更新されていません。
        AUTH_FAILED_TOKEN_GENERATION_FAILED(50021),//認証失敗 - token 情報の生成に失敗
        TOO_MANY_REQUESTS(50022),//リクエストが多すぎる
        OTHERS_ERROR(50023),//その他のエラー
        REFRESH_TIMEOUT(50024),//更新タイムアウト
        REQUEST_TIMEOUT(50025),//リクエストタイムアウト
        PLATFORM_NOT_USED(50026),//数分後にご試用をお待ちいただくようにしてください
        PLATFORM_UNAVAILABLE(50028),//数分後にご試用をお待ちいただくようにしてください
        HIT_SENSITIVE(50030),//キーワードヒット
        THIRD_PARTY_PLATFORM_TRAFFIC_RESTRICTION(50031),//サードパーティプラットフォームネットワークのトラフィック制限
        THIRD_PARTY_PLATFORM_OTHER_ERROR(50032),//サードパーティプラットフォームで報告されるその他のエラー
        THIRD_PARTY_PLATFORM_INTERNAL_ERROR(50033),//サードパーティのプラットフォームのサービスインターナルエラー
        THIRD_PARTY_PLATFORM_ARREARS(50034),//サードパーティ プラットフォーム残高は不足しています
        WORDS_EMPTY(50035),// 該当メッセージが空

        INVITE_CODE_INVALID(50036),// 無効の招待コード
        INVITE_CODE_EXPIRE(50037),// 招待コードが期限切れ
        INVITE_CODE_EXHAUSTED(50038),// 招待コードが使い切った

        BALANCE_INSUFFICIENT(60001),//残高は不足しています
        GOODS_INSUFFICIENT(60002),//商品在庫不足
        UNRECOGNIZED(-1),
        ;

        public static final int NOT_USE_VALUE = 0;
        public static final int SUCCESS_VALUE = 1;  //  通用正确
        public static final int FAIL_VALUE = 2;
        public static final int BUSYNESS_VALUE = 3;
        //  通用错误
        public static final int SERVER_ERROR_VALUE = 1001;
        public static final int TOKEN_EXPIRE_VALUE = 1002;
        public static final int TOKEN_INVALID_VALUE = 1003;
        public static final int PARAMS_INVALID_VALUE = 1004;
        public static final int SMS_TOKEN_EXPIRE_VALUE = 1005;
        public static final int SMS_TOKEN_INVALID_VALUE = 1006;
        //  文件相关
        public static final int COPY_FILE_FAIL_VALUE = 1007;
        public static final int DATA_NOT_EXIST_VALUE = 1008;
        public static final int STATUS_INVALID_VALUE = 1009;
        public static final int TIMES_EXHAUSTED_VALUE = 1010;
        public static final int API_LIMITED_VALUE = 1011;

        //  发送短信相关
        public static final int SMS_PHONE_ERROR_VALUE = 2011;
        public static final int SMS_PHONE_LIMIT_VALUE = 2012;
        public static final int SMS_PHONE_SEND_VALUE = 2013;
        //  短信验证码相关
        public static final int SMS_CODE_ERROR_VALUE = 2021;
        public static final int LOGIN_CLIENT_LIMIT_VALUE = 2022;
        public static final int LOGIN_ACCOUNT_LIMIT_VALUE = 2023;

        public static final int NEED_CAPTCHA_VALUE = 2024;

        public static final int USER_EXIST_VALUE = 2025;
        public static final int USER_STATUS_ADD_FAIL_VALUE = 2026;
        public static final int USER_STATUS_DELETE_FAIL_VALUE = 2027;
        public static final int USER_STATUS_EDIT_FAIL_VALUE = 2028;

        //  表情相关
        public static final int EMOTICON_DOWNLOAD_FAIL_VALUE = 2029;
        public static final int EMOTICON_REMOVE_PACKAGE_FAIL_VALUE = 2030;
        public static final int EMOTICON_ADD_CUSTOM_FAIL_VALUE = 2031;
        public static final int EMOTICON_REMOVE_CUSTOM_FAIL_VALUE = 2032;

        public static final int USER_NOT_EXIST_OR_PASSWORD_FAIL_VALUE = 2033;
        public static final int USER_CANCELLATION_VALUE = 2034;
        public static final int DEVICE_NOT_EXIST_VALUE = 2035;
        public static final int DEVICE_NOT_AVAILABLE_VALUE = 2036;

        //  消息相关
        public static final int CONVERSATION_NON_EXISTENT_VALUE = 3001;

        //联系人
        public static final int NOT_SUPPORT_APPLY_TYPE_VALUE = 4001;//不支持的申請方式
        public static final int CONTACT_QUANTITY_LIMIT_SELF_VALUE = 4002;//自己的好友数量超过限制
        public static final int CONTACT_QUANTITY_LIMIT_OTHER_VALUE = 4003;// 对方的好友数量超过限制
        public static final int CONTACT_NOT_EXIST_VALUE = 4004;//该用户不是好友
        public static final int CONTACT_ERROR_VALUE = 4005;//申請方式値異常
        public static final int CONTACT_NOT_VALUE = 4006;//好友关系不存在

        public static final int BLACKLIST_MESSAGE_REFUSE_VALUE = 5001;//  该用户加入了对方的黑名单，拒收对方消息，抛该异常
        public static final int BLACKLIST_CREATE_GROUP_ALL_MEMBER_REFUSE_VALUE = 5002;//  选中的群成员中有人的行为双方有一方在另一方的黑名单中

        public static final int GROUP_QUANTITY_LIMIT_VALUE = 6001;//群数量超过限制
        public static final int GROUP_MEMBER_QUANTITY_LIMIT_VALUE = 6002; //群成员超过限制
        public static final int GROUP_NOT_EXIST_VALUE = 6003;// 群不存在
        public static final int GROUP_SET_REMARK_FAIL_VALUE = 6004;
        public static final int GROUP_SET_NICKNAME_FAIL_VALUE = 6005;
        public static final int GROUP_SET_SUPPORT_ANONYMOUS_FAIL_VALUE = 6006;
        public static final int GROUP_SET_ANONYMOUS_FAIL_VALUE = 6007;
        public static final int GROUP_DEPARTMENT_CANNOT_CHANGE_MEMBER_VALUE = 6008;//员工群不允许变动群成员
        public static final int GROUP_DEPARTMENT_CANNOT_CHANGE_NAME_VALUE = 6009;//员工群不允许修改群名称
        public static final int GROUP_DEPARTMENT_CANNOT_SET_GROUP_NICKNAME_VALUE = 6010;
        public static final int GROUP_COMPANY_CANNOT_CHANGE_MEMBER_VALUE = 6011;
        public static final int GROUP_COMPANY_CANNOT_CHANGE_NAME_VALUE = 6012;
        public static final int GROUP_COMPANY_CANNOT_SET_GROUP_NICKNAME_VALUE = 6013;
        public static final int GROUP_ONLY_OWNER_CAN_VALUE = 6014;
        public static final int GROUP_ONLY_MANAGER_CAN_VALUE = 6015;
        public static final int GROUP_MANAGER_LIMIT_VALUE = 6016;//管理员数量超过限制
        public static final int GROUP_ONLY_MANAGER_CAN_ADD_VALUE = 6017;//只有管理员才能添加群成员
        public static final int GROUP_CAN_NOT_ADD_GROUP_BY_QRCODE_VALUE = 6018;//本群不允许通过二维码添加群成员
        public static final int GROUP_NOT_MEMBER_VALUE = 6019;//此用户不是群成员
        public static final int GROUP_QR_CODE_EXPIRE_VALUE = 6020;// 二维码超时，请刷新后再试
        public static final int GROUP_QR_CODE_INVALID_VALUE = 6021;// 二维码被管理员重置，请刷新后再试
        public static final int GROUP_ADD_APPLY_VALUE = 6022;//提出加群申请
        public static final int GROUP_ENCRYPTED_NOT_SUPPORTED_VALUE = 6023;//不支持的加密群
        public static final int GROUP_NEED_VALID_WALLET_VALUE = 6024;//* 需要綁定錢包
        public static final int GROUP_NEED_VALID_NFT_VALUE = 6025;//* 需要验证NFT
        public static final int GROUP_FORBIDDEN_VALUE = 6026;//* 群が禁止

        public static final int CALL_USER_BUSY_VALUE = 7001;//対方が通話中
        //禁止ワードあり
        public static final int HAS_FORBIDDEN_WORD_VALUE = 8001;
        //  紅包
        //红包 紅包領止まり
        public static final int LUCK_MONEY_EXPIRED_VALUE = 17001;
        //紅包がなくなった
        public static final int LUCK_MONEY_EXHAUSTED_VALUE = 17002;
        //トランザクションハッシュアップロード再追加
        public static final int TRANSACTION_HASH_UPLOAD_REPETITION_VALUE = 17003;

        //当前设备已经过期,请重新注册
        public static final int NEED_AGAIN_REGISTER_VALUE = 9001;

        //  二维码相关
        public static final int QRCODE_CREATE_FAIL_VALUE = 10001;
        public static final int QRCODE_RESET_FAIL_VALUE = 10002;
        public static final int QRCODE_EXPIRE_VALUE = 10003;

        //  组织架构相关
        public static final int ORGANIZATION_NAME_REPEAT_VALUE = 11001;
        public static final int POSTGROUP_NAME_REPEAT_VALUE = 11002;
        public static final int POSTGROUP_EMPLOYEE_EXIST_VALUE = 11003;
        public static final int OFFICE_LOCATION_REPEAT_VALUE = 11004;
        public static final int EXTERNAL_CONTACT_LABEL_REPEAT_VALUE = 11005;
        public static final int EXTERNAL_CONTACT_FIELD_REPEAT_VALUE = 11006;
        public static final int ORGANIZATION_EMPLOYEE_EXIST_VALUE = 11007;
        public static final int MASTER_CANNOT_REMOVE_FROM_COMPANY_VALUE = 11008;//Masterは会社から削除できません
        public static final int NO_AUTH_VALUE = 11009;
        public static final int COMPANY_NAME_REPEAT_VALUE = 11010;//会社名重複
        public static final int QUIT_FROM_COMPANY_VALUE = 11011;//すでに退職してます
        public static final int EXTERNAL_CONTACT_NOT_EXIST_VALUE = 11012;//外部連絡先が存在しません
        public static final int EXTERNAL_CONTACT_EXIST_VALUE = 11013; //すでに登録した
        public static final int USER_NOT_JOIN_COMPANY_VALUE = 11014;
        public static final int COMPANY_NOT_EXIST_VALUE = 11015;

        //地球圍相關
        public static final int CIRCLE_NO_AUTH_VALUE = 12001;
        public static final int CIRCLE_BLOG_DELETED_VALUE = 12002;//ブログがないから取れないです
        public static final int CIRCLE_COMMENT_DELETED_VALUE = 12003;//コメントしたことないから、削除できないです
        public static final int CIRCLE_PRIVATE_LETTER_TOO_MANY_VALUE = 12004;
        public static final int CIRCLE_PRIVATE_LETTER_REFUSE_VALUE = 12005;//対方は制限中のため、会話できないです
        public static final int CIRCLE_BLOG_WITHDRAWAL_VALUE = 12006;//削除されたブログ

        //動態
        public static final int MOMENTS_NO_AUTH_VALUE = 13001;//動態取れない
        public static final int MOMENTS_MOMENT_DELETED_VALUE = 13002;
        public static final int MOMENTS_COMMENT_DELETED_VALUE = 13003;//コメントしたことないから、削除できないです

        //フレンドのプライバシー設定で、アクションされた
        public static final int NOT_ALLOW_PRIVATE_LETTER_VALUE = 14001;

        //ウォレットアカウントが綁定済み(其他帳號綁定)
        public static final int WALLET_ADDRESS_BOUND_VALUE = 15001;
        //口座すでに登録した
        public static final int BANK_CARD_BOUND_REPETITION_VALUE = 15002;
        //残高不足
        public static final int INSUFFICIENT_BALANCE_VALUE = 15003;

        //  空間相關
        public static final int SPACE_NOT_EXIST_VALUE = 16001;                      //  空間はありません
        public static final int EXCEED_SPACE_CREATE_LIMIT_VALUE = 16002;        //  空間は作成できません

        //video conference
        public static final int VIDEO_CHAT_USER_BUSY_VALUE = 18001;  // 已經在視訊中
        public static final int VIDEO_CHAT_MEMBER_LIMIT_VALUE = 18002;  //  人數超過限制
        public static final int VIDEO_CHAT_HAVE_ANSWER_VALUE = 18003;  //  已經在邀請中
        public static final int VIDEO_CHAT_CREATE_ROOM_LIMIT_VALUE = 18004;  //  群視訊不能建立房間

        //V-badge
        public static final int VBADGE_NO_WALLETADDR_VALUE = 19001;  // 錢包未連接
        public static final int VBADGE_MINT_FIAL_VALUE = 19002;  //  合成商標失敗

        //already querying space info
        public static final int PRE_QUERYING_VALUE = 20001;

        //拍打達到限制次數
        public static final int SLAP_TIMES_OVER_LIMIT_VALUE = 30001;
        public static final int LIMITED_VALUE = 400001;
        public static final int UNAVAILABLE_VALUE = 400002;

        //Other
        public static final int ALREADY_CONNECTED_VALUE = 50001;
        public static final int CLONE_VOICE_FAIL_VALUE = 50002;
        public static final int FILE_ILLEGAL_VALUE = 50003;
        public static final int FILE_FORMAT_ERR_VALUE = 50004;
        public static final int FILE_PARSING_ERR_VALUE = 50005;
        public static final int FILE_UPLOAD_FAILED_VALUE = 50006;
        public static final int REMOTE_OSS_FILE_INVALID_VALUE = 50007;
        public static final int REMOTE_OSS_FILE_READ_FAILED_VALUE = 50008;
        public static final int REMOTE_OSS_FILE_COMMUNICATION_FAILURE_VALUE = 50009;
        public static final int INVALID_CALLBACK_ADDRESS_VALUE = 50010;
        public static final int THIRD_PARTY_INTERFACE_CALL_FAILED_VALUE = 50011;
        public static final int SOUND_ACQUISITION_FAILED_VALUE = 50012;
        public static final int CHAT_REPLY_FAILED_VALUE = 50013;
        public static final int OPEN_AI_RETURNS_FORMAT_ERROR_VALUE = 50014;
        public static final int OPEN_AI_REPLY_FAILED_VALUE = 50029;
        public static final int OPEN_AI_RETURN_FORMAT_PARSING_FAILED_VALUE = 50015;
        public static final int INTERNAL_SERVICE_ERROR_VALUE = 50016;
        public static final int INPUT_PARAMETER_ERROR_VALUE = 50017;
        public static final int AUTH_FAILED_NOT_FOUND_APPKEY_VALUE = 50018;
        public static final int AUTH_FAILED_TOKEN_ERROR_VALUE = 50019;
        public static final int AUTH_FAILED_TOKEN_TIMEOUT_VALUE = 50020;
        public static final int AUTH_FAILED_TOKEN_GENERATION_FAILED_VALUE = 50021;
        public static final int TOO_MANY_REQUESTS_VALUE = 50022;
        public static final int OTHERS_ERROR_VALUE = 50023;
        public static final int REFRESH_TIMEOUT_VALUE = 50024;
        public static final int REQUEST_TIMEOUT_VALUE = 50025;
        public static final int PLATFORM_NOT_USED_VALUE = 50026;
        public static final int PLATFORM_UNAVAILABLE_VALUE = 50028;
        public static final int HIT_SENSITIVE_VALUE = 50030;
        public static final int THIRD_PARTY_PLATFORM_TRAFFIC_RESTRICTION_VALUE = 50031;
        public static final int THIRD_PARTY_PLATFORM_OTHER_ERROR_VALUE = 50032;
        public static final int THIRD_PARTY_PLATFORM_INTERNAL_ERROR_VALUE = 50033;
        public static final int THIRD_PARTY_PLATFORM_ARREARS_VALUE = 50034;
        public static final int WORDS_EMPTY_VALUE = 50035; // 該当メッセージが空

        //Invite
        public static final int INVITE_CODE_INVALID_VALUE = 50036;// 無効の招待コード
        public static final int INVITE_CODE_EXPIRE_VALUE = 50037;// 招待コードが期限切れ
        public static final int INVITE_CODE_EXHAUSTED_VALUE = 50038;// 招待コードが使い切った

        public static final int BALANCE_INSUFFICIENT_VALUE = 60001;//残高は不足しています
        public static final int GOODS_INSUFFICIENT_VALUE = 60002;//商品在庫不足

        public static Code forNumber(int value) {
            switch (value) {
                case 0:
                    return NOT_USE;
                case 1:
                    return SUCCESS;
                case 2:
                    return FAIL;
                case 3:
                    return BUSYNESS;
                case 1001:
                    return SERVER_ERROR;
                case 1002:
                    return TOKEN_EXPIRE;
                case 1003:
                    return TOKEN_INVALID;
                case 1004:
                    return PARAMS_INVALID;
                case 1005:
                    return SMS_TOKEN_EXPIRE;
                case 1006:
                    return SMS_TOKEN_INVALID;
                case 1007:
                    return COPY_FILE_FAIL;
                case 1008:
                    return DATA_NOT_EXIST;
                case 1009:
                    return STATUS_INVALID;
                case 1010:
                    return TIMES_EXHAUSTED;
                case 1011:
                    return API_LIMITED;
                case 2011:
                    return SMS_PHONE_ERROR;
                case 2012:
                    return SMS_PHONE_LIMIT;
                case 2013:
                    return SMS_PHONE_SEND;
                case 2021:
                    return SMS_CODE_ERROR;
                case 2022:
                    return LOGIN_CLIENT_LIMIT;
                case 2023:
                    return LOGIN_ACCOUNT_LIMIT;
                case 2024:
                    return NEED_CAPTCHA;
                case 2025:
                    return USER_EXIST;
                case 2026:
                    return USER_STATUS_ADD_FAIL;
                case 2027:
                    return USER_STATUS_DELETE_FAIL;
                case 2028:
                    return USER_STATUS_EDIT_FAIL;
                case 2029:
                    return EMOTICON_DOWNLOAD_FAIL;
                case 2030:
                    return EMOTICON_REMOVE_PACKAGE_FAIL;
                case 2031:
                    return EMOTICON_ADD_CUSTOM_FAIL;
                case 2032:
                    return EMOTICON_REMOVE_CUSTOM_FAIL;
                case 2033:
                    return USER_NOT_EXIST_OR_PASSWORD_FAIL;
                case 2034:
                    return USER_CANCELLATION;
                case 2035:
                    return DEVICE_NOT_EXIST;
                case 2036:
                    return DEVICE_NOT_AVAILABLE;
                case 3001:
                    return CONVERSATION_NON_EXISTENT;
                case 4001:
                    return NOT_SUPPORT_APPLY_TYPE;
                case 4002:
                    return CONTACT_QUANTITY_LIMIT_SELF;
                case 4003:
                    return CONTACT_QUANTITY_LIMIT_OTHER;
                case 4004:
                    return CONTACT_NOT_EXIST;
                case 4005:
                    return CONTACT_ERROR;
                case 4006:
                    return CONTACT_NOT;
                case 5001:
                    return BLACKLIST_MESSAGE_REFUSE;
                case 5002:
                    return BLACKLIST_CREATE_GROUP_ALL_MEMBER_REFUSE;
                case 6001:
                    return GROUP_QUANTITY_LIMIT;
                case 6002:
                    return GROUP_MEMBER_QUANTITY_LIMIT;
                case 6003:
                    return GROUP_NOT_EXIST;
                case 6004:
                    return GROUP_SET_REMARK_FAIL;
                case 6005:
                    return GROUP_SET_NICKNAME_FAIL;
                case 6006:
                    return GROUP_SET_SUPPORT_ANONYMOUS_FAIL;
                case 6007:
                    return GROUP_SET_ANONYMOUS_FAIL;
                case 6008:
                    return GROUP_DEPARTMENT_CANNOT_CHANGE_MEMBER;
                case 6009:
                    return GROUP_DEPARTMENT_CANNOT_CHANGE_NAME;
                case 6010:
                    return GROUP_DEPARTMENT_CANNOT_SET_GROUP_NICKNAME;
                case 6011:
                    return GROUP_COMPANY_CANNOT_CHANGE_MEMBER;
                case 6012:
                    return GROUP_COMPANY_CANNOT_CHANGE_NAME;
                case 6013:
                    return GROUP_COMPANY_CANNOT_SET_GROUP_NICKNAME;
                case 6014:
                    return GROUP_ONLY_OWNER_CAN;
                case 6015:
                    return GROUP_ONLY_MANAGER_CAN;
                case 6016:
                    return GROUP_MANAGER_LIMIT;
                case 6017:
                    return GROUP_ONLY_MANAGER_CAN_ADD;
                case 6018:
                    return GROUP_CAN_NOT_ADD_GROUP_BY_QRCODE;
                case 6019:
                    return GROUP_NOT_MEMBER;
                case 6020:
                    return GROUP_QR_CODE_EXPIRE;
                case 6021:
                    return GROUP_QR_CODE_INVALID;
                case 6022:
                    return GROUP_ADD_APPLY;
                case 6023:
                    return GROUP_ENCRYPTED_NOT_SUPPORTED;
                case 6024:
                    return GROUP_NEED_VALID_WALLET;
                case 6025:
                    return GROUP_NEED_VALID_NFT;
                case 6026:
                    return GROUP_FORBIDDEN;
                case 7001:
                    return CALL_USER_BUSY;
                case 8001:
                    return HAS_FORBIDDEN_WORD;
                case 9001:
                    return NEED_AGAIN_REGISTER;
                case 10001:
                    return QRCODE_CREATE_FAIL;
                case 10002:
                    return QRCODE_RESET_FAIL;
                case 10003:
                    return QRCODE_EXPIRE;
                case 11001:
                    return ORGANIZATION_NAME_REPEAT;
                case 11002:
                    return POSTGROUP_NAME_REPEAT;
                case 11003:
                    return POSTGROUP_EMPLOYEE_EXIST;
                case 11004:
                    return OFFICE_LOCATION_REPEAT;
                case 11005:
                    return EXTERNAL_CONTACT_LABEL_REPEAT;
                case 11006:
                    return EXTERNAL_CONTACT_FIELD_REPEAT;
                case 11007:
                    return ORGANIZATION_EMPLOYEE_EXIST;
                case 11008:
                    return MASTER_CANNOT_REMOVE_FROM_COMPANY;
                case 11009:
                    return NO_AUTH;
                case 11010:
                    return COMPANY_NAME_REPEAT;
                case 11011:
                    return QUIT_FROM_COMPANY;
                case 11012:
                    return EXTERNAL_CONTACT_NOT_EXIST;
                case 11013:
                    return EXTERNAL_CONTACT_EXIST;
                case 11014:
                    return USER_NOT_JOIN_COMPANY;
                case 11015:
                    return COMPANY_NOT_EXIST;
                case 13001:
                    return MOMENTS_NO_AUTH;
                case 13002:
                    return MOMENTS_MOMENT_DELETED;
                case 13003:
                    return MOMENTS_COMMENT_DELETED;
                case 12001:
                    return CIRCLE_NO_AUTH;
                case 12002:
                    return CIRCLE_BLOG_DELETED;
                case 12003:
                    return CIRCLE_COMMENT_DELETED;
                case 12004:
                    return CIRCLE_PRIVATE_LETTER_TOO_MANY;
                case 12005:
                    return CIRCLE_PRIVATE_LETTER_REFUSE;
                case 12006:
                    return CIRCLE_BLOG_WITHDRAWAL;
                case 14001:
                    return NOT_ALLOW_PRIVATE_LETTER;
                case 15001:
                    return WALLET_ADDRESS_BOUND;
                case 15002:
                    return BANK_CARD_BOUND_REPETITION;
                case 15003:
                    return INSUFFICIENT_BALANCE;
                case 16001:
                    return SPACE_NOT_EXIST;
                case 16002:
                    return EXCEED_SPACE_CREATE_LIMIT;
                case 17001:
                    return LUCK_MONEY_EXPIRED;
                case 17002:
                    return LUCK_MONEY_EXHAUSTED;
                case 17003:
                    return TRANSACTION_HASH_UPLOAD_REPETITION;
                case 18001:
                    return VIDEO_CHAT_USER_BUSY;
                case 18002:
                    return VIDEO_CHAT_MEMBER_LIMIT;
                case 18003:
                    return VIDEO_CHAT_HAVE_ANSWER;
                case 18004:
                    return VIDEO_CHAT_CREATE_ROOM_LIMIT;
                case 19001:
                    return VBADGE_NO_WALLETADDR;
                case 19002:
                    return VBADGE_MINT_FIAL;
                case 20001:
                    return PRE_QUERYING;
                case 30001:
                    return SLAP_TIMES_OVER_LIMIT;
                case 400001:
                    return LIMITED;
                case 400002:
                    return UNAVAILABLE;
                case 50001:
                    return ALREADY_CONNECTED;
                case 50002:
                    return CLONE_VOICE_FAIL;
                case 50003:
                    return FILE_ILLEGAL;
                case 50004:
                    return FILE_FORMAT_ERR;
                case 50005:
                    return FILE_PARSING_ERR;
                case 50006:
                    return FILE_UPLOAD_FAILED;
                case 50007:
                    return REMOTE_OSS_FILE_INVALID;
                case 50008:
                    return REMOTE_OSS_FILE_READ_FAILED;
                case 50009:
                    return REMOTE_OSS_FILE_COMMUNICATION_FAILURE;
                case 50010:
                    return INVALID_CALLBACK_ADDRESS;
                case 50011:
                    return THIRD_PARTY_INTERFACE_CALL_FAILED;
                case 50012:
                    return SOUND_ACQUISITION_FAILED;
                case 50013:
                    return CHAT_REPLY_FAILED;
                case 50014:
                    return OPEN_AI_RETURNS_FORMAT_ERROR;
                case 50029:
                    return OPEN_AI_REPLY_FAILED;
                case 50015:
                    return OPEN_AI_RETURN_FORMAT_PARSING_FAILED;
                case 50016:
                    return INTERNAL_SERVICE_ERROR;
                case 50017:
                    return INPUT_PARAMETER_ERROR;
                case 50018:
                    return AUTH_FAILED_NOT_FOUND_APPKEY;
                case 50019:
                    return AUTH_FAILED_TOKEN_ERROR;
                case 50020:
                    return AUTH_FAILED_TOKEN_TIMEOUT;
                case 50021:
                    return AUTH_FAILED_TOKEN_GENERATION_FAILED;
                case 50022:
                    return TOO_MANY_REQUESTS;
                case 50023:
                    return OTHERS_ERROR;
                case 50024:
                    return REFRESH_TIMEOUT;
                case 50025:
                    return REQUEST_TIMEOUT;
                case 50026:
                    return PLATFORM_NOT_USED;
                case 50028:
                    return PLATFORM_UNAVAILABLE;
                case 50030:
                    return HIT_SENSITIVE;
                case 50031:
                    return THIRD_PARTY_PLATFORM_TRAFFIC_RESTRICTION;
                case 50032:
                    return THIRD_PARTY_PLATFORM_OTHER_ERROR;
                case 50033:
                    return THIRD_PARTY_PLATFORM_INTERNAL_ERROR;
                case 50034:
                    return THIRD_PARTY_PLATFORM_ARREARS;
                case 50035:
                    return WORDS_EMPTY;
                case 50036:
                    return INVITE_CODE_INVALID;
                case 50037:
                    return INVITE_CODE_EXPIRE;
                case 50038:
                    return INVITE_CODE_EXHAUSTED;
                case 60001:
                    return BALANCE_INSUFFICIENT;
                case 60002:
                    return GOODS_INSUFFICIENT;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<Code>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                Code> internalValueMap =
                new Internal.EnumLiteMap<Code>() {
                    @Override
                    public Code findValueByNumber(int number) {
                        return Code.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return CodeVerifier.INSTANCE;
        }

        public static final class CodeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new CodeVerifier();

            private CodeVerifier() {
            }

            @Override
            public boolean isInRange(int number) {
                return Code.forNumber(number) != null;
            }
        }

        private final int value;

        private Code(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Deprecated
        public static Code valueOf(int value) {
            return forNumber(value);
        }


        // @@protoc_insertion_point(enum_scope:Code)
    }

    /* 请求协议，以下包体的头 */
    public static final class Header extends
            GeneratedMessageLite<
                    Header, com.vt.common.proto.Common.Header.Builder>
            implements
            // @@protoc_insertion_point(message_implements:Header)
            HeaderOrBuilder {
        private Header() {
            identifier_ = "";
            version_ = "";
            platform_ = "";
            language_ = "";
        }

        /**
         * Protobuf type {@code Header}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        com.vt.common.proto.Common.Header, com.vt.common.proto.Common.Header.Builder>
                implements
                // @@protoc_insertion_point(builder_implements:Header)
                com.vt.common.proto.Common.HeaderOrBuilder {
            // Construct using Header.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             *原迭代器
             * </pre>
             *
             * <code>string identifier = 1;</code>
             * @return The identifier.
             */
            @Override
            public java.lang.String getIdentifier() {
                return instance.getIdentifier();
            }
            /**
             * <pre>
             *原迭代器
             * </pre>
             *
             * <code>string identifier = 1;</code>
             * @return The bytes for identifier.
             */
            @Override
            public com.google.protobuf.ByteString
            getIdentifierBytes() {
                return instance.getIdentifierBytes();
            }
            /**
             * <pre>
             *原迭代器
             * </pre>
             *
             * <code>string identifier = 1;</code>
             * @param value The identifier to set.
             * @return This builder for chaining.
             */
            public Builder setIdentifier(
                    java.lang.String value) {
                copyOnWrite();
                instance.setIdentifier(value);
                return this;
            }
            /**
             * <pre>
             *原迭代器
             * </pre>
             *
             * <code>string identifier = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearIdentifier() {
                copyOnWrite();
                instance.clearIdentifier();
                return this;
            }
            /**
             * <pre>
             *原迭代器
             * </pre>
             *
             * <code>string identifier = 1;</code>
             * @param value The bytes for identifier to set.
             * @return This builder for chaining.
             */
            public Builder setIdentifierBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setIdentifierBytes(value);
                return this;
            }

            /**
             * <pre>
             *版本
             * </pre>
             *
             * <code>string version = 2;</code>
             * @return The version.
             */
            @Override
            public java.lang.String getVersion() {
                return instance.getVersion();
            }
            /**
             * <pre>
             *版本
             * </pre>
             *
             * <code>string version = 2;</code>
             * @return The bytes for version.
             */
            @Override
            public com.google.protobuf.ByteString
            getVersionBytes() {
                return instance.getVersionBytes();
            }
            /**
             * <pre>
             *版本
             * </pre>
             *
             * <code>string version = 2;</code>
             * @param value The version to set.
             * @return This builder for chaining.
             */
            public Builder setVersion(
                    java.lang.String value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }
            /**
             * <pre>
             *版本
             * </pre>
             *
             * <code>string version = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }
            /**
             * <pre>
             *版本
             * </pre>
             *
             * <code>string version = 2;</code>
             * @param value The bytes for version to set.
             * @return This builder for chaining.
             */
            public Builder setVersionBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setVersionBytes(value);
                return this;
            }

            /**
             * <pre>
             *平台：android mac ios等待
             * </pre>
             *
             * <code>string platform = 3;</code>
             * @return The platform.
             */
            @Override
            public java.lang.String getPlatform() {
                return instance.getPlatform();
            }
            /**
             * <pre>
             *平台：android mac ios等待
             * </pre>
             *
             * <code>string platform = 3;</code>
             * @return The bytes for platform.
             */
            @Override
            public com.google.protobuf.ByteString
            getPlatformBytes() {
                return instance.getPlatformBytes();
            }
            /**
             * <pre>
             *平台：android mac ios等待
             * </pre>
             *
             * <code>string platform = 3;</code>
             * @param value The platform to set.
             * @return This builder for chaining.
             */
            public Builder setPlatform(
                    java.lang.String value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }
            /**
             * <pre>
             *平台：android mac ios等待
             * </pre>
             *
             * <code>string platform = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearPlatform() {
                copyOnWrite();
                instance.clearPlatform();
                return this;
            }
            /**
             * <pre>
             *平台：android mac ios等待
             * </pre>
             *
             * <code>string platform = 3;</code>
             * @param value The bytes for platform to set.
             * @return This builder for chaining.
             */
            public Builder setPlatformBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setPlatformBytes(value);
                return this;
            }

            /**
             * <pre>
             *使用的语言 ja zh-hans ...
             * </pre>
             *
             * <code>string language = 4;</code>
             * @return The language.
             */
            @Override
            public java.lang.String getLanguage() {
                return instance.getLanguage();
            }
            /**
             * <pre>
             *使用的语言 ja zh-hans ...
             * </pre>
             *
             * <code>string language = 4;</code>
             * @return The bytes for language.
             */
            @Override
            public com.google.protobuf.ByteString
            getLanguageBytes() {
                return instance.getLanguageBytes();
            }
            /**
             * <pre>
             *使用的语言 ja zh-hans ...
             * </pre>
             *
             * <code>string language = 4;</code>
             * @param value The language to set.
             * @return This builder for chaining.
             */
            public Builder setLanguage(
                    java.lang.String value) {
                copyOnWrite();
                instance.setLanguage(value);
                return this;
            }
            /**
             * <pre>
             *使用的语言 ja zh-hans ...
             * </pre>
             *
             * <code>string language = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearLanguage() {
                copyOnWrite();
                instance.clearLanguage();
                return this;
            }
            /**
             * <pre>
             *使用的语言 ja zh-hans ...
             * </pre>
             *
             * <code>string language = 4;</code>
             * @param value The bytes for language to set.
             * @return This builder for chaining.
             */
            public Builder setLanguageBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setLanguageBytes(value);
                return this;
            }

            /**
             * <pre>
             *设备标识 全局唯一
             * </pre>
             *
             * <code>int64 deviceId = 5;</code>
             * @return The deviceId.
             */
            @Override
            public long getDeviceId() {
                return instance.getDeviceId();
            }
            /**
             * <pre>
             *设备标识 全局唯一
             * </pre>
             *
             * <code>int64 deviceId = 5;</code>
             * @param value The deviceId to set.
             * @return This builder for chaining.
             */
            public Builder setDeviceId(long value) {
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }
            /**
             * <pre>
             *设备标识 全局唯一
             * </pre>
             *
             * <code>int64 deviceId = 5;</code>
             * @return This builder for chaining.
             */
            public Builder clearDeviceId() {
                copyOnWrite();
                instance.clearDeviceId();
                return this;
            }

            /**
             * <pre>
             *用户ID
             * </pre>
             *
             * <code>int64 userId = 6;</code>
             * @return The userId.
             */
            @Override
            public long getUserId() {
                return instance.getUserId();
            }
            /**
             * <pre>
             *用户ID
             * </pre>
             *
             * <code>int64 userId = 6;</code>
             * @param value The userId to set.
             * @return This builder for chaining.
             */
            public Builder setUserId(long value) {
                copyOnWrite();
                instance.setUserId(value);
                return this;
            }
            /**
             * <pre>
             *用户ID
             * </pre>
             *
             * <code>int64 userId = 6;</code>
             * @return This builder for chaining.
             */
            public Builder clearUserId() {
                copyOnWrite();
                instance.clearUserId();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:Header)
        }
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new com.vt.common.proto.Common.Header();
                }
                case NEW_BUILDER: {
                    return new com.vt.common.proto.Common.Header.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "identifier_",
                            "version_",
                            "platform_",
                            "language_",
                            "deviceId_",
                            "userId_",
                    };
                    java.lang.String info =
                            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002" +
                                    "\u0208\u0003\u0208\u0004\u0208\u0005\u0002\u0006\u0002";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<com.vt.common.proto.Common.Header> parser = PARSER;
                    if (parser == null) {
                        synchronized (com.vt.common.proto.Common.Header.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<com.vt.common.proto.Common.Header>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:Header)
        private static final com.vt.common.proto.Common.Header DEFAULT_INSTANCE;
        static {
            Header defaultInstance = new Header();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Header.class, defaultInstance);
        }

        public static com.vt.common.proto.Common.Header getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<com.vt.common.proto.Common.Header> PARSER;
        public static com.google.protobuf.Parser<com.vt.common.proto.Common.Header> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        public static final int IDENTIFIER_FIELD_NUMBER = 1;
        private java.lang.String identifier_;
        /**
         * <pre>
         *原迭代器
         * </pre>
         *
         * <code>string identifier = 1;</code>
         * @return The identifier.
         */
        @java.lang.Override
        public java.lang.String getIdentifier() {
            return identifier_;
        }
        /**
         * <pre>
         *原迭代器
         * </pre>
         *
         * <code>string identifier = 1;</code>
         * @return The bytes for identifier.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getIdentifierBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(identifier_);
        }
        /**
         * <pre>
         *原迭代器
         * </pre>
         *
         * <code>string identifier = 1;</code>
         * @param value The identifier to set.
         */
        private void setIdentifier(
                java.lang.String value) {
            value.getClass();
            identifier_ = value;
        }
        /**
         * <pre>
         *原迭代器
         * </pre>
         *
         * <code>string identifier = 1;</code>
         */
        private void clearIdentifier() {

            identifier_ = getDefaultInstance().getIdentifier();
        }
        /**
         * <pre>
         *原迭代器
         * </pre>
         *
         * <code>string identifier = 1;</code>
         * @param value The bytes for identifier to set.
         */
        private void setIdentifierBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            identifier_ = value.toStringUtf8();

        }

        public static final int VERSION_FIELD_NUMBER = 2;
        private java.lang.String version_;
        /**
         * <pre>
         *版本
         * </pre>
         *
         * <code>string version = 2;</code>
         * @return The version.
         */
        @java.lang.Override
        public java.lang.String getVersion() {
            return version_;
        }
        /**
         * <pre>
         *版本
         * </pre>
         *
         * <code>string version = 2;</code>
         * @return The bytes for version.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getVersionBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(version_);
        }
        /**
         * <pre>
         *版本
         * </pre>
         *
         * <code>string version = 2;</code>
         * @param value The version to set.
         */
        private void setVersion(
                java.lang.String value) {
            value.getClass();
            version_ = value;
        }
        /**
         * <pre>
         *版本
         * </pre>
         *
         * <code>string version = 2;</code>
         */
        private void clearVersion() {

            version_ = getDefaultInstance().getVersion();
        }
        /**
         * <pre>
         *版本
         * </pre>
         *
         * <code>string version = 2;</code>
         * @param value The bytes for version to set.
         */
        private void setVersionBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            version_ = value.toStringUtf8();

        }

        public static final int PLATFORM_FIELD_NUMBER = 3;
        private java.lang.String platform_;
        /**
         * <pre>
         *平台：android mac ios等待
         * </pre>
         *
         * <code>string platform = 3;</code>
         * @return The platform.
         */
        @java.lang.Override
        public java.lang.String getPlatform() {
            return platform_;
        }
        /**
         * <pre>
         *平台：android mac ios等待
         * </pre>
         *
         * <code>string platform = 3;</code>
         * @return The bytes for platform.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getPlatformBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(platform_);
        }
        /**
         * <pre>
         *平台：android mac ios等待
         * </pre>
         *
         * <code>string platform = 3;</code>
         * @param value The platform to set.
         */
        private void setPlatform(
                java.lang.String value) {
            value.getClass();
            platform_ = value;
        }
        /**
         * <pre>
         *平台：android mac ios等待
         * </pre>
         *
         * <code>string platform = 3;</code>
         */
        private void clearPlatform() {

            platform_ = getDefaultInstance().getPlatform();
        }
        /**
         * <pre>
         *平台：android mac ios等待
         * </pre>
         *
         * <code>string platform = 3;</code>
         * @param value The bytes for platform to set.
         */
        private void setPlatformBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            platform_ = value.toStringUtf8();

        }

        public static final int LANGUAGE_FIELD_NUMBER = 4;
        private java.lang.String language_;
        /**
         * <pre>
         *使用的语言 ja zh-hans ...
         * </pre>
         *
         * <code>string language = 4;</code>
         * @return The language.
         */
        @java.lang.Override
        public java.lang.String getLanguage() {
            return language_;
        }
        /**
         * <pre>
         *使用的语言 ja zh-hans ...
         * </pre>
         *
         * <code>string language = 4;</code>
         * @return The bytes for language.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getLanguageBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(language_);
        }
        /**
         * <pre>
         *使用的语言 ja zh-hans ...
         * </pre>
         *
         * <code>string language = 4;</code>
         * @param value The language to set.
         */
        private void setLanguage(
                java.lang.String value) {
            value.getClass();
            language_ = value;
        }
        /**
         * <pre>
         *使用的语言 ja zh-hans ...
         * </pre>
         *
         * <code>string language = 4;</code>
         */
        private void clearLanguage() {

            language_ = getDefaultInstance().getLanguage();
        }
        /**
         * <pre>
         *使用的语言 ja zh-hans ...
         * </pre>
         *
         * <code>string language = 4;</code>
         * @param value The bytes for language to set.
         */
        private void setLanguageBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            language_ = value.toStringUtf8();

        }

        public static final int DEVICEID_FIELD_NUMBER = 5;
        private long deviceId_;
        /**
         * <pre>
         *设备标识 全局唯一
         * </pre>
         *
         * <code>int64 deviceId = 5;</code>
         * @return The deviceId.
         */
        @java.lang.Override
        public long getDeviceId() {
            return deviceId_;
        }
        /**
         * <pre>
         *设备标识 全局唯一
         * </pre>
         *
         * <code>int64 deviceId = 5;</code>
         * @param value The deviceId to set.
         */
        private void setDeviceId(long value) {

            deviceId_ = value;
        }
        /**
         * <pre>
         *设备标识 全局唯一
         * </pre>
         *
         * <code>int64 deviceId = 5;</code>
         */
        private void clearDeviceId() {

            deviceId_ = 0L;
        }

        public static final int USERID_FIELD_NUMBER = 6;
        private long userId_;
        /**
         * <pre>
         *用户ID
         * </pre>
         *
         * <code>int64 userId = 6;</code>
         * @return The userId.
         */
        @java.lang.Override
        public long getUserId() {
            return userId_;
        }
        /**
         * <pre>
         *用户ID
         * </pre>
         *
         * <code>int64 userId = 6;</code>
         * @param value The userId to set.
         */
        private void setUserId(long value) {

            userId_ = value;
        }
        /**
         * <pre>
         *用户ID
         * </pre>
         *
         * <code>int64 userId = 6;</code>
         */
        private void clearUserId() {

            userId_ = 0L;
        }

        public static com.vt.common.proto.Common.Header parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.Header parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.Header parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.Header parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.Header parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.Header parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.Header parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.Header parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.vt.common.proto.Common.Header parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.Header parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.vt.common.proto.Common.Header parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.Header parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.vt.common.proto.Common.Header.Builder newBuilder() {
            return (com.vt.common.proto.Common.Header.Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static com.vt.common.proto.Common.Header.Builder newBuilder(com.vt.common.proto.Common.Header prototype) {
            return (com.vt.common.proto.Common.Header.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

    }
    public interface HeaderOrBuilder extends
            // @@protoc_insertion_point(interface_extends:Header)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         *原迭代器
         * </pre>
         *
         * <code>string identifier = 1;</code>
         * @return The identifier.
         */
        java.lang.String getIdentifier();
        /**
         * <pre>
         *原迭代器
         * </pre>
         *
         * <code>string identifier = 1;</code>
         * @return The bytes for identifier.
         */
        com.google.protobuf.ByteString
        getIdentifierBytes();

        /**
         * <pre>
         *版本
         * </pre>
         *
         * <code>string version = 2;</code>
         * @return The version.
         */
        java.lang.String getVersion();
        /**
         * <pre>
         *版本
         * </pre>
         *
         * <code>string version = 2;</code>
         * @return The bytes for version.
         */
        com.google.protobuf.ByteString
        getVersionBytes();

        /**
         * <pre>
         *平台：android mac ios等待
         * </pre>
         *
         * <code>string platform = 3;</code>
         * @return The platform.
         */
        java.lang.String getPlatform();
        /**
         * <pre>
         *平台：android mac ios等待
         * </pre>
         *
         * <code>string platform = 3;</code>
         * @return The bytes for platform.
         */
        com.google.protobuf.ByteString
        getPlatformBytes();

        /**
         * <pre>
         *使用的语言 ja zh-hans ...
         * </pre>
         *
         * <code>string language = 4;</code>
         * @return The language.
         */
        java.lang.String getLanguage();
        /**
         * <pre>
         *使用的语言 ja zh-hans ...
         * </pre>
         *
         * <code>string language = 4;</code>
         * @return The bytes for language.
         */
        com.google.protobuf.ByteString
        getLanguageBytes();

        /**
         * <pre>
         *设备标识 全局唯一
         * </pre>
         *
         * <code>int64 deviceId = 5;</code>
         * @return The deviceId.
         */
        long getDeviceId();

        /**
         * <pre>
         *用户ID
         * </pre>
         *
         * <code>int64 userId = 6;</code>
         * @return The userId.
         */
        long getUserId();
    }

    /**
     * Protobuf type {@code Req}
     */
    public static final class Req extends
            GeneratedMessageLite<
                    Req, com.vt.common.proto.Common.Req.Builder>
            implements
            // @@protoc_insertion_point(message_implements:Req)
            com.vt.common.proto.Common.ReqOrBuilder {
        private Req() {
        }

        /**
         * Protobuf type {@code Req}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        com.vt.common.proto.Common.Req, com.vt.common.proto.Common.Req.Builder>
                implements
                // @@protoc_insertion_point(builder_implements:Req)
                com.vt.common.proto.Common.ReqOrBuilder {
            // Construct using Req.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            // @@protoc_insertion_point(builder_scope:Req)
        }
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new com.vt.common.proto.Common.Req();
                }
                case NEW_BUILDER: {
                    return new com.vt.common.proto.Common.Req.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = null;
                    java.lang.String info =
                            "\u0000\u0000";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<com.vt.common.proto.Common.Req> parser = PARSER;
                    if (parser == null) {
                        synchronized (com.vt.common.proto.Common.Req.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<com.vt.common.proto.Common.Req>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:Req)
        private static final com.vt.common.proto.Common.Req DEFAULT_INSTANCE;
        static {
            Req defaultInstance = new Req();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Req.class, defaultInstance);
        }

        public static com.vt.common.proto.Common.Req getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<com.vt.common.proto.Common.Req> PARSER;
        public static com.google.protobuf.Parser<com.vt.common.proto.Common.Req> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        public static com.vt.common.proto.Common.Req parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.Req parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.Req parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.Req parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.Req parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.Req parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.Req parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.Req parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.vt.common.proto.Common.Req parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.Req parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.vt.common.proto.Common.Req parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.Req parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.vt.common.proto.Common.Req.Builder newBuilder() {
            return (com.vt.common.proto.Common.Req.Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static com.vt.common.proto.Common.Req.Builder newBuilder(com.vt.common.proto.Common.Req prototype) {
            return (com.vt.common.proto.Common.Req.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

    }
    public interface ReqOrBuilder extends
            // @@protoc_insertion_point(interface_extends:Req)
            com.google.protobuf.MessageLiteOrBuilder {
    }

    /* 回应协议 */
    /**
     * Protobuf type {@code Rsp}
     */
    public  static final class Rsp extends
            GeneratedMessageLite<
                    Rsp, com.vt.common.proto.Common.Rsp.Builder>
            implements
            // @@protoc_insertion_point(message_implements:Rsp)
            com.vt.common.proto.Common.RspOrBuilder {
        private Rsp() {
            message_ = "";
            data_ = com.google.protobuf.ByteString.EMPTY;
        }

        /**
         * Protobuf type {@code Rsp}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        com.vt.common.proto.Common.Rsp, com.vt.common.proto.Common.Rsp.Builder>
                implements
                // @@protoc_insertion_point(builder_implements:Rsp)
                com.vt.common.proto.Common.RspOrBuilder {
            // Construct using Rsp.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.Code code = 1;</code>
             * @return The enum numeric value on the wire for code.
             */
            @Override
            public int getCodeValue() {
                return instance.getCodeValue();
            }
            /**
             * <code>.Code code = 1;</code>
             * @param value The enum numeric value on the wire for code to set.
             * @return This builder for chaining.
             */
            public Builder setCodeValue(int value) {
                copyOnWrite();
                instance.setCodeValue(value);
                return this;
            }
            /**
             * <code>.Code code = 1;</code>
             * @return The code.
             */
            @Override
            public com.vt.common.proto.Common.Code getCode() {
                return instance.getCode();
            }
            /**
             * <code>.Code code = 1;</code>
             * @param value The code to set.
             * @return This builder for chaining.
             */
            public Builder setCode(com.vt.common.proto.Common.Code value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            /**
             * <code>.Code code = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            /**
             * <code>string message = 2;</code>
             * @return The message.
             */
            @Override
            public java.lang.String getMessage() {
                return instance.getMessage();
            }
            /**
             * <code>string message = 2;</code>
             * @return The bytes for message.
             */
            @Override
            public com.google.protobuf.ByteString
            getMessageBytes() {
                return instance.getMessageBytes();
            }
            /**
             * <code>string message = 2;</code>
             * @param value The message to set.
             * @return This builder for chaining.
             */
            public Builder setMessage(
                    java.lang.String value) {
                copyOnWrite();
                instance.setMessage(value);
                return this;
            }
            /**
             * <code>string message = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearMessage() {
                copyOnWrite();
                instance.clearMessage();
                return this;
            }
            /**
             * <code>string message = 2;</code>
             * @param value The bytes for message to set.
             * @return This builder for chaining.
             */
            public Builder setMessageBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setMessageBytes(value);
                return this;
            }

            /**
             * <code>bytes data = 3;</code>
             * @return The data.
             */
            @Override
            public com.google.protobuf.ByteString getData() {
                return instance.getData();
            }
            /**
             * <code>bytes data = 3;</code>
             * @param value The data to set.
             * @return This builder for chaining.
             */
            public Builder setData(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }
            /**
             * <code>bytes data = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:Rsp)
        }
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new com.vt.common.proto.Common.Rsp();
                }
                case NEW_BUILDER: {
                    return new com.vt.common.proto.Common.Rsp.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "code_",
                            "message_",
                            "data_",
                    };
                    java.lang.String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\f\u0002\u0208" +
                                    "\u0003\n";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<com.vt.common.proto.Common.Rsp> parser = PARSER;
                    if (parser == null) {
                        synchronized (com.vt.common.proto.Common.Rsp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<com.vt.common.proto.Common.Rsp>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:Rsp)
        private static final com.vt.common.proto.Common.Rsp DEFAULT_INSTANCE;
        static {
            Rsp defaultInstance = new Rsp();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    Rsp.class, defaultInstance);
        }

        public static com.vt.common.proto.Common.Rsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<com.vt.common.proto.Common.Rsp> PARSER;
        public static com.google.protobuf.Parser<com.vt.common.proto.Common.Rsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        /**
         * <code>.Code code = 1;</code>
         * @return The enum numeric value on the wire for code.
         */
        @java.lang.Override
        public int getCodeValue() {
            return code_;
        }
        /**
         * <code>.Code code = 1;</code>
         * @return The code.
         */
        @java.lang.Override
        public com.vt.common.proto.Common.Code getCode() {
            com.vt.common.proto.Common.Code result = com.vt.common.proto.Common.Code.forNumber(code_);
            return result == null ? com.vt.common.proto.Common.Code.UNRECOGNIZED : result;
        }
        /**
         * <code>.Code code = 1;</code>
         * @param value The enum numeric value on the wire for code to set.
         */
        private void setCodeValue(int value) {
            code_ = value;
        }
        /**
         * <code>.Code code = 1;</code>
         * @param value The code to set.
         */
        private void setCode(com.vt.common.proto.Common.Code value) {
            code_ = value.getNumber();
        }
        /**
         * <code>.Code code = 1;</code>
         */
        private void clearCode() {

            code_ = 0;
        }

        public static final int MESSAGE_FIELD_NUMBER = 2;
        private java.lang.String message_;
        /**
         * <code>string message = 2;</code>
         * @return The message.
         */
        @java.lang.Override
        public java.lang.String getMessage() {
            return message_;
        }
        /**
         * <code>string message = 2;</code>
         * @return The bytes for message.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getMessageBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(message_);
        }
        /**
         * <code>string message = 2;</code>
         * @param value The message to set.
         */
        private void setMessage(
                java.lang.String value) {
            value.getClass();
            message_ = value;
        }
        /**
         * <code>string message = 2;</code>
         */
        private void clearMessage() {

            message_ = getDefaultInstance().getMessage();
        }
        /**
         * <code>string message = 2;</code>
         * @param value The bytes for message to set.
         */
        private void setMessageBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            message_ = value.toStringUtf8();

        }

        public static final int DATA_FIELD_NUMBER = 3;
        private com.google.protobuf.ByteString data_;
        /**
         * <code>bytes data = 3;</code>
         * @return The data.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString getData() {
            return data_;
        }
        /**
         * <code>bytes data = 3;</code>
         * @param value The data to set.
         */
        private void setData(com.google.protobuf.ByteString value) {
            value.getClass();

            data_ = value;
        }
        /**
         * <code>bytes data = 3;</code>
         */
        private void clearData() {

            data_ = getDefaultInstance().getData();
        }

        public static com.vt.common.proto.Common.Rsp parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.Rsp parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.Rsp parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.Rsp parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.Rsp parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.Rsp parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.Rsp parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.Rsp parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.vt.common.proto.Common.Rsp parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.Rsp parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.vt.common.proto.Common.Rsp parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.Rsp parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.vt.common.proto.Common.Rsp.Builder newBuilder() {
            return (com.vt.common.proto.Common.Rsp.Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static com.vt.common.proto.Common.Rsp.Builder newBuilder(com.vt.common.proto.Common.Rsp prototype) {
            return (com.vt.common.proto.Common.Rsp.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

    }
    public interface RspOrBuilder extends
            // @@protoc_insertion_point(interface_extends:Rsp)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>.Code code = 1;</code>
         * @return The enum numeric value on the wire for code.
         */
        int getCodeValue();
        /**
         * <code>.Code code = 1;</code>
         * @return The code.
         */
        com.vt.common.proto.Common.Code getCode();

        /**
         * <code>string message = 2;</code>
         * @return The message.
         */
        java.lang.String getMessage();
        /**
         * <code>string message = 2;</code>
         * @return The bytes for message.
         */
        com.google.protobuf.ByteString
        getMessageBytes();

        /**
         * <code>bytes data = 3;</code>
         * @return The data.
         */
        com.google.protobuf.ByteString getData();
    }

    /**
     * Protobuf type {@code PageReq}
     */
    public  static final class PageReq extends
            GeneratedMessageLite<
                    PageReq, com.vt.common.proto.Common.PageReq.Builder>
            implements
            // @@protoc_insertion_point(message_implements:PageReq)
            com.vt.common.proto.Common.PageReqOrBuilder {
        private PageReq() {
        }

        /**
         * Protobuf type {@code PageReq}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        com.vt.common.proto.Common.PageReq, com.vt.common.proto.Common.PageReq.Builder>
                implements
                // @@protoc_insertion_point(builder_implements:PageReq)
                com.vt.common.proto.Common.PageReqOrBuilder {
            // Construct using PageReq.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>int32 page = 1;</code>
             * @return The page.
             */
            @Override
            public int getPage() {
                return instance.getPage();
            }
            /**
             * <code>int32 page = 1;</code>
             * @param value The page to set.
             * @return This builder for chaining.
             */
            public Builder setPage(int value) {
                copyOnWrite();
                instance.setPage(value);
                return this;
            }
            /**
             * <code>int32 page = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearPage() {
                copyOnWrite();
                instance.clearPage();
                return this;
            }

            /**
             * <code>int32 pageSize = 2;</code>
             * @return The pageSize.
             */
            @Override
            public int getPageSize() {
                return instance.getPageSize();
            }
            /**
             * <code>int32 pageSize = 2;</code>
             * @param value The pageSize to set.
             * @return This builder for chaining.
             */
            public Builder setPageSize(int value) {
                copyOnWrite();
                instance.setPageSize(value);
                return this;
            }
            /**
             * <code>int32 pageSize = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearPageSize() {
                copyOnWrite();
                instance.clearPageSize();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:PageReq)
        }
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new com.vt.common.proto.Common.PageReq();
                }
                case NEW_BUILDER: {
                    return new com.vt.common.proto.Common.PageReq.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "page_",
                            "pageSize_",
                    };
                    java.lang.String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002" +
                                    "\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<com.vt.common.proto.Common.PageReq> parser = PARSER;
                    if (parser == null) {
                        synchronized (com.vt.common.proto.Common.PageReq.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<com.vt.common.proto.Common.PageReq>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:PageReq)
        private static final com.vt.common.proto.Common.PageReq DEFAULT_INSTANCE;
        static {
            PageReq defaultInstance = new PageReq();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    PageReq.class, defaultInstance);
        }

        public static com.vt.common.proto.Common.PageReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<com.vt.common.proto.Common.PageReq> PARSER;
        public static com.google.protobuf.Parser<com.vt.common.proto.Common.PageReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        public static final int PAGE_FIELD_NUMBER = 1;
        private int page_;
        /**
         * <code>int32 page = 1;</code>
         * @return The page.
         */
        @java.lang.Override
        public int getPage() {
            return page_;
        }
        /**
         * <code>int32 page = 1;</code>
         * @param value The page to set.
         */
        private void setPage(int value) {

            page_ = value;
        }
        /**
         * <code>int32 page = 1;</code>
         */
        private void clearPage() {

            page_ = 0;
        }

        public static final int PAGESIZE_FIELD_NUMBER = 2;
        private int pageSize_;
        /**
         * <code>int32 pageSize = 2;</code>
         * @return The pageSize.
         */
        @java.lang.Override
        public int getPageSize() {
            return pageSize_;
        }
        /**
         * <code>int32 pageSize = 2;</code>
         * @param value The pageSize to set.
         */
        private void setPageSize(int value) {

            pageSize_ = value;
        }
        /**
         * <code>int32 pageSize = 2;</code>
         */
        private void clearPageSize() {

            pageSize_ = 0;
        }

        public static com.vt.common.proto.Common.PageReq parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.PageReq parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.PageReq parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.PageReq parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.PageReq parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.PageReq parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.PageReq parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.PageReq parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.vt.common.proto.Common.PageReq parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.PageReq parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.vt.common.proto.Common.PageReq parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.PageReq parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.vt.common.proto.Common.PageReq.Builder newBuilder() {
            return (com.vt.common.proto.Common.PageReq.Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static com.vt.common.proto.Common.PageReq.Builder newBuilder(com.vt.common.proto.Common.PageReq prototype) {
            return (com.vt.common.proto.Common.PageReq.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

    }
    public interface PageReqOrBuilder extends
            // @@protoc_insertion_point(interface_extends:PageReq)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>int32 page = 1;</code>
         * @return The page.
         */
        int getPage();

        /**
         * <code>int32 pageSize = 2;</code>
         * @return The pageSize.
         */
        int getPageSize();
    }

    /**
     * Protobuf type {@code PageRsp}
     */
    public  static final class PageRsp extends
            GeneratedMessageLite<
                    PageRsp, com.vt.common.proto.Common.PageRsp.Builder>
            implements
            // @@protoc_insertion_point(message_implements:PageRsp)
            com.vt.common.proto.Common.PageRspOrBuilder {
        private PageRsp() {
            list_ = emptyProtobufList();
        }

        /**
         * Protobuf type {@code PageRsp}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        com.vt.common.proto.Common.PageRsp, com.vt.common.proto.Common.PageRsp.Builder>
                implements
                // @@protoc_insertion_point(builder_implements:PageRsp)
                com.vt.common.proto.Common.PageRspOrBuilder {
            // Construct using PageRsp.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.Code code = 1;</code>
             * @return The enum numeric value on the wire for code.
             */
            @Override
            public int getCodeValue() {
                return instance.getCodeValue();
            }
            /**
             * <code>.Code code = 1;</code>
             * @param value The enum numeric value on the wire for code to set.
             * @return This builder for chaining.
             */
            public Builder setCodeValue(int value) {
                copyOnWrite();
                instance.setCodeValue(value);
                return this;
            }
            /**
             * <code>.Code code = 1;</code>
             * @return The code.
             */
            @Override
            public com.vt.common.proto.Common.Code getCode() {
                return instance.getCode();
            }
            /**
             * <code>.Code code = 1;</code>
             * @param value The code to set.
             * @return This builder for chaining.
             */
            public Builder setCode(com.vt.common.proto.Common.Code value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }
            /**
             * <code>.Code code = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }

            /**
             * <code>int32 page = 2;</code>
             * @return The page.
             */
            @Override
            public int getPage() {
                return instance.getPage();
            }
            /**
             * <code>int32 page = 2;</code>
             * @param value The page to set.
             * @return This builder for chaining.
             */
            public Builder setPage(int value) {
                copyOnWrite();
                instance.setPage(value);
                return this;
            }
            /**
             * <code>int32 page = 2;</code>
             * @return This builder for chaining.
             */
            public Builder clearPage() {
                copyOnWrite();
                instance.clearPage();
                return this;
            }

            /**
             * <code>int32 totalPage = 3;</code>
             * @return The totalPage.
             */
            @Override
            public int getTotalPage() {
                return instance.getTotalPage();
            }
            /**
             * <code>int32 totalPage = 3;</code>
             * @param value The totalPage to set.
             * @return This builder for chaining.
             */
            public Builder setTotalPage(int value) {
                copyOnWrite();
                instance.setTotalPage(value);
                return this;
            }
            /**
             * <code>int32 totalPage = 3;</code>
             * @return This builder for chaining.
             */
            public Builder clearTotalPage() {
                copyOnWrite();
                instance.clearTotalPage();
                return this;
            }

            /**
             * <code>int64 total = 4;</code>
             * @return The total.
             */
            @Override
            public long getTotal() {
                return instance.getTotal();
            }
            /**
             * <code>int64 total = 4;</code>
             * @param value The total to set.
             * @return This builder for chaining.
             */
            public Builder setTotal(long value) {
                copyOnWrite();
                instance.setTotal(value);
                return this;
            }
            /**
             * <code>int64 total = 4;</code>
             * @return This builder for chaining.
             */
            public Builder clearTotal() {
                copyOnWrite();
                instance.clearTotal();
                return this;
            }

            /**
             * <code>bool last = 5;</code>
             * @return The last.
             */
            @Override
            public boolean getLast() {
                return instance.getLast();
            }
            /**
             * <code>bool last = 5;</code>
             * @param value The last to set.
             * @return This builder for chaining.
             */
            public Builder setLast(boolean value) {
                copyOnWrite();
                instance.setLast(value);
                return this;
            }
            /**
             * <code>bool last = 5;</code>
             * @return This builder for chaining.
             */
            public Builder clearLast() {
                copyOnWrite();
                instance.clearLast();
                return this;
            }

            /**
             * <code>repeated bytes list = 6;</code>
             * @return A list containing the list.
             */
            @Override
            public java.util.List<com.google.protobuf.ByteString>
            getListList() {
                return java.util.Collections.unmodifiableList(
                        instance.getListList());
            }
            /**
             * <code>repeated bytes list = 6;</code>
             * @return The count of list.
             */
            @Override
            public int getListCount() {
                return instance.getListCount();
            }
            /**
             * <code>repeated bytes list = 6;</code>
             * @param index The index of the element to return.
             * @return The list at the given index.
             */
            @Override
            public com.google.protobuf.ByteString getList(int index) {
                return instance.getList(index);
            }
            /**
             * <code>repeated bytes list = 6;</code>
             * @param index The index to set the value at.
             * @param value The list to set.
             * @return This builder for chaining.
             */
            public Builder setList(
                    int index, com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setList(index, value);
                return this;
            }
            /**
             * <code>repeated bytes list = 6;</code>
             * @param value The list to add.
             * @return This builder for chaining.
             */
            public Builder addList(com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.addList(value);
                return this;
            }
            /**
             * <code>repeated bytes list = 6;</code>
             * @param values The list to add.
             * @return This builder for chaining.
             */
            public Builder addAllList(
                    java.lang.Iterable<? extends com.google.protobuf.ByteString> values) {
                copyOnWrite();
                instance.addAllList(values);
                return this;
            }
            /**
             * <code>repeated bytes list = 6;</code>
             * @return This builder for chaining.
             */
            public Builder clearList() {
                copyOnWrite();
                instance.clearList();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:PageRsp)
        }
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new com.vt.common.proto.Common.PageRsp();
                }
                case NEW_BUILDER: {
                    return new com.vt.common.proto.Common.PageRsp.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "code_",
                            "page_",
                            "totalPage_",
                            "total_",
                            "last_",
                            "list_",
                    };
                    java.lang.String info =
                            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\f\u0002\u0004" +
                                    "\u0003\u0004\u0004\u0002\u0005\u0007\u0006\u001c";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<com.vt.common.proto.Common.PageRsp> parser = PARSER;
                    if (parser == null) {
                        synchronized (com.vt.common.proto.Common.PageRsp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<com.vt.common.proto.Common.PageRsp>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:PageRsp)
        private static final com.vt.common.proto.Common.PageRsp DEFAULT_INSTANCE;
        static {
            PageRsp defaultInstance = new PageRsp();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    PageRsp.class, defaultInstance);
        }

        public static com.vt.common.proto.Common.PageRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<com.vt.common.proto.Common.PageRsp> PARSER;
        public static com.google.protobuf.Parser<com.vt.common.proto.Common.PageRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;
        /**
         * <code>.Code code = 1;</code>
         * @return The enum numeric value on the wire for code.
         */
        @java.lang.Override
        public int getCodeValue() {
            return code_;
        }
        /**
         * <code>.Code code = 1;</code>
         * @return The code.
         */
        @java.lang.Override
        public com.vt.common.proto.Common.Code getCode() {
            com.vt.common.proto.Common.Code result = com.vt.common.proto.Common.Code.forNumber(code_);
            return result == null ? com.vt.common.proto.Common.Code.UNRECOGNIZED : result;
        }
        /**
         * <code>.Code code = 1;</code>
         * @param value The enum numeric value on the wire for code to set.
         */
        private void setCodeValue(int value) {
            code_ = value;
        }
        /**
         * <code>.Code code = 1;</code>
         * @param value The code to set.
         */
        private void setCode(com.vt.common.proto.Common.Code value) {
            code_ = value.getNumber();
        }
        /**
         * <code>.Code code = 1;</code>
         */
        private void clearCode() {

            code_ = 0;
        }

        public static final int PAGE_FIELD_NUMBER = 2;
        private int page_;
        /**
         * <code>int32 page = 2;</code>
         * @return The page.
         */
        @java.lang.Override
        public int getPage() {
            return page_;
        }
        /**
         * <code>int32 page = 2;</code>
         * @param value The page to set.
         */
        private void setPage(int value) {

            page_ = value;
        }
        /**
         * <code>int32 page = 2;</code>
         */
        private void clearPage() {

            page_ = 0;
        }

        public static final int TOTALPAGE_FIELD_NUMBER = 3;
        private int totalPage_;
        /**
         * <code>int32 totalPage = 3;</code>
         * @return The totalPage.
         */
        @java.lang.Override
        public int getTotalPage() {
            return totalPage_;
        }
        /**
         * <code>int32 totalPage = 3;</code>
         * @param value The totalPage to set.
         */
        private void setTotalPage(int value) {

            totalPage_ = value;
        }
        /**
         * <code>int32 totalPage = 3;</code>
         */
        private void clearTotalPage() {

            totalPage_ = 0;
        }

        public static final int TOTAL_FIELD_NUMBER = 4;
        private long total_;
        /**
         * <code>int64 total = 4;</code>
         * @return The total.
         */
        @java.lang.Override
        public long getTotal() {
            return total_;
        }
        /**
         * <code>int64 total = 4;</code>
         * @param value The total to set.
         */
        private void setTotal(long value) {

            total_ = value;
        }
        /**
         * <code>int64 total = 4;</code>
         */
        private void clearTotal() {

            total_ = 0L;
        }

        public static final int LAST_FIELD_NUMBER = 5;
        private boolean last_;
        /**
         * <code>bool last = 5;</code>
         * @return The last.
         */
        @java.lang.Override
        public boolean getLast() {
            return last_;
        }
        /**
         * <code>bool last = 5;</code>
         * @param value The last to set.
         */
        private void setLast(boolean value) {

            last_ = value;
        }
        /**
         * <code>bool last = 5;</code>
         */
        private void clearLast() {

            last_ = false;
        }

        public static final int LIST_FIELD_NUMBER = 6;
        private com.google.protobuf.Internal.ProtobufList<com.google.protobuf.ByteString> list_;
        /**
         * <code>repeated bytes list = 6;</code>
         * @return A list containing the list.
         */
        @java.lang.Override
        public java.util.List<com.google.protobuf.ByteString>
        getListList() {
            return list_;
        }
        /**
         * <code>repeated bytes list = 6;</code>
         * @return The count of list.
         */
        @java.lang.Override
        public int getListCount() {
            return list_.size();
        }
        /**
         * <code>repeated bytes list = 6;</code>
         * @param index The index of the element to return.
         * @return The list at the given index.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString getList(int index) {
            return list_.get(index);
        }
        private void ensureListIsMutable() {
            com.google.protobuf.Internal.ProtobufList<com.google.protobuf.ByteString> tmp =
                    list_;
            if (!tmp.isModifiable()) {
                list_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }
        /**
         * <code>repeated bytes list = 6;</code>
         * @param index The index to set the value at.
         * @param value The list to set.
         */
        private void setList(
                int index, com.google.protobuf.ByteString value) {
            value.getClass();
            ensureListIsMutable();
            list_.set(index, value);
        }
        /**
         * <code>repeated bytes list = 6;</code>
         * @param value The list to add.
         */
        private void addList(com.google.protobuf.ByteString value) {
            value.getClass();
            ensureListIsMutable();
            list_.add(value);
        }
        /**
         * <code>repeated bytes list = 6;</code>
         * @param values The list to add.
         */
        private void addAllList(
                java.lang.Iterable<? extends com.google.protobuf.ByteString> values) {
            ensureListIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, list_);
        }
        /**
         * <code>repeated bytes list = 6;</code>
         */
        private void clearList() {
            list_ = emptyProtobufList();
        }

        public static com.vt.common.proto.Common.PageRsp parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.PageRsp parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.PageRsp parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.PageRsp parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.PageRsp parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.PageRsp parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.PageRsp parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.PageRsp parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.vt.common.proto.Common.PageRsp parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.PageRsp parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.vt.common.proto.Common.PageRsp parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.PageRsp parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.vt.common.proto.Common.PageRsp.Builder newBuilder() {
            return (com.vt.common.proto.Common.PageRsp.Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static com.vt.common.proto.Common.PageRsp.Builder newBuilder(com.vt.common.proto.Common.PageRsp prototype) {
            return (com.vt.common.proto.Common.PageRsp.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

    }
    public interface PageRspOrBuilder extends
            // @@protoc_insertion_point(interface_extends:PageRsp)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>.Code code = 1;</code>
         * @return The enum numeric value on the wire for code.
         */
        int getCodeValue();
        /**
         * <code>.Code code = 1;</code>
         * @return The code.
         */
        com.vt.common.proto.Common.Code getCode();

        /**
         * <code>int32 page = 2;</code>
         * @return The page.
         */
        int getPage();

        /**
         * <code>int32 totalPage = 3;</code>
         * @return The totalPage.
         */
        int getTotalPage();

        /**
         * <code>int64 total = 4;</code>
         * @return The total.
         */
        long getTotal();

        /**
         * <code>bool last = 5;</code>
         * @return The last.
         */
        boolean getLast();

        /**
         * <code>repeated bytes list = 6;</code>
         * @return A list containing the list.
         */
        java.util.List<com.google.protobuf.ByteString> getListList();
        /**
         * <code>repeated bytes list = 6;</code>
         * @return The count of list.
         */
        int getListCount();
        /**
         * <code>repeated bytes list = 6;</code>
         * @param index The index of the element to return.
         * @return The list at the given index.
         */
        com.google.protobuf.ByteString getList(int index);
    }

    /**
     * Protobuf type {@code WordsCheckReq}
     */
    public  static final class WordsCheckReq extends
            GeneratedMessageLite<
                    WordsCheckReq, com.vt.common.proto.Common.WordsCheckReq.Builder>
            implements
            // @@protoc_insertion_point(message_implements:WordsCheckReq)
            com.vt.common.proto.Common.WordsCheckReqOrBuilder {
        private WordsCheckReq() {
            content_ = "";
        }

        /**
         * Protobuf type {@code WordsCheckReq}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        com.vt.common.proto.Common.WordsCheckReq, com.vt.common.proto.Common.WordsCheckReq.Builder>
                implements
                // @@protoc_insertion_point(builder_implements:WordsCheckReq)
                com.vt.common.proto.Common.WordsCheckReqOrBuilder {
            // Construct using WordsCheckReq.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string content = 1;</code>
             * @return The content.
             */
            @Override
            public java.lang.String getContent() {
                return instance.getContent();
            }
            /**
             * <code>string content = 1;</code>
             * @return The bytes for content.
             */
            @Override
            public com.google.protobuf.ByteString
            getContentBytes() {
                return instance.getContentBytes();
            }
            /**
             * <code>string content = 1;</code>
             * @param value The content to set.
             * @return This builder for chaining.
             */
            public Builder setContent(
                    java.lang.String value) {
                copyOnWrite();
                instance.setContent(value);
                return this;
            }
            /**
             * <code>string content = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearContent() {
                copyOnWrite();
                instance.clearContent();
                return this;
            }
            /**
             * <code>string content = 1;</code>
             * @param value The bytes for content to set.
             * @return This builder for chaining.
             */
            public Builder setContentBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setContentBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:WordsCheckReq)
        }
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new com.vt.common.proto.Common.WordsCheckReq();
                }
                case NEW_BUILDER: {
                    return new com.vt.common.proto.Common.WordsCheckReq.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "content_",
                    };
                    java.lang.String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<com.vt.common.proto.Common.WordsCheckReq> parser = PARSER;
                    if (parser == null) {
                        synchronized (com.vt.common.proto.Common.WordsCheckReq.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<com.vt.common.proto.Common.WordsCheckReq>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:WordsCheckReq)
        private static final com.vt.common.proto.Common.WordsCheckReq DEFAULT_INSTANCE;
        static {
            WordsCheckReq defaultInstance = new WordsCheckReq();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    WordsCheckReq.class, defaultInstance);
        }

        public static com.vt.common.proto.Common.WordsCheckReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<com.vt.common.proto.Common.WordsCheckReq> PARSER;
        public static com.google.protobuf.Parser<com.vt.common.proto.Common.WordsCheckReq> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        public static final int CONTENT_FIELD_NUMBER = 1;
        private java.lang.String content_;
        /**
         * <code>string content = 1;</code>
         * @return The content.
         */
        @java.lang.Override
        public java.lang.String getContent() {
            return content_;
        }
        /**
         * <code>string content = 1;</code>
         * @return The bytes for content.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getContentBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(content_);
        }
        /**
         * <code>string content = 1;</code>
         * @param value The content to set.
         */
        private void setContent(
                java.lang.String value) {
            value.getClass();
            content_ = value;
        }
        /**
         * <code>string content = 1;</code>
         */
        private void clearContent() {

            content_ = getDefaultInstance().getContent();
        }
        /**
         * <code>string content = 1;</code>
         * @param value The bytes for content to set.
         */
        private void setContentBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            content_ = value.toStringUtf8();

        }

        public static com.vt.common.proto.Common.WordsCheckReq parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.WordsCheckReq parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.WordsCheckReq parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.WordsCheckReq parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.WordsCheckReq parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.WordsCheckReq parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.WordsCheckReq parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.WordsCheckReq parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.vt.common.proto.Common.WordsCheckReq parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.WordsCheckReq parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.vt.common.proto.Common.WordsCheckReq parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.WordsCheckReq parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.vt.common.proto.Common.WordsCheckReq.Builder newBuilder() {
            return (com.vt.common.proto.Common.WordsCheckReq.Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static com.vt.common.proto.Common.WordsCheckReq.Builder newBuilder(com.vt.common.proto.Common.WordsCheckReq prototype) {
            return (com.vt.common.proto.Common.WordsCheckReq.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

    }
    public interface WordsCheckReqOrBuilder extends
            // @@protoc_insertion_point(interface_extends:WordsCheckReq)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>string content = 1;</code>
         * @return The content.
         */
        java.lang.String getContent();
        /**
         * <code>string content = 1;</code>
         * @return The bytes for content.
         */
        com.google.protobuf.ByteString
        getContentBytes();
    }

    /**
     * Protobuf type {@code WordsCheckRsp}
     */
    public  static final class WordsCheckRsp extends
            GeneratedMessageLite<
                    WordsCheckRsp, com.vt.common.proto.Common.WordsCheckRsp.Builder>
            implements
            // @@protoc_insertion_point(message_implements:WordsCheckRsp)
            com.vt.common.proto.Common.WordsCheckRspOrBuilder {
        private WordsCheckRsp() {
            forbiddenWord_ = emptyProtobufList();
        }

        /**
         * Protobuf type {@code WordsCheckRsp}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        com.vt.common.proto.Common.WordsCheckRsp, com.vt.common.proto.Common.WordsCheckRsp.Builder>
                implements
                // @@protoc_insertion_point(builder_implements:WordsCheckRsp)
                com.vt.common.proto.Common.WordsCheckRspOrBuilder {
            // Construct using WordsCheckRsp.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>repeated string forbiddenWord = 1;</code>
             * @return A list containing the forbiddenWord.
             */
            @Override
            public java.util.List<java.lang.String>
            getForbiddenWordList() {
                return java.util.Collections.unmodifiableList(
                        instance.getForbiddenWordList());
            }
            /**
             * <code>repeated string forbiddenWord = 1;</code>
             * @return The count of forbiddenWord.
             */
            @Override
            public int getForbiddenWordCount() {
                return instance.getForbiddenWordCount();
            }
            /**
             * <code>repeated string forbiddenWord = 1;</code>
             * @param index The index of the element to return.
             * @return The forbiddenWord at the given index.
             */
            @Override
            public java.lang.String getForbiddenWord(int index) {
                return instance.getForbiddenWord(index);
            }
            /**
             * <code>repeated string forbiddenWord = 1;</code>
             * @param index The index of the value to return.
             * @return The bytes of the forbiddenWord at the given index.
             */
            @Override
            public com.google.protobuf.ByteString
            getForbiddenWordBytes(int index) {
                return instance.getForbiddenWordBytes(index);
            }
            /**
             * <code>repeated string forbiddenWord = 1;</code>
             * @param index The index to set the value at.
             * @param value The forbiddenWord to set.
             * @return This builder for chaining.
             */
            public Builder setForbiddenWord(
                    int index, java.lang.String value) {
                copyOnWrite();
                instance.setForbiddenWord(index, value);
                return this;
            }
            /**
             * <code>repeated string forbiddenWord = 1;</code>
             * @param value The forbiddenWord to add.
             * @return This builder for chaining.
             */
            public Builder addForbiddenWord(
                    java.lang.String value) {
                copyOnWrite();
                instance.addForbiddenWord(value);
                return this;
            }
            /**
             * <code>repeated string forbiddenWord = 1;</code>
             * @param values The forbiddenWord to add.
             * @return This builder for chaining.
             */
            public Builder addAllForbiddenWord(
                    java.lang.Iterable<java.lang.String> values) {
                copyOnWrite();
                instance.addAllForbiddenWord(values);
                return this;
            }
            /**
             * <code>repeated string forbiddenWord = 1;</code>
             * @return This builder for chaining.
             */
            public Builder clearForbiddenWord() {
                copyOnWrite();
                instance.clearForbiddenWord();
                return this;
            }
            /**
             * <code>repeated string forbiddenWord = 1;</code>
             * @param value The bytes of the forbiddenWord to add.
             * @return This builder for chaining.
             */
            public Builder addForbiddenWordBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.addForbiddenWordBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:WordsCheckRsp)
        }
        @java.lang.Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new com.vt.common.proto.Common.WordsCheckRsp();
                }
                case NEW_BUILDER: {
                    return new com.vt.common.proto.Common.WordsCheckRsp.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    java.lang.Object[] objects = new java.lang.Object[] {
                            "forbiddenWord_",
                    };
                    java.lang.String info =
                            "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u021a";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<com.vt.common.proto.Common.WordsCheckRsp> parser = PARSER;
                    if (parser == null) {
                        synchronized (com.vt.common.proto.Common.WordsCheckRsp.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<com.vt.common.proto.Common.WordsCheckRsp>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:WordsCheckRsp)
        private static final com.vt.common.proto.Common.WordsCheckRsp DEFAULT_INSTANCE;
        static {
            WordsCheckRsp defaultInstance = new WordsCheckRsp();
            // New instances are implicitly immutable so no need to make
            // immutable.
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    WordsCheckRsp.class, defaultInstance);
        }

        public static com.vt.common.proto.Common.WordsCheckRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<com.vt.common.proto.Common.WordsCheckRsp> PARSER;
        public static com.google.protobuf.Parser<com.vt.common.proto.Common.WordsCheckRsp> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        public static final int FORBIDDENWORD_FIELD_NUMBER = 1;
        private com.google.protobuf.Internal.ProtobufList<java.lang.String> forbiddenWord_;
        /**
         * <code>repeated string forbiddenWord = 1;</code>
         * @return A list containing the forbiddenWord.
         */
        @java.lang.Override
        public java.util.List<java.lang.String>
        getForbiddenWordList() {
            return forbiddenWord_;
        }
        /**
         * <code>repeated string forbiddenWord = 1;</code>
         * @return The count of forbiddenWord.
         */
        @java.lang.Override
        public int getForbiddenWordCount() {
            return forbiddenWord_.size();
        }
        /**
         * <code>repeated string forbiddenWord = 1;</code>
         * @param index The index of the element to return.
         * @return The forbiddenWord at the given index.
         */
        @java.lang.Override
        public java.lang.String getForbiddenWord(int index) {
            return forbiddenWord_.get(index);
        }
        /**
         * <code>repeated string forbiddenWord = 1;</code>
         * @param index The index of the value to return.
         * @return The bytes of the forbiddenWord at the given index.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getForbiddenWordBytes(int index) {
            return com.google.protobuf.ByteString.copyFromUtf8(
                    forbiddenWord_.get(index));
        }
        private void ensureForbiddenWordIsMutable() {
            com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp =
                    forbiddenWord_;
            if (!tmp.isModifiable()) {
                forbiddenWord_ =
                        com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
            }
        }
        /**
         * <code>repeated string forbiddenWord = 1;</code>
         * @param index The index to set the value at.
         * @param value The forbiddenWord to set.
         */
        private void setForbiddenWord(
                int index, java.lang.String value) {
            value.getClass();
            ensureForbiddenWordIsMutable();
            forbiddenWord_.set(index, value);
        }
        /**
         * <code>repeated string forbiddenWord = 1;</code>
         * @param value The forbiddenWord to add.
         */
        private void addForbiddenWord(
                java.lang.String value) {
            value.getClass();
            ensureForbiddenWordIsMutable();
            forbiddenWord_.add(value);
        }
        /**
         * <code>repeated string forbiddenWord = 1;</code>
         * @param values The forbiddenWord to add.
         */
        private void addAllForbiddenWord(
                java.lang.Iterable<java.lang.String> values) {
            ensureForbiddenWordIsMutable();
            com.google.protobuf.AbstractMessageLite.addAll(
                    values, forbiddenWord_);
        }
        /**
         * <code>repeated string forbiddenWord = 1;</code>
         */
        private void clearForbiddenWord() {
            forbiddenWord_ = emptyProtobufList();
        }
        /**
         * <code>repeated string forbiddenWord = 1;</code>
         * @param value The bytes of the forbiddenWord to add.
         */
        private void addForbiddenWordBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            ensureForbiddenWordIsMutable();
            forbiddenWord_.add(value.toStringUtf8());
        }

        public static com.vt.common.proto.Common.WordsCheckRsp parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.WordsCheckRsp parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.WordsCheckRsp parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.WordsCheckRsp parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.WordsCheckRsp parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static com.vt.common.proto.Common.WordsCheckRsp parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static com.vt.common.proto.Common.WordsCheckRsp parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.WordsCheckRsp parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.vt.common.proto.Common.WordsCheckRsp parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.WordsCheckRsp parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static com.vt.common.proto.Common.WordsCheckRsp parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static com.vt.common.proto.Common.WordsCheckRsp parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.vt.common.proto.Common.WordsCheckRsp.Builder newBuilder() {
            return (com.vt.common.proto.Common.WordsCheckRsp.Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static com.vt.common.proto.Common.WordsCheckRsp.Builder newBuilder(com.vt.common.proto.Common.WordsCheckRsp prototype) {
            return (com.vt.common.proto.Common.WordsCheckRsp.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

    }
    public interface WordsCheckRspOrBuilder extends
            // @@protoc_insertion_point(interface_extends:WordsCheckRsp)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>repeated string forbiddenWord = 1;</code>
         * @return A list containing the forbiddenWord.
         */
        java.util.List<java.lang.String>
        getForbiddenWordList();
        /**
         * <code>repeated string forbiddenWord = 1;</code>
         * @return The count of forbiddenWord.
         */
        int getForbiddenWordCount();
        /**
         * <code>repeated string forbiddenWord = 1;</code>
         * @param index The index of the element to return.
         * @return The forbiddenWord at the given index.
         */
        java.lang.String getForbiddenWord(int index);
        /**
         * <code>repeated string forbiddenWord = 1;</code>
         * @param index The index of the value to return.
         * @return The bytes of the forbiddenWord at the given index.
         */
        com.google.protobuf.ByteString
        getForbiddenWordBytes(int index);
    }

    // @@protoc_insertion_point(outer_class_scope)
}
