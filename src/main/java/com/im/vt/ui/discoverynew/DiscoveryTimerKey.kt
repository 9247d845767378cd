/*
 * Browse keys for each feed (recommend, attention, details) and each media type (video, image).
 */
package com.im.vt.ui.discoverynew

enum class DiscoveryTimerKey {
    Browse_Recommend_Video,
    Browse_Recommend_Img,
    Browse_Attention_Video,
    Browse_Attention_Img,
    Browse_Details_Video,
    Browse_Details_Img
}
