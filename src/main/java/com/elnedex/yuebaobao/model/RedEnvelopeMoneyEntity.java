package com.elnedex.yuebaobao.model;

/**
 * One preset amount (diamonds) in the reward grid.
 */
public class RedEnvelopeMoneyEntity {
    public String money;
    public boolean isSelect;
}
