// Stand-in for the chat SDK's call manager: places and ends a voice call; no audio device here,
// so a placed call rings until it is ended.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMCallManager {
    public enum CallState {IDLE, CONNECTING, CONNECTED, DISCONNECTED}

    public interface EMCallStateChangeListener {
        void onCallStateChanged(CallState callState);
    }

    private final List<EMCallStateChangeListener> listeners = new ArrayList<>();
    private CallState state = CallState.IDLE;

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        listeners.remove(listener);
    }

    public CallState getCallState() {
        return state;
    }

    public void makeVoiceCall(String username) {
        setState(CallState.CONNECTING);
        // The state moves to CONNECTED on the next main-thread turn with no peer answering, while
        // the SDK waits for the callee.
        EMClient.post(new Runnable() {
            @Override
            public void run() {
                if (state == CallState.CONNECTING) {
                    setState(CallState.CONNECTED);
                }
            }
        });
    }

    public void endCall() {
        setState(CallState.DISCONNECTED);
    }

    private void setState(CallState newState) {
        state = newState;
        for (EMCallStateChangeListener l : new ArrayList<>(listeners)) {
            l.onCallStateChanged(newState);
        }
    }
}
