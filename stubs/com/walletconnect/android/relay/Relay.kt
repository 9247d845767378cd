// Stand-in for WalletConnect v2 (android-core/sign; not runnable here): only the members this app calls.
package com.walletconnect.android.relay

import java.util.concurrent.TimeUnit

enum class ConnectionType { AUTOMATIC, MANUAL }

data class NetworkClientTimeout(val timeout: Long, val timeUnit: TimeUnit)
