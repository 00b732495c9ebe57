/*
 * Carries one video entry together with its poster's profile and flags, on top of the inherited
 * base response fields. It is Serializable so the whole entry, nested tag list included, can be
 * passed wherever Java serialization is used.
 */
package com.elnedex.yuebaobao.net.bean.entity;

import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class VideoListEntity extends BaseResponseEntity implements Serializable {
    public String userId;
    public long timeStamp;
    public String headImg;
    public String isService;//是否是服务者
    public String nickName;
    public String isVeritified;//是否是官方认证
    public String isAttention;//是否被关注
    public String isHeart;
    public String serviceIcon;//认证标签
    public String vedioId;
    public String videoTagId;
    public String title;
    public String vedioName;
    public String vedioImage;
    /**
     * Each element's class is Serializable too, which serializing the outer entity needs once this
     * list is filled.
     */
    public List<VideoTagInfoEntity> vedioTagInfo;
    public int vedioHeight;
    public int vedioWidth;
    public int heartNum;
    public int costLevel;
    public int commentNum;
    public int rewardTotal;//被打赏金额总数
    public int age;
    public String sex;

    public static class VideoTagInfoEntity implements Serializable {
        public String tagContent;
        public int tagColor;
    }
}
