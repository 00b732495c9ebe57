/*
 * The like flag is text, compared with "1"; the count is an int.
 */
package com.elnedex.yuebaobao.net.bean.resp;

/**
 * A video's like state after a change: 1 liked, 2 not, with its like count.
 */
public class RespHeartVideo {
    public String isHeart;
    public int heartNum;
}
