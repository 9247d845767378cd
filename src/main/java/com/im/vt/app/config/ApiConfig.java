/*
 * Holds the server endpoint paths that the app's network requests are built from, as String
 * constants on an interface with no methods. Nearly every value is a path that starts with a slash
 * and has no scheme or host, so a value alone is not a full address and must be joined onto a base
 * address before use. The version-upgrade entry is the exception. The first path segment (user,
 * contact, pay, conversation, ai, aiBot, circle, moments, organization, groupChat and others)
 * decides which server area a request reaches. The constant's name or its place in the file does
 * not, and several entries sit in a block whose prefix they do not share.
 */
package com.im.vt.app.config;

/**
 * Every field is implicitly public, static and final, and each is a compile-time constant, so the
 * compiler copies the string into every class that reads it. After changing a value, recompile all
 * users, not just this file. A class that implements this interface can use the names unqualified,
 * and a field of the same name declared in such a class hides the one here. Names mix upper snake
 * case and camel case, but Java treats both the same way.
 */
public interface ApiConfig {
    /**
     * Lives under the /app prefix, the same area as the recent-use, favorite and app-list entries
     * much further down.
     */
    String GET_SERVERHOST = "/app/serverHost";
    /**
     * A root-level /gateway path, unlike the /user paths that follow, so it goes against the base
     * address with no area segment.
     */
    String GET_GATEWAY = "/gateway/info";//网关
    /**
     * Unlike the other entries, this value starts with a colon and digits instead of a slash. It
     * forms a valid address only when appended directly to a scheme and host that carry no port of
     * their own. It also ends with an open appId= parameter whose value the caller must append.
     * The platform parameter is fixed inside the string, so any other platform needs a different
     * constant, not a different argument.
     */
    String CHECK_VER_UPGRADE = ":8809/updateapp/update/newVersion?platform=ANDROID&appId=";
    /**
     * Both login paths sit at the root with no /user segment, so they differ from the user-account
     * entries below even though they belong to the same account flow.
     */
    String LOGIN = "/login";              //登录
    String LOGIN_BY_WALLET = "/loginByWallet";

    /************               用户信息 开始              ************/
    String GET_USER = "/user/getUser";                          //获取注册状态

