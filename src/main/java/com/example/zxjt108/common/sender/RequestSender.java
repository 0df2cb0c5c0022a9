/*
 * Abstraction for queuing Volley requests and cancelling queued ones by tag.
 */
package com.example.zxjt108.common.sender;

import com.android.volley.Request;

public interface RequestSender {

    void add(Request request);

    void cancelAll(String tag);
}
