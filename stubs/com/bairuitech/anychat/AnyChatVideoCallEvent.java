// Stand-in for the AnyChat video-call SDK, which is not served: the SDK's video-call event interface.
package com.bairuitech.anychat;

public interface AnyChatVideoCallEvent {
    /** eventType: 1 request, 2 reply, 3 start, 4 end. */
    void OnAnyChatVideoCallEvent(int eventType, int userId, int errorCode, int flags, int param, String userStr);
}