    /**
     * This path and the initPreKeyBundle and updatePreKeyBundle paths declared in the conversation
     * block all use the /user prefix, so the key-related requests share one server area despite
     * their spread in the file.
     */
    String GET_PKB = "/user/distributePreKey";  //分发对称密钥
    String VERIFYIDENTITYKEY = "/user/verifyIdentityKey";
    String USER_ICESERVERLIST = "/user/iceServerList";
    /**
     * Uses /conversation even though it sits among the /user entries, which shows that block
     * headings here do not decide the prefix.
     */
    String NEW_DEVICE_INIT = "/conversation/newDeviceInit";
    String REFRESH_TOKEN = "/user/refreshToken";
    String UPDATE_USER_INFO = "/user/updateUserInfo";
    String GET_USER_INFO_BY_ID = "/user/getUserInfoByIdentifier";
    String PHONE_BIND_WALLET = "/user/bindWallet";
    String WC_BIND_PHONE = "/user/bindPhone";
    String GETPHONECONTACT = "/contact/getPhoneContact";
    /**
     * The update path and the read path for this setting do not mirror each other: this one ends
     * in updateUserPaySetting, while the getter below ends in getUserPayConf. Renaming one path
     * does not imply the other.
     */
    String UPDATE_USER_PAY_SETTING = "/user/updateUserPaySetting";
    String GET_USER_PAY_SETTING = "/user/getUserPayConf";
    String ONLINE_STATUS = "/user/getUserOnlineStatus";
    String QUIT_DEVICE = "/user/quitDevice";
    String GET_DEVICELIST = "/user/getDeviceList";
    String USER_INFO = "/user/getUserInfo";// 获取用户信息
    String RANDOM_USER_AVATAR = "/user/preparedAvatar";
    String RANDOM_USER_NAME = "/user/randomName";
    String QUERY_EXP_ATT = "/user/attQuery";
    /**
     * The trailing digit is part of the server path itself, so init2 and a plain init would be
     * different endpoints.
     */
    String USERINIT = "/user/init2";                                        // 注册第一步
    /**
     * Despite its name, this points at /user/delete. It is distinct from logOut further down,
     * which targets /user/logOut, so the two are not interchangeable.
     */
    String USERLOGOUT = "/user/delete";                                     // 注销帐号
    String SETENCRYPTED = "/conversation/setEncrypted";                     // 是否加密
    String USERFEEDBACK = "/user/feedback";                                 // 意见及建议
    String GET_SMS = "/user/getSms";                                        // 获取短信验证码
    /**
     * Two SMS paths exist: this root-level /getSms and GET_SMS under /user/getSms. They differ
     * only by the /user segment, so choosing the wrong constant sends the request to a different
     * handler.
     */
    String GET_TOKENSMS = "/getSms";                                        // 登录获取短信验证码
    String VERIFYSMS = "/user/verifySms";                                   // 注册第二步，验证短信验证码
    String GET_PENDANT_LIST = "/user/getPendants";                          // 获取工会勋章列表
    String GET_USER_BADGE_LIST = "/user/getUserBadgeList";                  // 获取个人勋章列表
    String GET_CONFER_BADGE_LIST = "/user/getConferBadgeList";              // 获取工会颁发勋章列表
    String SET_USER_PENDANT = "/user/setPendant";                           // 设置个人胸牌
    String SET_USER_BADGE = "/user/setBadge";                               // 设置个人勋章
    String CONFER_BADGE = "/user/conferBadge";                              // 颁发勋章
    String CANCEL_USER_PENDANT = "/user/cancelPendant";                     // 取消个人胸牌
    String CANCEL_USER_BADGE = "/user/cancelBadge";                         // 取消个人勋章
    /**
     * A camel-case name among upper-case ones. Reporting a post uses reportBlog under /circle
     * instead, so this path only covers the /user area.
     */
    String tipOff = "/user/tipOff";                                         // 举报
    String ADDTO_BLACKLIST = "/contact/addToBlackList";                     // 加入黑名单
    /**
     * The contact blacklist here and getBlackList/setBlackList under /circle are separate server
     * lists with separate paths.
     */
    String PULL_BLACKLIST = "/contact/blacklist";                           // 黑名单列表
    String CHANGEPHONE = "/user/changePhoneNumber";                         // 修改手机
    String SEARCH_CONTACTS = "/contact/search";                             // 用户查询
    String APPLY_CONTACTS = "/contact/apply";                               // 申请加好友
    String PULL_CONTACTS = "/contact/contactList";                          // 通讯录列表
    /**
     * Ends in getDetail like the getDetail constant in the organization block, but the /contact
     * prefix makes it a different endpoint. The final segment alone does not identify a request.
     */
    String CONTACTS_INFO = "/contact/getDetail";                            // 请求好友信息
    String SET_REMARK = "/contact/setRemark";                               // 设置备注
    String DELETE_CONTACT = "/contact/delete";                              // 删除好友
    String APPLY_LIST_CONTACTS = "/contact/contactApplyList";               // 加好友请求列表
    String APPLY_OPERATE = "/contact/contactApplyOperate";                  // 同意/拒绝好友请求
    String SET_CONTACT_LIMIT = "/contact/setContactLimit";                  // 配置好友请求设置
    String GET_CONTACT_LIMIT = "/contact/getContactLimitList";              // 获取好友请求设置
    /**
     * From here the block switches to /pay, /transfer and /luckMoney prefixes, although the
     * heading above it names user information.
     */
    String GET_PAY_CONFIG = "/pay/getPayConf";                     // 获取支付配置信息
    String GET_SUPPORT_CURRENCY = "/pay/getSupportCurrency";       // 充值货币支持列表
    String queryBill = "/pay/bill";                                // 账单查询Pay/Bill
    String TTANSFER_CREATE = "/transfer/create";                   // 创建转账订单
    String APPLY_WITHDRAWALS = "/pay/withdrawal";                  // 申请提币
    String GET_WITHDRAWALS_LIST = "/pay/withdrawalList";           // 获取提币记录列表
    /**
     * These three /luckMoney paths are separate from the red-packet paths under
     * /blockchainLuckMoney declared later, so the two families never share a handler.
     */
    String LUCKY_MONEY_CREATE = "/luckMoney/create";               // 创建红包
    String LUCKY_MONEY_INFO = "/luckMoney/info";                   // 获取红包详情
    String LUCKY_MONEY_RECEIVE = "/luckMoney/receive";             // 领取红包
    String MyAssets = "/pay/assets";            // 我的资产

