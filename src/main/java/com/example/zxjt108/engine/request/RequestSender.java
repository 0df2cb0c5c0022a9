/*
 * Queues a built BaseRequest on the sender from RequestSenderProvider and tags it, so that
 * cancelRequest can later cancel the requests that carry that tag.
 */
package com.example.zxjt108.engine.request;

import com.example.zxjt108.common.sender.RequestSenderProvider;

public class RequestSender {

	com.example.zxjt108.common.sender.RequestSender sender = RequestSenderProvider.getSender(0);

	public void addRequest(BaseRequest request, String tag) {
		sender.add(request.getRequest());
		request.getRequest().setTag(tag);
	}

	public void cancelRequest(String tag) {
		sender.cancelAll(tag);
	}

}
