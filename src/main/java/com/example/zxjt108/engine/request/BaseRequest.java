/*
 * Holds the Volley request that each subclass builds, which RequestSender reads through getRequest
 * to queue or tag it.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Request;

/*****
 * 封装各种类型来进行添加
 **************/
public abstract class BaseRequest {

	protected Request request;

	public Request getRequest() {
		return request;
	}

}
