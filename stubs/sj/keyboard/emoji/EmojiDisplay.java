// Stand-in for XhsEmoticonsKeyboard (not served here): only the members this app calls.
package sj.keyboard.emoji;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Finds emoji characters in text. */
public class EmojiDisplay {
    private static final Pattern EMOJI = Pattern.compile(
            "[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2B00}-\\x{2BFF}\\x{2190}-\\x{21FF}\\x{2300}-\\x{23FF}]"
                    + "[\\x{FE0F}\\x{200D}\\x{1F3FB}-\\x{1F3FF}]*");

    public static Matcher getMatcher(CharSequence text) {
        return EMOJI.matcher(text);
    }
}
