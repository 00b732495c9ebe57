package com.brarovia.smokefire.constant;

/**
 * 记录常量
 * 
 */
public final class Constants {

    /**
     * 标志消息
     */
    public static String marker = "OSET";
}
