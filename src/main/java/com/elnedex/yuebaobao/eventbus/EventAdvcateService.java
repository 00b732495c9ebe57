package com.elnedex.yuebaobao.eventbus;

import com.elnedex.yuebaobao.net.bean.resp.RespMePrice;

import java.util.List;

/**
 * The services with their primary flags (isPrimary "1") as saved on the primary category screen.
 */
public class EventAdvcateService {
    public List<RespMePrice.ServiceListBean> advcateService;
}
