/*
 * Holds a list of share entries, each a flat set of strings for user, image, text and the vedio
 * field.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespRecommendConfig {

    public List<ShareMoreEntity> shareMore;

    public static class ShareMoreEntity {
        public String headImg;
        public String nickName;
        public String image;
        public String content;
        public String id;
        public String userId;
        public String vedio;
    }
}
