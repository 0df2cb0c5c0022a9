/*
 * Keeps one process-wide FIFO queue of strings; compressToJpeg adds each Base64-encoded JPEG to
 * it, and pollMessage takes them out oldest first.
 */
package com.example.zxjt108.common.image;

import java.util.LinkedList;
import java.util.Queue;

public class MessageQueue
{
  /**
   * volatile lets the double-checked lazy creation in getInstance publish a fully built instance
   * to other threads.
   */
  private static volatile MessageQueue instance;
  private Queue<String> messages = new LinkedList();

  private MessageQueue()
  {
  }

  public static MessageQueue getInstance()
  {
    if (instance == null)
    {
      synchronized (MessageQueue.class)
      {
        if (instance == null)
          instance = new MessageQueue();
      }
    }
    return instance;
  }

  public String pollMessage()
  {
    // Both methods lock the list, so adds and polls from different threads don't interleave; poll
    // returns null when the queue is empty.
    synchronized (this.messages)
    {
      return this.messages.poll();
    }
  }

  public void addMessage(String message)
  {
    synchronized (this.messages)
    {
      this.messages.add(message);
    }
  }
}
