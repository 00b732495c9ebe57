/*
 * Holds an invite image's type, local path, upload status and remote URL.
 */
package com.elnedex.yuebaobao.model;

public class InviteImageType {
    public int imageType;
    public String imagePath;


    public int uploadStatus;
    public String imageUrl;
}
