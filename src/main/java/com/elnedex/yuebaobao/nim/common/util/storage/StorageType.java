/*
 * Names the folder for each kind of chat file, as a relative path ending in a slash.
 */
package com.elnedex.yuebaobao.nim.common.util.storage;

/** Kinds of files the chats keep, each in its own folder of the app's storage. */
public enum StorageType {
    TYPE_TEMP("temp/"),
    TYPE_VIDEO("video/");

    private final String folder;

    StorageType(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }
}