    /************               会话列表数据 开始              ************/
    String CONVERSATION_LIST = "/conversation/list";
    /**
     * A query keyed by user and space, kept under /conversation instead of /groupChat, where the
     * other space operations live.
     */
    String GET_CONVERSATION_LIST_BY_UID_AND_SID = "/conversation/queryListByUserIdAndSpaceId";
    /**
     * Same string as SET_NODISTURB below. The two names are independent constants, so editing one
     * leaves the other pointing at the old path.
     */
    String CONVERSATION_SETNODISTURB = "/conversation/setNoDisturb";
    String CONVERSATION_REBUILD = "/conversation/rebuild";
    String GET_JOB_INFO = "/user/queryPosition";
    /**
     * Despite sitting in the conversation block, this and the next two entries use the /user
     * prefix.
     */
    String INIT_PREKEY = "/user/initPreKeyBundle";                     // 注册第三步，上传签名、对称密钥
    String UPDATE_PREYKEY = "/user/updatePreKeyBundle";                // 更新密钥，签名
    String GET_IDKEY = "/user/getIdentityKey";                         //获取公钥

    /**
     * A /user path followed by a /qrcode path, so two areas share this small group. The create and
     * get QR-code paths appear much later.
     */
    String GETREGISTERCODELIST = "/user/getRegisterCodeList";          //获取注册密钥列表
    String RESET_QRCODE = "/qrcode/reset";                             // 重置二维码

    String USER_ADD_BANK = "/user/addUserBank";
    String GET_BANK_LIST = "/user/getBankList";
    String GET_USER_BANK_LIST = "/user/getUserBankInfo";


    /**
     * Starts the group-conversation block. Every path in it uses /conversation except
     * ADD_ROOM_MEMBERS.
     */
    String CREATE_CONVERSATION = "/conversation/create";
    String GROUP_SAVE_TO_CONTACT = "/conversation/saveToAddressList"; // 群聊保存到通讯录
    String CONVERSATION_BATCH_CREATE = "/conversation/batchCreate";
    String CONVERSATION_GET_GROUP_INFO = "/conversation/getGroupConversationDetail";//conversationDetail
    String CONVERSATION_EDIT_GROUP_INFO = "/conversation/editGroupConversationDetail";
    String CONVERSATION_GET_ADDRESSLIST = "/conversation/getAddressList";
    /**
     * CONVERSATION_QUIT_GROUP and QUIT_MEMBERS hold the identical path, so either name reaches the
     * same endpoint. A change to one is not carried over to the other.
     */
    String CONVERSATION_QUIT_GROUP = "/conversation/quitGroupConversation";
    String QUIT_MEMBERS = "/conversation/quitGroupConversation";
    String DEL_MEMBERS = "/conversation/delGroupConversationMember";

    /**
     * Adding members has two paths. This /conversation one and the /groupChat one on the next line
     * are different handlers.
     */
    String ADD_MEMBERS = "/conversation/addGroupConversationMember";
    String ADD_ROOM_MEMBERS = "/groupChat/addGroupMemberByManager";

    String SET_TOP = "/conversation/setTop";


    /**
     * Message sending uses a /message prefix that no other area shares except the group
     * read-status query further down.
     */
    String SENDGROUP = "/message/sendGroupMessage";
    String SENDPRIVATE = "/message/sendPrivateMessage";
    /**
     * Identical to CONVERSATION_SETNODISTURB above. See that entry about keeping the two in step.
     */
    String SET_NODISTURB = "/conversation/setNoDisturb";
    String SET_BURN_READ = "/conversation/setBurnAfterRead";


    /**
     * Each entry in this group uses its own prefix (/log, /user, /file), so they share only their
     * position in the file.
     */
    String LOG = "/log/upload";
    String MINT_VPASS = "/user/mintvpass";
    String GET_VPASS_STATUS = "/user/getVpassSatus";
    String GET_VPASS_INFO = "/user/getVpassInfo";
    String UPLOAD_INFO = "/file/uploadInfo";


    String GETUSERSETTING = "/user/getUserSetting";
    String UPDATEUSERSETTING = "/user/updateUserSetting";
    /**
     * Distinct from setDeviceToken in the organization block: this one targets newSetDeviceToken,
     * the other setDeviceToken, both under /user.
     */
    String NEW_SET_DEVICE_TOKEN = "/user/newSetDeviceToken";

