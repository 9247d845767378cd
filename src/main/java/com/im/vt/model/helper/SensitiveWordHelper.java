/*
 * Flags user text that contains any word from a bundled list and shows a toast when it does. The
 * list is read once into a character trie held in root, and containsWord normalizes the text the
 * same way as the list lines before walking the trie from every start position.
 */
package com.im.vt.model.helper;

import android.content.Context;
import android.text.TextUtils;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.app.App;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Local check of user text against the sensitive word list (asset sensitive_words.txt, one word a
 * line, loaded on first use). Case and whitespace are ignored. Without the asset nothing is
 * flagged; the server still checks what is sent.
 */
public class SensitiveWordHelper {
    private static final String TAG = "SensitiveWordHelper";
    private static final String WORDS_ASSET = "sensitive_words.txt";

    /**
     * Built lazily by words() under the class lock and stays null until a Context is available, so
     * loading is tried again on later calls until then.
     */
    private static Node root;

    private static final class Node {
        final Map<Character, Node> next = new HashMap<>();
        /**
         * Marks that the path from root to this node spells a whole listed word.
         */
        boolean end;
    }

    /**
     * True, after a toast, when text holds a sensitive word.
     */
    public static boolean handleSensitiveWord(String text) {
        if (TextUtils.isEmpty(text) || !containsWord(text)) {
            return false;
        }
        Utils.toast(R.string.has_forbidden_word);
        return true;
    }

    /**
     * Tries each start index and stops at the first node marked end, so a listed word anywhere in
     * the text matches. Example with the word "ab": the text "x A b" normalizes to "xab"; start 0
     * fails on 'x', and start 1 reaches 'a' then 'b', which ends a word, so the result is true.
     */
    private static boolean containsWord(String text) {
        Node words = words();
        String s = normalize(text);
        for (int i = 0; i < s.length(); i++) {
            Node node = words;
            for (int j = i; j < s.length(); j++) {
                node = node.next.get(s.charAt(j));
                if (node == null) {
                    break;
                }
                if (node.end) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String normalize(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (!Character.isWhitespace(c)) {
                builder.append(c);
            }
        }
        return builder.toString().toLowerCase(Locale.ROOT);
    }

    /**
     * An IOException leaves root as an empty or partly filled trie that is kept, so the file is
     * not read again. Without a Context a fresh empty node is returned and nothing matches.
     */
    private static synchronized Node words() {
        Context context = App.getContext();
        if (root == null && context != null) {
            root = new Node();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(WORDS_ASSET), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    add(normalize(line));
                }
            } catch (IOException e) {
                LogUtil.w(TAG, "no word list: " + e.getMessage());
            }
        }
        return root != null ? root : new Node();
    }

    /**
     * Blank lines normalize to an empty string and are skipped, so root itself is never marked as
     * an end and empty text cannot match.
     */
    private static void add(String word) {
        if (word.isEmpty()) {
            return;
        }
        Node node = root;
        for (int i = 0; i < word.length(); i++) {
            node = node.next.computeIfAbsent(word.charAt(i), c -> new Node());
        }
        node.end = true;
    }
}
