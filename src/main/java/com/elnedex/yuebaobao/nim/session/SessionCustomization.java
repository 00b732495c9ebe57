package com.elnedex.yuebaobao.nim.session;

import java.io.Serializable;

/** How a chat screen differs from the default one; handed to the screen with its intent. The app sets none. */
public class SessionCustomization implements Serializable {
}
