// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.widget.model;

/** A range made by inserting a block (mention, tag); it keeps the block's shown text and its stored form. */
public class FormatRange extends Range {
    private FormatData convert;
    private CharSequence rangeCharSequence;
    private Object data;

    public FormatRange(int from, int to) {
        super(from, to);
    }

    public FormatData getConvert() {
        return convert;
    }

    public void setConvert(FormatData convert) {
        this.convert = convert;
    }

    public CharSequence getRangeCharSequence() {
        return rangeCharSequence;
    }

    public void setRangeCharSequence(CharSequence rangeCharSequence) {
        this.rangeCharSequence = rangeCharSequence;
    }

    /** The inserted block this range came from, or null. */
    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /** How a block is written when the text is sent (formatCharSequence) and what identifies it (oriCharSequence). */
    public interface FormatData {
        CharSequence formatCharSequence();

        CharSequence oriCharSequence();
    }
}
