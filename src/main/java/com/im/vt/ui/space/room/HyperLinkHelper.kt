/*
 * Turns URL-like substrings of text into clickable, coloured spans. transUrlSpan finds matches
 * with Linkify and REGEX, then swaps each resulting URLSpan for a UrlLinkSpan that colours the
 * text without underline. Clicks do nothing until setClickListener attaches one listener to every
 * UrlLinkSpan, so it must run on the result of transUrlSpan.
 */
package com.im.vt.ui.space.room

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import androidx.annotation.ColorInt
import java.util.regex.Pattern

object HyperLinkHelper {
    // Prefixes "http://" when the link does not start with a known scheme
    private fun String.formatUrl(): String {
        return if (indexOf("http") != 0 && indexOf("ftp") != 0 && indexOf("file") != 0) "http://$this" else this
    }

    fun setClickListener(spanned: Spanned, listener: UrlLinkSpan.OnClickListener) {
        val spans = spanned.getSpans(0, spanned.length, UrlLinkSpan::class.java)
        for (span in spans) {
            span.listener = listener
        }
    }

    fun transUrlSpan(text: CharSequence, @ColorInt highColor: Int = 0xff576b95.toInt()): Spannable {
        val spannable: Spannable = SpannableString.valueOf(text)
        // With an empty scheme argument Linkify keeps each span's url equal to the matched text,
        // and formatUrl adds the scheme afterwards.
        Linkify.addLinks(spannable, Pattern.compile(REGEX), "")
        val urlSpans = spannable.getSpans(0, spannable.length, URLSpan::class.java) ?: return spannable
        for (urlSpan in urlSpans) {
            val start = spannable.getSpanStart(urlSpan)
            val end = spannable.getSpanEnd(urlSpan)
            // The old span is removed before the new one covers the same start and end, leaving
            // one click handler per link.
            spannable.removeSpan(urlSpan)
            val span = UrlLinkSpan(urlSpan.url.formatUrl(), highColor)
            // INCLUSIVE_EXCLUSIVE makes text inserted at the start join the link, while text
            // inserted at the end does not.
            spannable.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * Matches an optional scheme with host, a 2–4 letter suffix, optional port and path, or a www
     * host of the same shape; "see a.com/x" yields the match "a.com/x".
     */
    private const val REGEX =
        "(((http[s]?|ftp?|file?)://)?[a-zA-Z0-9.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9.\\-~!@#$%^&*+?:_/=<>]*)?)"

    class UrlLinkSpan(val url: String, @ColorInt val highColor: Int) :
        ClickableSpan() {
        /**
         * Stays null until setClickListener assigns it, and until then onClick does nothing.
         */
        var listener: OnClickListener? = null

        override fun onClick(widget: View) {
            listener?.onUrlLinkClick(widget, url)
        }

        override fun updateDrawState(ds: TextPaint) {
            // super sets the link colour and underline first, so the two lines below override
            // both.
            super.updateDrawState(ds)
            ds.color = highColor
            ds.isUnderlineText = false
        }

        interface OnClickListener {
            fun onUrlLinkClick(widget: View, url: String)
        }
    }
}
