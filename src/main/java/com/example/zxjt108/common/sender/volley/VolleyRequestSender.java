/*
 * Lazily created singleton that owns one Volley RequestQueue and passes add and cancelAll straight
 * to it. The queue is created from AccountApplication.appContext the first time getInstance runs.
 */
package com.example.zxjt108.common.sender.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.zxjt108.application.AccountApplication;
import com.example.zxjt108.common.sender.RequestSender;

public class VolleyRequestSender implements RequestSender {
    /**
     * Static, so createQueue replaces the queue for every user of the sender; requests already
     * added stay in the old queue and cancelAll no longer reaches them.
     */
    private static RequestQueue queue;
    private static VolleyRequestSender instance;

    /**
     * AccountApplication.appContext must be set before the first getInstance call.
     */
    private VolleyRequestSender() {
        createQueue(AccountApplication.appContext);
    }

    public static VolleyRequestSender getInstance() {
        if (instance == null) {
            synchronized (VolleyRequestSender.class) {
                if (instance == null) {
                    instance = new VolleyRequestSender();
                }
            }
        }
        return instance;
    }

    public void createQueue(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    @Override
    public void add(Request request) {
        queue.add(request);
    }

    @Override
    public void cancelAll(String tag) {
        queue.cancelAll(tag);
    }
}
