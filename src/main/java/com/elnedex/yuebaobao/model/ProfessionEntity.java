package com.elnedex.yuebaobao.model;

/**
 * One entry of a single-choice list (a profession, a report or refund reason).
 */
public class ProfessionEntity {
    public String name;
    public boolean isSelect;
}
