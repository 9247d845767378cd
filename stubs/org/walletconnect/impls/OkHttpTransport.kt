// Stand-in for kotlin-walletconnect-lib v1 (not served): the members this app and its session code use.
// No bridge server is reached here; the builder only holds the client.
package org.walletconnect.impls

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.walletconnect.Session

class OkHttpTransport private constructor() {

    class Builder(val client: OkHttpClient, val moshi: Moshi) : Session.Transport.Builder
}
