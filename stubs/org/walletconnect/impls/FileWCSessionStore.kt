// Stand-in for kotlin-walletconnect-lib v1 (not served): the members this app and its session code use.
// Sessions are kept in memory for the life of the process; the file is not written.
package org.walletconnect.impls

import com.squareup.moshi.Moshi
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class FileWCSessionStore(private val storageFile: File, moshi: Moshi) : WCSessionStore {

    private val states = ConcurrentHashMap<String, WCSessionStore.State>()

    override fun load(id: String): WCSessionStore.State? = states[id]

    override fun store(id: String, state: WCSessionStore.State) {
        states[id] = state
    }

    override fun remove(id: String) {
        states.remove(id)
    }

    override fun list(): List<WCSessionStore.State> = states.values.toList()
}
