/*
 * Lists the tags for one serviceId. Each tag's isSelected starts false on construction until
 * something reassigns it.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

public class RespServiceTagInfo {
    public String serviceId;
    public List<ServiceTagListBean> serviceTagList;

    public static class ServiceTagListBean {
        public String tagId;
        public String tagContent;
        public boolean isSelected = false;
    }
}
