/*
 * Reports any network failure of the branch-list request to the department view through
 * onRequestFailed; the error is not inspected.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DepartmentErrorListener implements Response.ErrorListener{
	final DepartmentRequest requester;
	DepartmentErrorListener(DepartmentRequest requester) {
		this.requester = requester;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		requester.view.onRequestFailed();
	}
	
}
