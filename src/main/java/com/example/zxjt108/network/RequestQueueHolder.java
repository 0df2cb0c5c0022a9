/*
 * Holds one static Volley RequestQueue. init must run before getQueue, otherwise getQueue throws
 * IllegalStateException; each later init replaces the queue.
 */
package com.example.zxjt108.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueHolder
{
  private static RequestQueue queue;

  public static RequestQueue getQueue()
  {
    if (queue == null)
      throw new IllegalStateException("Not initialized");
    return queue;
  }

  public static void init(Context paramContext)
  {
    queue = Volley.newRequestQueue(paramContext);
  }
}
