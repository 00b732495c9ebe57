/*
 * Builds a character tree from the word list, where each node maps a character to its next node
 * and flags the end of a word. From each position in a text it walks the tree as far as the text
 * allows. containsSensitiveWord stops at the first hit, while filter masks each matched span and
 * then skips past it. init must run before any match is found; until then the tree is empty.
 */
package com.elnedex.yuebaobao.config;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the server's sensitive words in a text (a character tree over the word list).
 * Match type 1 takes the shortest word found at a position, 2 the longest.
 */
public class SensitiveWordManager {

    public static final int MIN_MATCH = 1;

    private static final SensitiveWordManager INSTANCE = new SensitiveWordManager();

    private static class Node {
        final Map<Character, Node> next = new HashMap<>();
        boolean end;
    }

    private Node root = new Node();

    public static SensitiveWordManager getInstance() {
        return INSTANCE;
    }

    /** Replaces the word list. */
    public synchronized void init(String[] words) {
        // The new tree is built apart from the old one and swapped in with a single assignment, so
        // the old tree stays in use until the new one is complete.
        Node newRoot = new Node();
        if (words != null) {
            for (String word : words) {
                // Empty words are skipped. Marking the root as a word end would otherwise make
                // every position match with length 0.
                if (TextUtils.isEmpty(word)) {
                    continue;
                }
                Node node = newRoot;
                for (int i = 0; i < word.length(); i++) {
                    char c = word.charAt(i);
                    Node child = node.next.get(c);
                    if (child == null) {
                        child = new Node();
                        node.next.put(c, child);
                    }
                    node = child;
                }
                node.end = true;
            }
        }
        root = newRoot;
    }

    public void setWords(String[] words) {
        init(words);
    }

    /** Length of the word starting at begin, 0 if none. */
    private int matchAt(String text, int begin, int matchType) {
        Node node = root;
        int found = 0;
        for (int i = begin; i < text.length(); i++) {
            node = node.next.get(text.charAt(i));
            if (node == null) {
                break;
            }
            // Example with the words "ab" and "abcd" and the text "xabcdy": from index 1, a node
            // flagged as a word end is met after 2 and after 4 characters. Match type 1 returns 2,
            // and any other type returns 4.
            if (node.end) {
                found = i - begin + 1;
                if (matchType == MIN_MATCH) {
                    break;
                }
            }
        }
        return found;
    }

    public boolean containsSensitiveWord(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // The shortest match is enough here, because only the presence of a word matters.
            if (matchAt(text, i, MIN_MATCH) > 0) {
                return true;
            }
        }
        return false;
    }

    /** The text with every character of each sensitive word replaced by replaceChar. */
    public String filter(String text, int matchType, String replaceChar) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            // Example, with the words above and "*": type 1 gives "x**cdy", and type 2 gives
            // "x****y". Matching resumes after the masked span, so overlapping words are not
            // masked twice.
            int length = matchAt(text, i, matchType);
            if (length > 0) {
                for (int k = 0; k < length; k++) {
                    // replaceChar is appended once per masked character, so a replacement string
                    // of several characters makes the output longer than the input.
                    out.append(replaceChar);
                }
                i += length;
            } else {
                out.append(text.charAt(i));
                i++;
            }
        }
        return out.toString();
    }
}
