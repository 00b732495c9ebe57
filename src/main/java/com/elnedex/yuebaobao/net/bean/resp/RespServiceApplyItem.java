/*
 * Pairs a serviceId with one nested ApplyInfoEntity. That entity's String fields hold an apply
 * tip, chat identifiers, the service video, image and audio values, and phone and first-apply
 * flags. No logic.
 */
package com.elnedex.yuebaobao.net.bean.resp;

public class RespServiceApplyItem {
    public static class ApplyInfoEntity {
        public String applyTip;
        public String chatId;
        public String chatName;
        public String chatIcon;
        public String serviceVedio;
        public String serviceImage;
        public String serviceAudio;
        public String authPhone;
        public String isFirstApply;
        public String serviceImageRemark;
    }

    public String serviceId;
    public ApplyInfoEntity applyInfo;
}
