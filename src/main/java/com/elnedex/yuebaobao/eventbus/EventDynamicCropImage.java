package com.elnedex.yuebaobao.eventbus;

/**
 * The image picked for a new dynamic was cropped and saved at imagePath.
 */
public class EventDynamicCropImage {
    public String imagePath;
}
