/*
 * A singleton built on first use: the first getInstance scans the sticker asset folder once.
 * EmoticonPagerController reads the fixed EMOJI array and the sets found here to build its pages.
 */
package com.elnedex.yuebaobao.nim.session.emoji;

import com.elnedex.yuebaobao.app.AppApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The emoji of the picker and the sticker sets found in the app's assets (sticker/<set>/). */
public class EmoticonManager {

    /** The emoji offered, as their text. */
    static final String[] EMOJI = {
            "😀", "😁", "😂", "😊", "😍", "😘", "😜", "😎", "😭", "😡", "😱", "😴", "😷", "🤔", "👍", "👏",
            "🙏", "💪", "👌", "✌", "❤", "💔", "🌹", "🎁", "🎉", "🔥", "⭐", "☀", "🌙", "🍺", "☕", "🎂"};

    private static EmoticonManager instance;
    private final List<EmoticonItem> items = new ArrayList<>();

    private EmoticonManager() {
        try {
            // AppApplication.appContext must be set before the first getInstance call.
            String[] sets = AppApplication.appContext.getAssets().list("sticker");
            if (sets != null) {
                for (String set : sets) {
                    String[] stickers = AppApplication.appContext.getAssets().list("sticker/" + set);
                    // Listing a plain asset file gives an empty array. The tab icons lying
                    // directly under sticker/ are therefore skipped, and only non-empty folders
                    // become sets.
                    if (stickers != null && stickers.length > 0) {
                        items.add(new EmoticonItem(set, Arrays.asList(stickers)));
                    }
                }
            }
        } catch (IOException ignored) {
            // no sticker sets: only the emoji are offered
        }
    }

    public static synchronized EmoticonManager getInstance() {
        if (instance == null) {
            instance = new EmoticonManager();
        }
        return instance;
    }

    /**
     * Every caller gets the same mutable list.
     */
    public List<EmoticonItem> getItems() {
        return items;
    }
}