    String CHECK_INVITE_CODE = "/user/checkInviteCode";
    /**
     * The red-packet creation path lives under /blockchainLuckMoney, together with the record,
     * claim and refund entries that use the same prefix.
     */
    String CREATE_RED_PACKET = "/blockchainLuckMoney/createLuckMoney";
    /**
     * Joining a group has separate paths for joining via QR code and for direct joining, plus an
     * agreeToJoinGroup approval path, all under /conversation.
     */
    String JOIN_GROUP_BYQR = "/conversation/joinGroupConversation";
    String JOIN_GROUP_DIRECT = "/conversation/directJoin";
    /**
     * Camel-case names from here on share the blockchainLuckMoney prefix with CREATE_RED_PACKET,
     * which keeps its upper-case style.
     */
    String agreeToJoinGroup = "/conversation/agreeToJoinGroup";
    String getLuckMoneyRecord = "/blockchainLuckMoney/getLuckMoneyRecord";
    String getLuckMoneyClaimList = "/blockchainLuckMoney/getLuckMoneyClaimList";
    String getLuckMoneyClaim = "/blockchainLuckMoney/getLuckMoneyClaim";
    String setClaimRecord = "/blockchainLuckMoney/setClaimRecord";
    String updateClaimRecord = "/blockchainLuckMoney/updateClaimRecord";
    String GET_BLOCK_AUTH = "/user/blockAuth";

    String ALL_RECALL = "/conversation/allRecall";
    String GroupChatMessageReadStatus = "/message/getGroupChatMessageReadStatus";

    String DECRYPT_SHORT_URL = "/shortUrl/decrypt";
    String GET_SHORT_URL = "/shortUrl/getShortUrl";


    /**
     * The voice and model entries that follow split between /aiBot and /ai prefixes, so two
     * similar-looking names can target different areas.
     */
    String checkVoiceEnv = "/aiBot/checkVoiceEnv";


    String createModel = "/aiBot/createModel";
    String queryModelStatusRequest = "/aiBot/queryModelStatusRequest";
    String queryVoiceModelsStatus = "/aiBot/queryVoiceModelsStatus";
    String getVoiceTrainTexts = "/aiBot/getVoiceTrainTexts";
    String createAIVoiceText = "/aiBot/createAIVoiceText";
    /**
     * The constant's name and its path segment differ: the path ends in recAIVoice.
     */
    String completeVoiceRecord = "/aiBot/recAIVoice";
    /**
     * cloneAiVoice and aiVoiceClone are not aliases: one targets /aiBot/cloneAiVoice, the other
     * /ai/voiceClone.
     */
    String cloneAiVoice = "/aiBot/cloneAiVoice";
    String aiVoiceClone = "/ai/voiceClone";
    String aiUploadImage = "/ai/uploadImage";
    String getAllVoiceStories = "/ai/getAllVoiceStories";
    String queryRobotModels = "/aiBot/queryRobotModels";
    /**
     * The path ends in getAiBodyStyles, not in a segment matching the constant's name.
     */
    String getImageStyle = "/ai/getAiBodyStyles";
    String getAiCreatorInfo = "/ai/getAiCreatorInfo";
    String getMyCounts = "/ai/getMyCounts";
    String getMyConversations = "/ai/getMyConversations";
    String getAllAiBackground = "/aiBot/getAllAiBackground";
    String updateAiBotBackground = "/aiBot/updateAiBotBackground";
    String updateMemory = "/aiBot/updateMemory";
    String getMemory = "/aiBot/getMemory";
    String updateUserClone = "/aiBot/updateUserClone";
    /**
     * Despite the Setting suffix in its name, the path is /ai/aiCall.
     */
    String aiCallSetting = "/ai/aiCall";
    String getFollowBot = "/ai/getFollowBot";
    String getWakeUp = "/ai/getWakeUp";
    String getAllWakeUp = "/ai/getAllWakeUp";
    String setWakeUp = "/ai/setWakeUp";
    String getAiChatTip = "/ai/getChatTip";
    String followBot = "/ai/followBot";
    String queryAiBotList = "/aiBot/queryAiBotList";
    String getVoiceList = "/ai/getVoiceList";
    String getAiQA = "/ai/getQA";
    String listNotices = "/ai/listNotices";
    String getBotDetail = "/ai/getBotDetail";
    String getMyAiBodies = "/ai/getMyAiBodies";
    String getAiBodies = "/ai/getAiBodies";
    String getAiConversationDetail = "/ai/getConversationDetail";
    String stopStream = "/aiBot/stopStream";
    String imageGenerate = "/ai/imageGenerate";
    String imageGenerateTextMulti = "/ai/imageGenerateTextMulti";
    String soundGenerate = "/ai/soundGenerate";
    String imageGenerateCancel = "/ai/imageGenerateCancel";
    String imageGenerateDesc = "/ai/imageGenerateDesc";
    String createAiBody = "/ai/createAiBody";
    /**
     * Reading characters uses /aiBot/getAiBotCharacters, while setAICharacter below writes through
     * /ai/setCharacter, so read and write go to different areas.
     */
    String queryAiCharacter = "/aiBot/getAiBotCharacters";
    String getPublicAiBodies = "/ai/getPublicAiBodies";
    String setPicture = "/aiBot/setPicture";
    String uploadPicture = "/aiBot/uploadPicture";
    String appendPicture = "/aiBot/appendPicture";
    String updateAiBody = "/ai/updateAiBody";
    String getPictureTypes = "/aiBot/getPictureTypes";
    String setAICharacter = "/ai/setCharacter";
    String createAiConversation = "/ai/createConversation";
    /**
     * The meeting entries use a /videoChat prefix. Joining maps to apply and removal to
     * deleteRoom, not to segments named after the constants.
     */
    String createMeeting = "/videoChat/create";
    String joinMeeting = "/videoChat/apply";
    String inviteMeeting = "/videoChat/invite";
    String refuseMeeting = "/videoChat/refuse";
    String queryMeeting = "/videoChat/query";
    String deleteMeeting = "/videoChat/deleteRoom";
    String transformState = "/aiBot/transformState";
    /**
     * A /circle path placed among AI entries. Its prefix, not its position, groups it with the
     * circle posts.
     */
    String queryEventCalendarList = "/circle/queryEventCalendarList";
    /**
     * resetCommunication (/aiBot) and resetAIConversation (/ai) are two different reset endpoints.
     */
    String resetCommunication = "/aiBot/resetCommunication";
    String resetAIConversation = "/ai/resetConversation";
    String setAiConversationSetting = "/aiBot/setAiConversationSetting";
    String updateConversationSampleMessage = "/ai/updateConversationSampleMessage";
    String resetSampleMessage = "/ai/resetSampleMessage";
    String useSampleMessageTemplate = "/ai/useSampleMessageTemplate";
    String deleteSampleMessageTemplate = "/ai/deleteSampleMessageTemplate";
    String saveSampleMessageTemplate = "/ai/saveSampleMessageTemplate";
    String listSampleMessageTemplate = "/ai/listSampleMessageTemplate";
    String listMySampleMessageTemplate = "/ai/listMySampleMessageTemplate";
    String listSampleMessageTemplateTags = "/ai/listSampleMessageTemplateTags";
    String searchBot = "/ai/searchBot";

