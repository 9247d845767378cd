// Stand-in for kotlin-walletconnect-lib v1 (not served): the members this app and its session code use.
package org.walletconnect.impls

import com.squareup.moshi.Moshi
import org.walletconnect.Session

class MoshiPayloadAdapter(moshi: Moshi) : Session.PayloadAdapter
