// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.widget.model;

import java.util.ArrayList;
import java.util.Collections;

/** The ranges of an edit box, kept in text order and moved along with text edits. */
public class RangeManager {
    private final ArrayList<Range> ranges = new ArrayList<>();

    public void add(Range range) {
        ranges.add(range);
        Collections.sort(ranges);
    }

    public ArrayList<Range> get() {
        return ranges;
    }

    public void clear() {
        ranges.clear();
    }

    public int size() {
        return ranges.size();
    }

    /** The range that ends exactly at position, or null. */
    public Range endingAt(int position) {
        for (Range range : ranges) {
            if (range.getTo() == position) return range;
        }
        return null;
    }

    /** The range that has position strictly inside, or null. */
    public Range containing(int position) {
        for (Range range : ranges) {
            if (range.contains(position)) return range;
        }
        return null;
    }

    /** Text [start, start + before) was replaced by after characters: ranges past it move, ranges it touched are dropped. */
    public void onTextChanged(int start, int before, int after) {
        for (int i = ranges.size() - 1; i >= 0; i--) {
            Range range = ranges.get(i);
            if (range.getTo() <= start) continue;
            if (range.getFrom() >= start + before) {
                range.setOffset(after - before);
            } else {
                ranges.remove(i);
            }
        }
    }
}
