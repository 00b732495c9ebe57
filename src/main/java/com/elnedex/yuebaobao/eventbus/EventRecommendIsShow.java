package com.elnedex.yuebaobao.eventbus;

/**
 * Whether there is anything to recommend, i.e. whether the tabs show the recommend button.
 */
public class EventRecommendIsShow {
    public boolean isShow;
}