    /**
     * A single /aiBot entry kept apart from the main AI block.
     */
    String customerServiceConnect = "/aiBot/customerServiceConnect";

    /**
     * QR-code create and get share the /qrcode prefix with RESET_QRCODE declared near the top.
     */
    String CREATE_QRCODE = "/qrcode/create";
    String GET_QRCODE = "/qrcode/get";

    String getMusicList = "/file/getMusicList";

    String groupChatSetting = "/conversation/groupChatSetting";

    /**
     * removePackage goes to /emoticon, while the lines after it return to /conversation and then
     * /circle.
     */
    String removePackage = "/emoticon/removePackage";
    String deleteMessage = "/conversation/deleteMessage";
    String clearHistory = "/conversation/clearHistory";
    String setCanScreenShot = "/conversation/setCanScreenShot";
    /**
     * Short, generic names such as publish, like, collect and search are bound to /circle paths
     * here. The contact search is SEARCH_CONTACTS, and moment publishing is publishMoment.
     */
    String publish = "/circle/publish";
    /**
     * Two delete routes exist for posts: deleteBlog ends in deleteBlog, while deleteBlogNew ends
     * in setBlogState.
     */
    String deleteBlog = "/circle/deleteBlog";
    String deleteBlogNew = "/circle/setBlogState";
    String modifyBlog = "/circle/modifyBlog";
    String setSetting = "/circle/setSetting";
    /**
     * The path segment is queryUserNftInfoList, longer than the constant's name.
     */
    String queryNftInfoList = "/circle/queryUserNftInfoList";
    String gossipBlog = "/circle/blogGossip";
    String getSetting = "/circle/getSetting";
    String getNotifyList = "/circle/getNotifyList";
    String queryInteractMsg = "/circle/queryInteractMsg";
    String getBlackList = "/circle/getBlackList";
    String setBlackList = "/circle/setBlackList";
    /**
     * Ends in followBlog. The plain follow path is circleFollow, declared near the end of the
     * file.
     */
    String getFollowBlogList = "/circle/followBlog";
    /**
     * The path ends in getSubscribeInfo, not getSubscriberList.
     */
    String getSubscriberList = "/circle/getSubscribeInfo";
    String like = "/circle/like";
    String collect = "/circle/collect";
    String getCollectBlogList = "/circle/getCollectBlogList";
    String getBuyBlogList = "/circle/getBuyBlogList";
    String getPrivateBlogList = "/circle/getPrivateBlogList";
    String reportBlog = "/circle/report";
    String getBlogList = "/circle/getBlogList";
    String getLikeBlogList = "/circle/getLikeBlogList";
    String getAtMeBlogList = "/circle/getAtMeBlogList";
    String getFollowList = "/circle/getFollowList";
    String getFansList = "/circle/getFansList";
    String search = "/circle/search";
    String queryNftContract = "/circle/queryNftContractTag";
    String getUserBlogList = "/circle/getUserBlogList";
    /**
     * Same final segment as USER_INFO near the top, but under /circle, so it reaches a different
     * handler.
     */
    String getUserInfo = "/circle/getUserInfo";
    String getBlogInfo = "/circle/getBlogInfo";
    String getBlogById = "/circle/getBlogById";
    String getCommentList = "/circle/getCommentList";
    String getCommentTwoWayList = "/circle/getCommentTwoWayList";
    String commentOnBlog = "/circle/commentOnBlog";
    String likeComment = "/circle/likeComment";
    String deleteComment = "/circle/deleteComment";


