/*
 * Holds the text, links and images for one share. ShareHelper.shareOneKey fills it, and both that
 * method and ShareContentCustomizer read it per platform. The text may differ for QQ, QZone and
 * WeChat, while one set of links and images serves every target.
 */
package com.brarovia.smokefire;

public final class ShareContent {
    private String title;
    private String titleUrl;
    private String imagePath;
    private String imageUrl;
    private String url;
    private String siteUrl;
    private String qzoneText;
    private String qqText;
    private String wechatTitle;
    private String wechatText;

    /**
     * The five text fields start as empty strings, whereas the four link and image fields stay
     * null until set.
     */
    public ShareContent() {
        this.title = "";
        this.wechatTitle = "";
        this.qzoneText = "";
        this.qqText = "";
        this.wechatText = "";
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitleUrl() {
        return this.titleUrl;
    }

    public final void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getSiteUrl() {
        return this.siteUrl;
    }

    public final void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public final String getQzoneText() {
        return this.qzoneText;
    }

    public final void setQzoneText(String qzoneText) {
        this.qzoneText = qzoneText;
    }

    public final String getQqText() {
        return this.qqText;
    }

    public final void setQqText(String qqText) {
        this.qqText = qqText;
    }

    public final String getWechatText() {
        return this.wechatText;
    }

    public final void setWechatText(String wechatText) {
        this.wechatText = wechatText;
    }

    /**
     * There is no setter for this field, so it stays the empty string set in the constructor.
     * ShareContentCustomizer treats an empty value as a signal to leave the title already in the
     * parameters.
     */
    public final String getWechatTitle() {
        return this.wechatTitle;
    }
}
