package com.elnedex.yuebaobao.model;

/**
 * A video being published: the local file with its size and length in ms, a frame of it saved as
 * the cover, their names on the server once uploaded, the title, the tag id and the platforms to
 * share it to afterwards.
 */
public class PublishVideoEntity {
    public String videoPath = "";
    public int videoTime;
    public int videoWidth;
    public int videoHeight;
    public String videoScreenImage = "";
    public String videoUploadPath = "";
    public String videoImageUploadPath = "";
    public String title = "";
    public String videoTag;
    public boolean wxCircle;
    public boolean wxFirend;
    public boolean qqFirend;
    public boolean qqZone;
}
