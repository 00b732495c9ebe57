package com.elnedex.yuebaobao.eventbus;

/**
 * The identity check was handed in; the settings page shows the new state.
 */
public class EventVeritified {
}
