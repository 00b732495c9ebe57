/*
 * One sticker set as found by EmoticonManager: the set's folder name, the file names inside that
 * folder, and access to its two tab icons.
 */
package com.elnedex.yuebaobao.nim.session.emoji;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * A sticker set kept in the app's assets under sticker/<name>/: its pictures, and its tab icons
 * (<name>_normal.png and <name>_checked.png under sticker/).
 */
public class EmoticonItem {

    private final String name;
    private final List<String> stickers;

    public EmoticonItem(String name, List<String> stickers) {
        this.name = name;
        // The list is kept as given.
        this.stickers = stickers;
    }

    public String getName() {
        return name;
    }

    public List<String> getStickers() {
        return stickers;
    }

    /**
     * The caller owns the returned stream and must close it; a missing icon throws IOException.
     */
    public InputStream openNormalIcon(Context context) throws IOException {
        return context.getAssets().open("sticker/" + name + "_normal.png");
    }

    public InputStream openCheckedIcon(Context context) throws IOException {
        return context.getAssets().open("sticker/" + name + "_checked.png");
    }
}
