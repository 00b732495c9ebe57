package com.elnedex.yuebaobao.eventbus;

/**
 * The recommend pop-up is gone (or could not be shown); its buttons may be tapped again.
 */
public class EventRecommendBack {
}
