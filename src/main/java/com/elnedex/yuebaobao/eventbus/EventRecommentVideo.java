package com.elnedex.yuebaobao.eventbus;

/**
 * The user followed the recommended video makers: the followed-videos list reloads.
 */
public class EventRecommentVideo {
}
