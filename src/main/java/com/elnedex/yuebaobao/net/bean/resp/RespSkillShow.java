/*
 * Describes one user's service page, and extends BaseResponseEntity. It carries profile and
 * service fields, a tag list, appraisal count, score and list, audio, video and image values with
 * a show path, and rows and rowStart paging fields. AppraiseListEntity also extends
 * BaseResponseEntity, so each appraisal carries the same base fields as the whole response. No
 * methods.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/*
名动
 */
public class RespSkillShow extends BaseResponseEntity {
    public boolean isPlayAudio; //换音频的时候需要刷新, 原来播放要停止
    public int isServicing; //接单服务中(媒体播放中)

    public String userId;
    public String serviceId;
    public String serviceName;
    public String isAttention;
    public float averageScore;
    public String serviceIcon;
    public String serviceLevel;
    public String nickName;
    public String sex;
    public int age;
    public String city;
    public String headImg;
    public float discount;

    public String descr;

    public List<ServiceTagInfoBean> serviceTagInfo;
    public int appraiseCount;
    public float appraiseScore;
    public List<AppraiseListEntity> appraiseList;

    public String audio; //音频文件
    public String vedio; // 视频文件
    public String img; //图片文件
    public int audioTime; //音频时长
    public String showPath; //媒体文件展示路径

    public static class ServiceTagInfoBean {
        public String tagId;
        public String tagContent;
    }

    public static class AppraiseListEntity extends BaseResponseEntity {
        public float appraiseScore;
        public String appraiseContent;
        public String isAnonymous;
        public int commentCount;
        public String headImg;
        public String nickName;
        public String isHeart;
        public String orderAppraiseId;
        public int heartCount;
    }

    public long latestLoginTime; //最后登陆时间
    public int orderNum; //历史接单
    public int rows; //每页条数
    /**
     * price is an int while discount is a float, so applying a discount needs floating-point math
     * followed by rounding.
     */
    public int price; //价格
    public int rowStart; //起始页码
    public String serviceUnit; //服务单位: 0:语音 1:语音,视频 2: 语音,视频，图片
    public String description; //服务描述
}
