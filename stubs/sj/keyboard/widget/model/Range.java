// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.widget.model;

/** A span of text [from, to) in an edit box that is kept and deleted as a whole. */
public class Range implements Comparable<Range> {
    protected int from;
    protected int to;

    public Range(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    /** Moves the range by offset characters. */
    public void setOffset(int offset) {
        from += offset;
        to += offset;
    }

    /** Whether position lies strictly inside the range. */
    public boolean contains(int position) {
        return position > from && position < to;
    }

    @Override
    public int compareTo(Range o) {
        return Integer.compare(from, o.from);
    }
}
