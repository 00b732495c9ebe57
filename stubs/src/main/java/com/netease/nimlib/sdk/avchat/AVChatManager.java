// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Audio/video. Channels (create, join, leave) are kept in memory for the whole process; the
 * devices are not there: no sound is captured or played, mute and speaker switches only keep
 * their state, no speaker volumes are reported, and no call ever comes in.
 */
public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();

    private final Map<String, Set<String>> channels = new HashMap<>();
    private final List<Observer<AVChatData>> incomingCallObservers = new CopyOnWriteArrayList<>();
    private final List<AVChatStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean rtcEnabled;
    private boolean localAudioMuted;
    private boolean speaker;
    private String joined;

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    private static <T> void register(List<T> list, T item, boolean register) {
        list.remove(item);
        if (register && item != null) {
            list.add(item);
        }
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        register(incomingCallObservers, observer, register);
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        register(stateObservers, observer, register);
    }

    public boolean enableRtc() {
        rtcEnabled = true;
        return true;
    }

    /** Leaves the joined channel, if any. */
    public boolean disableRtc() {
        if (joined != null) {
            leaveRoom2(joined, null);
        }
        rtcEnabled = false;
        return true;
    }

    /**
     * The profile is ignored here, unlike the library, which applies it to the channel joined
     * afterwards.
     */
    public void setChannelProfile(int profile) {
    }

    /** Parameters only tune devices, which are not there. */
    public void setParameters(AVChatParameters parameters) {
    }

    /** An audience member listens only; with no devices here that changes nothing. */
    public boolean enableAudienceRole(boolean enable) {
        return true;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public boolean speakerEnabled() {
        return speaker;
    }

    public void setSpeaker(boolean on) {
        speaker = on;
    }

    /**
     * This only checks that the account is in the joined channel. Nothing is muted or remembered,
     * unlike the library, which stops playing that member's audio.
     */
    public boolean muteRemoteAudio(String account, boolean mute) {
        return joined != null && channels.get(joined).contains(account);
    }

    private <T> void answer(final AVChatCallback<T> callback, final int code, final T result) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (code == 200) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }

    /** Fails with 417 when a channel of that name exists already. */
    public void createRoom(String name, String extra, AVChatCallback<AVChatChannelInfo> callback) {
        synchronized (channels) {
            if (channels.containsKey(name)) {
                answer(callback, 417, null);
                return;
            }
            channels.put(name, new LinkedHashSet<String>());
        }
        answer(callback, 200, new AVChatChannelInfo());
    }

    /** Needs a login, RTC enabled and an existing channel (404 otherwise). */
    public void joinRoom2(final String name, AVChatType type, AVChatCallback<AVChatData> callback) {
        final String account = NimServer.get().clientAccount();
        Set<String> members;
        synchronized (channels) {
            members = channels.get(name);
        }
        if (account == null || !rtcEnabled) {
            answer(callback, 1000, null);
            return;
        }
        if (members == null) {
            answer(callback, 404, null);
            return;
        }
        if (joined != null && !joined.equals(name)) {
            leaveRoom2(joined, null);
        }
        members.add(account);
        joined = name;
        answer(callback, 200, new AVChatData(account, type, null));
        // Only this process's own observers hear of the join, with null file names. Unlike the
        // library, no other member ever gets onUserJoined.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AVChatStateObserver observer : stateObservers) {
                    observer.onJoinedChannel(200, null, null);
                }
            }
        });
    }

    public void leaveRoom2(String name, AVChatCallback<Void> callback) {
        Set<String> members;
        synchronized (channels) {
            members = channels.get(name);
        }
        if (members == null || !name.equals(joined)) {
            answer(callback, 404, null);
            return;
        }
        members.remove(NimServer.get().clientAccount());
        joined = null;
        answer(callback, 200, null);
        // As with joining, no other member is sent onUserLeave, unlike the library.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AVChatStateObserver observer : stateObservers) {
                    observer.onLeaveChannel();
                }
            }
        });
    }
}
