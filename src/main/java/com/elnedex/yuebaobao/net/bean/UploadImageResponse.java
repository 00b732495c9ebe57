/*
 * Holds the result of an image upload: two image strings and an id behind getter and setter pairs,
 * plus a position field that is public.
 */
package com.elnedex.yuebaobao.net.bean;

public class UploadImageResponse {

    /**
     * The accessors never touch this field, so callers read and write it directly.
     */
    public int position;
    private String imgHD;
    private String img;
    private String imageId;

    public String getImgHD() {
        return imgHD;
    }

    public void setImgHD(String imgHD) {
        this.imgHD = imgHD;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
