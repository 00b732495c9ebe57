package com.elnedex.yuebaobao.eventbus;

/**
 * A tab asks the main screen to show the recommend pop-up.
 */
public class EventShowRecommendPop {
}
