/*
 * Builds link previews for text messages that carry exactly one URL. It reads the page title,
 * description meta and icon link, caches them in Realm by URL, copies them onto the message and
 * notifies registered listeners. Each decode call starts its own IO coroutine, so listeners are
 * invoked on a background thread. The copy-on-write list lets listeners be added or removed while
 * a notification loop is running.
 */
package com.im.vt.utils

import android.net.Uri
import com.im.vt.db.DbManager
import com.im.vt.db.WebUrlInfoRealm
import com.im.vt.ui.chat.msg.Message
import com.im.vt.ui.chat.msg.MsgType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import java.util.concurrent.CopyOnWriteArrayList

object HTMLDecoder {
    interface HTMLDecoderCallback {
        fun callback(msg: Message)
    }

    private val listeners = CopyOnWriteArrayList<HTMLDecoderCallback>()

    fun addListener(listener: HTMLDecoderCallback) {
        listeners.add(listener)
    }

    fun removeListener(listener: HTMLDecoderCallback) {
        listeners.remove(listener)
    }

    fun decode(message: Message) {
        // Any other message returns at once, with no callback.
        if (message.msgType == MsgType.text && message.contentUrls.size == 1) {
            CoroutineScope(Dispatchers.IO).launch {
                val url = message.contentUrls[0]
                // The Realm instance is obtained inside the coroutine, on the IO thread that uses
                // it.
                val realm = DbManager.getInstance().realm
                try {
                    var webUrlInfo = realm.where(WebUrlInfoRealm::class.java).equalTo("url", url).findFirst()
                    // Only a cache miss touches the network; a cached entry is reused as is, even
                    // when some of its fields are empty.
                    if (webUrlInfo == null) {
                        webUrlInfo = WebUrlInfoRealm()
                        webUrlInfo.url = url
                        // Network or parse failures jump to the catch block, so nothing is cached
                        // and no listener is called.
                        val doc: Document = Jsoup.connect(url).get()
                        webUrlInfo.htmlTitle = doc.head().getElementsByTag("title").text()
                        for (element in doc.head().getElementsByTag("meta")) {
                            // Names are matched ignoring case, and the first description found
                            // wins.
                            if (element.attr("name").equals("description", true)) {
                                webUrlInfo.htmlContent = element.attr("content")
                                break
                            }
                        }
                        for (element in doc.head().getElementsByTag("link")) {
                            // Only exact rel values are matched, and the first matching link wins.
                            if (element.attr("rel") == "icon" || element.attr("rel") == "shortcut icon" || element.attr("rel") == "apple-touch-icon-precomposed") {
                                var href = element.attr("href")
                                if (!href.startsWith("http")) {
                                    val uri: Uri = Uri.parse(url)
                                    href = if (href.startsWith("//")) uri.scheme + ":" + href else element.absUrl("href")
                                }
                                webUrlInfo.htmlIcon = href
                                break
                            }
                        }
                        // Realm only allows writes inside a transaction.
                        realm.beginTransaction()
                        realm.insertOrUpdate(webUrlInfo)
                        realm.commitTransaction()
                    }
                    message.htmlTitle = webUrlInfo.htmlTitle
                    message.htmlContent = webUrlInfo.htmlContent
                    message.htmlIcon = webUrlInfo.htmlIcon
                    listeners.forEach { it.callback(message) }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }
}
