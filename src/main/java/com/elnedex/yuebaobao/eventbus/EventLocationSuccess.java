package com.elnedex.yuebaobao.eventbus;

/**
 * The location service found where the user is (see UserSession.currentCity and its coordinates).
 */
public class EventLocationSuccess {
}
