/*
 * One process-wide flag, read and written under the instance lock, that marks a call as ringing or
 * running.
 */
package com.elnedex.yuebaobao.nim.avchat;

/**
 * State of the one-to-one voice/video call: whether a call is being offered or running.
 */
public class AVChatManager2 {

    private static final AVChatManager2 INSTANCE = new AVChatManager2();

    private boolean incoming;

    public static AVChatManager2 getInstance() {
        return INSTANCE;
    }

    /** True while a call rings on this device or is running; other calls are refused meanwhile. */
    public synchronized void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }

    /**
     * Returns the flag setIncoming last stored; the call screen clears it on hang-up.
     */
    public synchronized boolean isChatting() {
        return incoming;
    }
}
