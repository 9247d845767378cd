/*
 * Page-visit keys. DiscoveryFragment reports the first two when a tab is selected.
 */
package com.im.vt.ui.discoverynew

enum class DiscoveryVisitKey {
    Visit_Attention,
    Visit_Recommend,
    Visit_Blog_Details
}
