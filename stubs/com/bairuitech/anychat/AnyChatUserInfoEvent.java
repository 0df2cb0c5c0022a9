// Stand-in for the AnyChat video-call SDK, which is not served: the SDK's user-information event interface.
package com.bairuitech.anychat;

public interface AnyChatUserInfoEvent {
    void OnAnyChatUserInfoUpdate(int dwUserId, int dwType);

    void OnAnyChatFriendStatus(int dwUserId, int dwStatus);
}
