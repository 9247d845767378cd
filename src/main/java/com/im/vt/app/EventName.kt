/*
 * Collects string constants used as event names. Each value spells its own constant name,
 * lowercased where the name is uppercase. Listeners compare these names as plain strings, so no
 * two constants may share a value, or their events could not be told apart.
 */
package com.im.vt.app

object EventName {
    const val refresh_msg = "refresh_msg"
    const val refresh_room = "refresh_room"
    const val change_room = "change_room"
    const val refresh_space_list = "refresh_space_list"
    const val refresh_remote_space_list = "refresh_remote_space_list"
    const val refresh_remote_friend = "refresh_remote_friend"
    const val update_follow = "update_follow"
    const val update_customer_enter = "update_customer_enter"
    const val forward_ok = "forward_ok"
    const val voice_play_msg = "voice_play_msg"
    const val refresh_msg_list = "refresh_msg_list"
    const val switch_space = "switch_space"
    const val refresh_space = "refresh_space"
    const val change_space_nick_name = "change_space_nick_name"
    const val refresh_unread = "refresh_unread"
    const val update_nickname = "update_nickname"
    const val refresh_add_room = "refresh_add_room"
    const val refresh_wait_session = "refresh_wait_session"
    const val refresh_room_sort = "refresh_room_sort"
    /**
     * The constant name is uppercase but the value is lowercase. A receiver compares against the
     * value, not the spelling of the constant.
     */
    const val WITHDRAW_MSG = "withdraw_msg"
    const val ALL_WITHDRAW_MSG = "all_withdraw_msg"
    const val NEW_FOLLOW_BLOG = "new_follow_blog"
    const val NEW_RECOMMEND_BLOG = "new_recommend_blog"
    const val skip_to_room_msg = "skip_to_room_msg"
    const val update_blacklist = "update_blacklist"
    const val delete_friend = "delete_friend"
    const val update_friend_remark = "update_friend_remark"
    const val delete_room = "delete_room"
    const val receive_red_packet = "receive_red_packet"
    const val withdrawal_success = "withdrawal_success"
    const val switch_space_room = "switch_space_room"
    const val edit_ai_info = "edit_ai_info"
    const val create_ai_conversation = "create_ai_conversation"
    const val stop_ai_session = "stop_ai_session"
    /**
     * This value keeps the mixed case of its name, so comparing it with an all-lowercase string
     * such as update_notseehim would not match.
     */
    const val update_notSeeHim = "update_notSeeHim"
    const val update_notHimSee = "update_notHimSee"
    const val pre_query_notify = "pre_query_notify"
    const val refresh_ai_discovery = "refresh_ai_discovery"
    const val add_bank_card_success = "add_bank_card_success"
    const val switch_ai_bg = "switch_ai_bg"
    const val ai_call_voice_play = "ai_call_voice_play"
    const val hide_main_search = "hide_main_search"
    const val scan_qr_code = "scan_qr_code"
    const val delete_space = "delete_space"
    const val open_public_space = "open_public_space"
    const val update_ai_identity = "update_ai_identity"
    const val mute_screen_record = "mute_screen_record"
    const val upload_ai_pic = "upload_ai_pic"
    const val ai_call_server_hangup = "ai_call_server_hangup"
    const val ai_bot_update = "ai_bot_update"
    const val ai_voice_download = "ai_voice_download"
    const val ai_voice_stream = "ai_voice_stream"
    const val ai_msg_timeout = "ai_msg_timeout"
    /**
     * Add new names as const val so they stay compile-time constants, which can then be used in
     * when branches and annotation arguments.
     */
    const val terminate_p2p_call = "terminate_p2p_call"
}
