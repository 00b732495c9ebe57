package com.elnedex.yuebaobao.nim.recent.adapter;

/**
 * A one-to-one chat in the recent list.
 */
public class P2pContactItem extends ContactItemHolder {
}
