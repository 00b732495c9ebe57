/*
 * rows is the total count; each entry holds the appraiser's name and head image, the text, a float
 * score and isAnonymous as text.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * One page of the appraisals a user received.
 */
public class RespUserEvaluateList {
    public int rows;
    public List<AppraiseListEntity> appraiseList;

    public static class AppraiseListEntity {
        public String nickName;
        public String headImg;
        public String appraiseContent;
        public float appraiseScore;
        public String isAnonymous;
    }
}
