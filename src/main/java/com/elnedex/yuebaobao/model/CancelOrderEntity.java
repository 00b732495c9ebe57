package com.elnedex.yuebaobao.model;

/**
 * One cancel reason in the cancel order list.
 */
public class CancelOrderEntity {
    public String reasonName;
    public boolean isSelect;
}
