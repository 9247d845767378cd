// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.interfaces.EmoticonFilter;
import sj.keyboard.widget.edit.listener.InsertData;
import sj.keyboard.widget.model.FormatRange;
import sj.keyboard.widget.model.Range;
import sj.keyboard.widget.model.RangeManager;

/**
 * Edit box that runs emoticon filters on every change, limits the text length (optionally
 * counting Chinese characters twice), reports a typed '@' or '#', and keeps inserted blocks
 * (mentions, tags) as ranges that the cursor skips and DEL removes whole.
 */
public class EmoticonsEditText extends EditText {
    private List<EmoticonFilter> filters;
    private RangeManager rangeManager;
    private OnTextLengthListener onTextLengthListener;
    private OnMentionInputListener onMentionInputListener;
    private int maxLen = Integer.MAX_VALUE;
    private int filterLength = Integer.MAX_VALUE;
    private boolean chineseDoubleLen = true;
    private boolean inserting;

    public EmoticonsEditText(Context context) {
        this(context, null);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        filters = new ArrayList<>();
        rangeManager = new RangeManager();
        InputFilter[] old = getFilters();
        InputFilter[] all = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, all, 0, old.length);
        all[old.length] = this::filterLength;
        setFilters(all);
    }

    // ---- emoticon filters ----

    public void addEmoticonFilter(EmoticonFilter emoticonFilter) {
        if (!filters.contains(emoticonFilter)) filters.add(emoticonFilter);
    }

    public void removedEmoticonFilter(EmoticonFilter emoticonFilter) {
        filters.remove(emoticonFilter);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (rangeManager == null) return; // called from the super constructor
        rangeManager.onTextChanged(start, lengthBefore, lengthAfter);
        for (EmoticonFilter filter : new ArrayList<>(filters)) {
            filter.filter(this, text, start, lengthBefore, lengthAfter);
        }
        if (!inserting && onMentionInputListener != null && lengthAfter - lengthBefore == 1 && lengthAfter > 0) {
            char c = text.charAt(start + lengthAfter - 1);
            if (c == '@' || c == '#') onMentionInputListener.onMentionCharacterInput(String.valueOf(c));
        }
    }

    // ---- length ----

    /** Largest counted length (see setChineseDoubleLen). */
    public void setMaxLen(int maxLen) {
        this.maxLen = maxLen;
    }

    /** Whether a Chinese character counts as 2 toward setMaxLen (default true). */
    public void setChineseDoubleLen(boolean chineseDoubleLen) {
        this.chineseDoubleLen = chineseDoubleLen;
    }

    /** Largest number of characters. */
    public void setFilterLength(int filterLength) {
        this.filterLength = filterLength;
    }

    public void setOnTextLengthListener(OnTextLengthListener onTextLengthListener) {
        this.onTextLengthListener = onTextLengthListener;
    }

    private int weight(char c) {
        return chineseDoubleLen && c >= 0x4E00 && c <= 0x9FFF ? 2 : 1;
    }

    private long weighted(CharSequence s, int start, int end) {
        long n = 0;
        for (int i = start; i < end; i++) n += weight(s.charAt(i));
        return n;
    }

    /** Keeps as much of the typed text as fits both limits; reports onOverMax when some is cut. */
    private CharSequence filterLength(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        long weightLeft = (long) maxLen - (weighted(dest, 0, dest.length()) - weighted(dest, dstart, dend));
        long charsLeft = (long) filterLength - (dest.length() - (dend - dstart));
        int keep = 0;
        long used = 0;
        while (start + keep < end && keep < charsLeft) {
            used += weight(source.charAt(start + keep));
            if (used > weightLeft) break;
            keep++;
        }
        if (keep == end - start) return null;
        if (keep > 0 && Character.isHighSurrogate(source.charAt(start + keep - 1))) keep--;
        if (onTextLengthListener != null) onTextLengthListener.onOverMax();
        return source.subSequence(start, start + keep);
    }

    // ---- mentions and blocks ----

    public void setOnMentionInputListener(OnMentionInputListener onMentionInputListener) {
        this.onMentionInputListener = onMentionInputListener;
    }

    public RangeManager getRangeManager() {
        return rangeManager;
    }

    /** Inserts the block's text at the cursor (replacing any selection), coloured, as one range. */
    public void insert(InsertData data) {
        CharSequence text = data.charSequence();
        Editable editable = getText();
        if (editable == null || text == null) return;
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        inserting = true;
        try {
            editable.replace(start, end, text);
        } finally {
            inserting = false;
        }
        int to = Math.min(start + text.length(), editable.length());
        editable.setSpan(new ForegroundColorSpan(data.color()), start, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        FormatRange range = new FormatRange(start, to);
        range.setConvert(data.formatData());
        range.setRangeCharSequence(text);
        range.setData(data);
        rangeManager.add(range);
        setSelection(to);
    }

    /** The inserted blocks still in the text, in text order; onlyMention keeps only those shown with a leading '@'. */
    @SuppressWarnings("unchecked")
    public <T extends InsertData> List<T> getMentionList(boolean onlyMention) {
        List<T> list = new ArrayList<>();
        for (Range range : rangeManager.get()) {
            if (!(range instanceof FormatRange)) continue;
            Object data = ((FormatRange) range).getData();
            if (!(data instanceof InsertData)) continue;
            CharSequence shown = ((InsertData) data).charSequence();
            if (onlyMention && (shown == null || shown.length() == 0 || shown.charAt(0) != '@')) continue;
            list.add((T) data);
        }
        return list;
    }

    /** The text with each block range written in its stored form (FormatData.formatCharSequence). */
    public CharSequence getFormatCharSequence() {
        Editable editable = getText();
        if (editable == null) return "";
        StringBuilder out = new StringBuilder();
        int last = 0;
        for (Range range : rangeManager.get()) {
            if (!(range instanceof FormatRange) || ((FormatRange) range).getConvert() == null) continue;
            if (range.getFrom() < last || range.getTo() > editable.length()) continue;
            out.append(editable, last, range.getFrom()).append(((FormatRange) range).getConvert().formatCharSequence());
            last = range.getTo();
        }
        return out.append(editable, last, editable.length());
    }

    /** Empties the text and forgets every range. */
    public void clear() {
        rangeManager.clear();
        setText("");
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (rangeManager == null || selStart != selEnd) return;
        Range range = rangeManager.containing(selStart);
        if (range != null && range.getTo() <= length()) setSelection(range.getTo());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && rangeManager != null && getText() != null
                && getSelectionStart() == getSelectionEnd()) {
            Range range = rangeManager.endingAt(getSelectionStart());
            if (range != null && range.getFrom() >= 0) {
                getText().delete(range.getFrom(), range.getTo());
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Soft keyboards delete through the input connection; a one-character delete is turned into a DEL key so blocks go whole. */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null) return null;
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                if (beforeLength == 1 && afterLength == 0) {
                    return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    public interface OnTextLengthListener {
        void onOverMax();
    }

    public interface OnMentionInputListener {
        void onMentionCharacterInput(String character);
    }
}
