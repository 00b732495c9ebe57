package com.elnedex.yuebaobao.model;

/**
 * One option of the skill filter (a sex or a level).
 */
public class SkillScreenEntity {
    public String desc;
    public int level;
    public boolean isSelected;
}
