/*
 * Java and the page talk in two directions. Calls from code become short scripts on the page's RE
 * object, and the page reports each change of its HTML back through the Bridge object. Scripts
 * issued before the page has loaded are collected in pending and run together when loading ends,
 * so the setters can be called straight after construction. The contents field mirrors the page's
 * HTML: setHtml writes it at once, and the bridge overwrites it after each input or command.
 */
package com.im.vt.utils.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * Rich text (memo) editor: a WebView holding an editable HTML body. The text is kept in sync
 * through a JavaScript bridge, so {@link #getHtml()} answers at once; edits made from code
 * (bullets, numbering, undo, redo) run as editor commands in the page.
 */
public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /**
     * Every change path (typing, setHtml or a command) ends in RE.cb, which sends the whole
     * innerHTML to the bridge. RE.css styles both the editor div and the body, so a colour or
     * padding covers the page and not only the text. The placeholder shows only while the div is
     * empty.
     */
    private static final String PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name='viewport' content='width=device-width, initial-scale=1, user-scalable=no'>"
            + "<style>html,body{margin:0;padding:0;}#editor{outline:0;min-height:100%;word-wrap:break-word;}"
            + "#editor:empty:before{content:attr(placeholder);opacity:.5;}</style></head>"
            + "<body><div id='editor' contenteditable='true'></div><script>"
            + "var RE={e:document.getElementById('editor'),"
            + "cb:function(){RichEditorBridge.onChange(RE.e.innerHTML);},"
            + "setHtml:function(h){RE.e.innerHTML=h;RE.cb();},"
            + "exec:function(c){RE.e.focus();document.execCommand(c,false,null);RE.cb();},"
            + "css:function(k,v){RE.e.style[k]=v;document.body.style[k]=v;},"
            + "placeholder:function(t){RE.e.setAttribute('placeholder',t);},"
            + "enable:function(b){RE.e.contentEditable=b?'true':'false';}};"
            + "RE.e.addEventListener('input',RE.cb);</script></body></html>";

    /**
     * JavascriptInterface methods are called on a WebView thread, not the main thread; this
     * handler moves their work back to the main thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private final StringBuilder pending = new StringBuilder();
    /**
     * Set once the page has loaded; from then on scripts run at once instead of being queued.
     */
    private boolean ready;
    private String contents = "";
    private OnTextChangeListener onTextChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ready = true;
                // js() ended each queued script with ';', so a single evaluation runs them all in
                // the order they were called.
                if (pending.length() > 0) {
                    String js = pending.toString();
                    pending.setLength(0);
                    evaluateJavascript(js, null);
                }
            }
        });
        loadDataWithBaseURL("file:///android_asset/", PAGE, "text/html", "utf-8", null);
    }

    private final class Bridge {
        @JavascriptInterface
        public void onChange(String html) {
            // Posting keeps contents and the listener on the main thread, the same thread that
            // setHtml and getHtml use.
            main.post(() -> {
                contents = html == null ? "" : html;
                if (onTextChangeListener != null) {
                    onTextChangeListener.onTextChange(contents);
                }
            });
        }
    }

    private void js(String script) {
        if (pending == null) {
            return; // called by the WebView constructor, before this class is set up
        }
        if (ready) {
            evaluateJavascript(script, null);
        } else {
            // Example: setPlaceholder and then setEnabled before load leave pending as
            // RE.placeholder("…");RE.enable(false);
            pending.append(script).append(';');
        }
    }

    /**
     * JSONObject.quote escapes quotes, backslashes and line breaks, so the result is a valid
     * JavaScript string literal; for example a"b becomes "a\"b".
     */
    private static String quote(String s) {
        return JSONObject.quote(s == null ? "" : s);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.onTextChangeListener = listener;
    }

    public void setHtml(String html) {
        // Stored before the page answers, so getHtml returns the new text at once, even while the
        // script still waits in pending.
        contents = html == null ? "" : html;
        js("RE.setHtml(" + quote(contents) + ")");
    }

    /** The current HTML of the text. */
    public String getHtml() {
        return contents;
    }

    public void setPlaceholder(String placeholder) {
        js("RE.placeholder(" + quote(placeholder) + ")");
    }

    public void setEditorBackgroundColor(int color) {
        // The WebView's own background is set too, so the colour already shows before the page has
        // loaded.
        setBackgroundColor(color);
        js("RE.css('backgroundColor'," + quote(css(color)) + ")");
    }

    public void setEditorFontColor(int color) {
        js("RE.css('color'," + quote(css(color)) + ")");
    }

    /** Padding of the text inside the page, in CSS pixels. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The view keeps no padding of its own. The values move into the page as CSS in top,
        // right, bottom, left order, so setPadding(16, 8, 16, 8) becomes padding '8px 16px 8px
        // 16px'.
        super.setPadding(0, 0, 0, 0);
        js("RE.css('padding'," + quote(top + "px " + right + "px " + bottom + "px " + left + "px") + ")");
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Also switches contentEditable, so the text cannot be typed into while the view is
        // disabled.
        js("RE.enable(" + enabled + ")");
    }

    public void undo() {
        // RE.exec focuses the editor first, because execCommand acts on the focused editable
        // content; it then reports the new HTML through the bridge.
        js("RE.exec('undo')");
    }

    public void redo() {
        js("RE.exec('redo')");
    }

    public void setBullets() {
        js("RE.exec('insertUnorderedList')");
    }

    public void setNumbers() {
        js("RE.exec('insertOrderedList')");
    }

    private static String css(int color) {
        // Alpha goes from 0..255 to the CSS range 0..1, so 0x80FF0000 gives
        // rgba(255,0,0,0.5019608).
        return "rgba(" + Color.red(color) + "," + Color.green(color) + "," + Color.blue(color) + ","
                + (Color.alpha(color) / 255f) + ")";
    }
}
