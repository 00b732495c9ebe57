package com.elnedex.yuebaobao.nim.recent.adapter;

/**
 * A group chat in the recent list.
 */
public class TeamContactItem extends ContactItemHolder {
}