    /**
     * Favorites under /user and app-list entries under /app are interleaved here. The /user and
     * /app setFavorite-style names are not the same endpoint.
     */
    String getFavoritesList = "/user/getFavoriteList";
    String addFavorite = "/user/addFavorite";
    String modifyFavorite = "/user/modifyFavorite";
    String deleteFavorite = "/user/deleteFavorite";
    String removeRecentUse = "/app/removeRecentUse";
    String setFavorite = "/app/setFavorite";
    String getRecentUseAndRecommendAppList = "/app/getRecentUseAndRecommendAppList";
    String redirect = "/app/redirect";
    String getAppList = "/app/getAppList";
    /**
     * The emoticon entries continue the /emoticon prefix used by removePackage above.
     */
    String getEmoticonSystemList = "/emoticon/getSystemList";
    String removeCustom = "/emoticon/removeCustom";
    String addcustomEmoticon = "/emoticon/addCustom";
    String getEmoticonDownloadedList = "/emoticon/getDownloadedList";
    String getEmoticonDetail = "/emoticon/getDetail";
    String downloadPackage = "/emoticon/downloadPackage";

    /**
     * Space and room management under /groupChat. Quitting a space is quitSpace under
     * /conversation, declared below.
     */
    String createSpace = "/groupChat/createSpace";
    String deleteSpace = "/groupChat/deleteSpace";
    String modifySpace = "/groupChat/modifySpace";
    String modifySpaceManager = "/groupChat/modifySpaceManager";
    /**
     * The path is setUserInfoInSpace, broader than the nickname the constant's name refers to.
     */
    String modifySpaceNickName = "/groupChat/setUserInfoInSpace";
    String modifySpaceJoinSetting = "/groupChat/modifyJoinSetting";
    String querySpace = "/groupChat/querySpace";
    String querySpaceByNamePart = "/groupChat/querySpaceByNamePart";
    String queryHistoryMessage = "/groupChat/queryHistoryMessage";
    /**
     * The path segment is setSpaceTop, which differs from the constant's name.
     */
    String updateSpaceTop = "/groupChat/setSpaceTop";
    String inviteRoom = "/groupChat/roomInviteJoin";


    /**
     * A lone /file entry, matching UPLOAD_INFO and getMusicList in prefix.
     */
    String fileCopy = "/file/copy";

    String querySpaceTemplate = "/groupChat/querySpaceTemplate";
    String updateRoomSort = "/groupChat/updateSort";
    String querySpaceDetail = "/groupChat/querySpaceDetail";
    /**
     * The only entry under /userBan.
     */
    String queryUserBan = "/userBan/queryUserBanRecord";
    String quitSpace = "/conversation/quitSpace";
    String clearGroup = "/conversation/clearGroup";
    String changeGroupOwner = "/conversation/changeGroupOwner";
    String addGroupManager = "/conversation/addGroupManager";
    String delGroupManager = "/conversation/delGroupManager";
    String setGroupNickname = "/conversation/setGroupNickname";
    String setGroupRemark = "/conversation/setGroupRemark";
    String setSupportAnonymous = "/conversation/setSupportAnonymous";
    String setAnonymous = "/conversation/setAnonymous";
    String setReceivePrivateLetter = "/conversation/setReceivePrivateLetter";
    String getGroupManagerList = "/conversation/getGroupManagerList";
    String getPrivateConversationDetail = "/conversation/getPrivateConversationDetail";
    String searchColleague = "/organization/searchColleague";
    /**
     * Screen-record muting uses a /conversationCommon prefix that is distinct from /conversation.
     */
    String setMuteScreenRecord = "/conversationCommon/setMuteScreenRecord";
    String setMuteTargetScreenRecord = "/conversationCommon/setMuteTargetScreenRecord";
    String getMyAuth = "/organization/getMyAuth";
    String QUERY_SPACE_CLASSIFY = "/groupChat/querySpaceClassification";
    String changeMainAdmin = "/organization/changeMainAdmin";
    String setDeviceToken = "/user/setDeviceToken";
    String changeSpaceOwner = "/groupChat/changeSpaceOwner";
    /**
     * Targets /user/logOut. USERLOGOUT near the top targets /user/delete instead.
     */
    String logOut = "/user/logOut";
    /**
     * The path ends in newGetLimits, not a segment matching the constant's name.
     */
    String getUserLimits = "/user/newGetLimits";
    String getMessageList = "/conversation/getMessageList";

