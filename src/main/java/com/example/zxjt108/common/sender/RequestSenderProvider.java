/*
 * Returns the shared VolleyRequestSender for any type value; the argument is not read.
 */
package com.example.zxjt108.common.sender;

import com.example.zxjt108.common.sender.volley.VolleyRequestSender;

public class RequestSenderProvider {
    public static RequestSender getSender(int type) {
        return VolleyRequestSender.getInstance();
    }
}
