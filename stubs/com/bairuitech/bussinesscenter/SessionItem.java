// Stand-in for the AnyChat call-centre helper classes, which are not served: one video call
// session between this client and a peer.
package com.bairuitech.bussinesscenter;

public class SessionItem {
    private final int peerUserId;

    public SessionItem(int flags, int peerUserId, int selfUserId) {
        this.peerUserId = peerUserId;
    }

    public int getPeerUserId() {
        return peerUserId;
    }
}
