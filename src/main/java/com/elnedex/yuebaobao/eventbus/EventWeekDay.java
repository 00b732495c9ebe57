package com.elnedex.yuebaobao.eventbus;

/**
 * The repeat days picked on the repeat date screen: weekDay as shown ("周一、周三"),
 * type as the day numbers ("1,3"), see DateUtils.getWeekDayType.
 */
public class EventWeekDay {
    public String weekDay;
    public String type;
}
