/*
 * The four states a NetResult can carry, from loading to success or failure.
 */
package com.im.vt.model.api

enum class NetStatus {
    Loading,
    Complete,
    Success,
    Failed
}