    /**
     * Starts the company entries under /organization. Generic names such as getInfo, getDetail,
     * delete and quit are bound to this area only.
     */
    String organizationCreate = "/organization/create";
    String getMainCompany = "/organization/getMainCompany";
    String setMainCompany = "/organization/setMainCompany";
    String updateOrganization = "/organization/updateOrganization"; //修改企业信息
    String  dismissCompany ="/organization/dismissCompany"; //解散公司
    String getInfo = "/organization/getInfo"; //企业信息
    String getAllCompanyICanInvite = "/organization/getAllCompanyICanInvite"; //可邀请的
    String addContactToOrganization = "/organization/addContactToOrganization";
    String getSecuritySetting = "/organization/getSecuritySetting";
    String getDismissCompanyStatus = "/organization/getDismissCompanyStatus";
    String cancelDismissCompany = "/organization/cancelDismissCompany";
    String userApplyToOrganization = "/organization/userApplyToOrganization";
    String getDetail = "/organization/getDetail";
    String setCurrent = "/organization/setCurrent";
    String addUserToOrganization = "/organization/addUserToOrganization";
    String getOrganizationAllApply = "/organization/getOrganizationAllApply";
    String operaOrganizationApply = "/organization/operaOrganizationApply";
    /**
     * delete and quit are bare names here. Because they are interface constants, an implementing
     * class that declares a field with either name hides these values.
     */
    String delete = "/organization/delete";
    String quit = "/organization/quit";
    String getUniqueEmployeeList = "/organization/getUniqueEmployeeList";
    String addAdmin = "/organization/addAdmin";
    String updateAdmin = "/organization/updateAdmin";
    String deleteAdmin = "/organization/deleteAdmin";
    String getAdminList = "/organization/getAdminList";
    String setManagerAuth = "/organization/setManagerAuth";
    String updateSecuritySetting = "/organization/updateSecuritySetting";
    String addMaster = "/organization/addMaster";
    String setCompanyHidden  = "/organization/setCompanyHidden";
    String updateEmployeeInfo = "/organization/updateEmployeeInfo";
    /**
     * Four /user status entries placed inside the organization block.
     */
    String addUserStatus = "/user/addUserStatus";
    String getUserStatusList = "/user/getUserStatusList";
    String editUserStatus = "/user/editUserStatus";
    String deleteUserStatus = "/user/deleteUserStatus";
    String updateRecentContact = "/organization/updateRecentContact";
    String getRecentContact = "/organization/getRecentContact";

    String clearVoice = "/aiBot/clearVoice";
    /**
     * A /moments path placed next to an /aiBot one. The other moments entries follow near the end.
     */
    String clearMomentNotify = "/moments/clearMomentNotify";


    String consultKol = "/user/consultKol";

