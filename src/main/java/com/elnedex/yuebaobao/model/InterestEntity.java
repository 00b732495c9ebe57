package com.elnedex.yuebaobao.model;

/**
 * A label that can be picked (an interest, an evaluation label).
 */
public class InterestEntity {
    public String name;
    public boolean isSelect;
}
