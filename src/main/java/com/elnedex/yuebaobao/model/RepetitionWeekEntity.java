package com.elnedex.yuebaobao.model;

/**
 * A day of the week in the repeat date list.
 */
public class RepetitionWeekEntity {
    public String weekDay;
    public boolean isSelect;
}