    /**
     * From here the organization entries carry block comments after the declaration instead of
     * line comments. All of them use the /organization prefix.
     */
    String updateContactMaster = "/organization/updateContactMaster";/*更新通讯录中负责人*/
    String updateContactLabel = "/organization/updateContactLabel";
    String updateSubOrganizationManager = "/organization/updateSubOrganizationManager";
    String addEmployeeToPostGroup = "/organization/addEmployeeToPostGroup";/*添加成员到岗位组*/
    String addPostGroup = "/organization/addPostGroup";/*添加岗位组*/
    String deletePostGroup = "/organization/deletePostGroup";/*删除岗位组*/
    String getPostGroupList = "/organization/getPostGroupList";/*获取岗位组列表*/
    String getPostGroupEmployeeList = "/organization/getPostGroupEmployeeList";/*获取岗位组成员列表*/
    String deleteEmployeeFromPostGroup = "/organization/deleteEmployeeFromPostGroup";/*删除岗位组成员*/
    String updatePostGroup = "/organization/updatePostGroup";/*更新岗位信息*/
    String getOtherExternalContactList = "/organization/getOtherExternalContactList";/*获取其他人联系人信息*/
    String getAllCompany = "/organization/getAllCompany";/*获取加入的组织列表*/
    String getAllContact = "/organization/getAllContact";/*获取该公司所有员工列表*/
    String getEmployeeInfo = "/organization/getEmployeeInfo";/*获取员工信息*/
    String moveOrCopyUser = "/organization/moveOrCopyUser";/*移动、复制用户到部门信息*/
    String addOfficeLocation = "/organization/addOfficeLocation";/*添加办公地点*/
    String getOfficeLocationList = "/organization/getOfficeLocationList";/*获取办公地点列表*/
    String deleteOfficeLocation = "/organization/deleteOfficeLocation";/*删除办公地点*/
    String updateOfficeLocation = "/organization/updateOfficeLocation";/*更新办公地点*/
    String addExternalContact = "/organization/addExternalContact";/*添加对外联系人*/
    String updateExternalContact = "/organization/updateExternalContact";/*更新对外联系人*/
    String getExternalContactDetail = "/organization/getExternalContactDetail";/*获取对外联系人详情*/
    String deleteExternalContact = "/organization/deleteExternalContact";/*删除对外联系人*/
    String getExternalContactList = "/organization/getExternalContactList";/*获取对外联系人列表*/
    String addExternalContactField = "/organization/addExternalContactField";/*新增对外联系人自定义字段*/
    String deleteExternalContactField = "/organization/deleteExternalContactField";/*删除对外联系人自定义字段*/
    String updateExternalContactField = "/organization/updateExternalContactField";/*更新对外联系人自定义字段*/
    String addExternalContactLabel = "/organization/addExternalContactLabel";/*增加对外联系人标签分组及标签*/
    String updateExternalContactLabel = "/organization/updateExternalContactLabel";/*更新对外联系人标签分组及标签*/
    String deleteExternalContactLabel = "/organization/deleteExternalContactLabel";/*删除对外联系人标签分组及标签*/
    String getExternalContactFieldList = "/organization/getExternalContactFieldList";/*查询对外联系人自定义字段列表*/
    String getExternalContactLabelList = "/organization/getExternalContactLabelList";/*查询对外联系人标签分组列表*/
    String updateCompanySubOrganization = "/organization/updateCompanySubOrganization";/*更新具体组织*/
    String deleteContactFromOrganization = "/organization/deleteContactFromOrganization";/*删除成员*/
    /**
     * A /user entry at the end of the organization group.
     */
    String GET_SYSTEM_CONFIG = "/user/getSystemConfig";

    /**
     * Refunds share the /blockchainLuckMoney prefix with the red-packet creation and claim
     * entries.
     */
    String applyRefund = "/blockchainLuckMoney/applyRefund";

    /**
     * The only /statistics entry.
     */
    String sendStatisticsEvent = "/statistics/record";

    String checkTimeForGreeting = "/ai/checkTimeForGreeting";

    /**
     * Moments entries start here and run to the end of the file, mixed with the /circle follow
     * path, a /pay order path and /user privacy paths.
     */
    String deleteMomentComment = "/moments/deleteMomentComment";
    /**
     * The plain follow path under /circle, separate from getFollowBlogList, whose path ends in
     * followBlog.
     */
    String circleFollow = "/circle/follow";

    String getMomentSetting = "/moments/getMomentSetting";
    String getMomentDetail = "/moments/getMomentDetail";
    String getMomentUserInfo = "/moments/getMomentUserInfo";
    String getMomentList = "/moments/getMomentList";
    String setContactAuth = "/moments/setContactAuth";
    String getContactAuth = "/moments/getContactAuth";
    String publishMoment = "/moments/publishMoment";
    String deleteMoment = "/moments/deleteMoment";
    /**
     * The name suggests an order request, but the path is /pay/preOrder, the same area as the
     * payment entries near the top.
     */
    String addOrderReq = "/pay/preOrder";
    /**
     * Privacy read and write use /user, not /moments, although they sit inside the moments group.
     */
    String setPrivacy = "/user/setPrivacy";
    String getPrivacy = "/user/getPrivacy";
    String likeMoment = "/moments/likeMoment";
    String commentOnMoment = "/moments/commentOnMoment";
    String getMomentNotifyList = "/moments/getMomentNotifyList";
    String setMomentSetting = "/moments/setMomentSetting";
    /**
     * Updates the moments profile. getMomentUserInfo is its read counterpart, and both use the
     * /moments prefix.
     */
    String updateMomentUserInfo = "/moments/updateMomentUserInfo";
}
