package com.elnedex.yuebaobao.nim.session.fragment;

/** The chat with the assistant account (the helper chat screen). */
public class SessionFragment extends BaseSessionFragment {
}
