package com.elnedex.yuebaobao.model;

/**
 * A tile of an image grid: imageType 1 is the add tile, otherwise imagePath is a picked image.
 */
public class ReportImageType {
    public int imageType;
    public String imagePath;
}
