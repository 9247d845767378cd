/*
 * Discovery-feed actions (like, collect, comment, follow, subscribe, shares, reports) as enum
 * keys; nothing here attaches behaviour.
 */
package com.im.vt.ui.discoverynew

enum class DiscoveryEventKey {
    Click_Like,
    Click_Collect,
    Click_Comment,
    Event_Follow,
    Event_Subscribe,
    Post_Comment,
    Share_Wechat,
    Share_Wechat_Circle,
    Share_QQ,
    Share_WeiBo,
    Share_Generate_Img,
    Share_Save_Img,
    Share_To_Chat,
    Share_Link,
    Report_Blog,
    Gossip_Blog,
    Report_Comment
}
