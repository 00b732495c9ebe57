package com.elnedex.yuebaobao.model;

/**
 * A dynamic being written: its text, the local image and its name on the server once uploaded,
 * the price in diamonds (0 free) and the platforms to share it to afterwards.
 */
public class PublishDynamicEntity {
    public String content = "";
    public String imagePath = "";
    public String imageUploadPath = "";
    public int money;
    public boolean wxCircle;
    public boolean wxFirend;
    public boolean qqFirend;
    public boolean qqZone;
}
