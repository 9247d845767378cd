/*
 * Groups User.PrivacyValue constants by privacy setting, so each setting has its own names for the
 * values it uses.
 */
package com.im.vt.utils

import com.vt.common.proto.User

object VlogPrivacy {

    /**
     * 粉丝与关注隐私状态
     */
    object FollowAndFansValue {
        val PUBLIC = User.PrivacyValue.PUBLIC
        val PRIVATE = User.PrivacyValue.PRIVATE
    }

    /**
     * 个人首页可见性隐私
     */
    object HomePageValue {
        val PUBLIC = User.PrivacyValue.PUBLIC
        val PRIVATE = User.PrivacyValue.PRIVATE
    }

    /**
     * 推荐给好友隐私
     */
    object RecommendToPeopleValue {
        /**
         * PUBLIC here maps to OPEN, unlike the PUBLIC of the two groups above.
         */
        val PUBLIC = User.PrivacyValue.OPEN
        val CLOSE = User.PrivacyValue.CLOSE
    }

    /**
     * 私信隐私
     */
    object PrivateLetterValue {
        val PUBLIC = User.PrivacyValue.OPEN
        val FOLLOW_AND_FRIENDS = User.PrivacyValue.FOLLOW_AND_FRIENDS
        val CLOSE = User.PrivacyValue.CLOSE
    }


}
