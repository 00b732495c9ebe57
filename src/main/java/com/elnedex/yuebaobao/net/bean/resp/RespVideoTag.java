/*
 * Each tag holds its id, an int colour and its text.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * The tags a video can be published under.
 */
public class RespVideoTag {
    public List<VedioTagListEntity> vedioTagList;

    public static class VedioTagListEntity {
        public String tagId;
        public int tagColor;
        public String tagContent;
    }
}
