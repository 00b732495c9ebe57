package com.elnedex.yuebaobao.ui.view.voice;

/**
 * A recording could not start; getErrorMessage says why, for the user.
 */
public class VoiceRecordException extends Exception {

    public VoiceRecordException(String message, Throwable cause) {
        super(message, cause);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
