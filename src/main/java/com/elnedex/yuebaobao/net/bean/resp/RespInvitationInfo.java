/*
 * The totals come as text and rows as an int; each invitee carries a phone, inviteTime as a long
 * and rewards as an int.
 */
package com.elnedex.yuebaobao.net.bean.resp;

import java.util.List;

/**
 * The users one invited and the rewards (in cents) for them.
 */
public class RespInvitationInfo {
    public String totalRewards;
    public String inviteCount;
    public int rows;
    public List<InviteListBean> inviteList;

    public static class InviteListBean {
        public String phone;
        public long inviteTime;
        public int rewards;
    }
}
