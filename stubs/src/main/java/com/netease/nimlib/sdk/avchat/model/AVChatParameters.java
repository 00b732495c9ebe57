// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.avchat.model;

/**
 * Named RTC settings handed to AVChatManager.setParameters; they tune devices that are not there,
 * so none is kept.
 */
public class AVChatParameters {
    public static final String KEY_AUDIO_HIGH_QUALITY = "audio_high_quality";
    public static final String KEY_AUDIO_CALL_PROXIMITY = "audio_call_proximity";
    public static final String KEY_AUDIO_EFFECT_NOISE_SUPPRESSOR = "audio_effect_noise_suppressor";
    public static final String KEY_AUDIO_EFFECT_ACOUSTIC_ECHO_CANCELER = "audio_effect_acoustic_echo_canceler";
    public static final String KEY_AUDIO_EFFECT_AUTOMATIC_GAIN_CONTROL = "audio_effect_automatic_gain_control";
    public static final String KEY_AUDIO_DTX_ENABLE = "audio_dtx_enable";
    public static final String KEY_AUDIO_REPORT_SPEAKER = "audio_report_speaker";
    /** 0: speaker, 1: audience (listens only). */
    public static final String KEY_SESSION_MULTI_MODE_USER_ROLE = "session_multi_mode_user_role";
    public static final String KEY_SESSION_LIVE_MODE = "session_live_mode";

    public void setBoolean(String key, boolean value) {
    }

    public void setString(String key, String value) {
    }

    public void setInteger(String key, int value) {
    }
}
