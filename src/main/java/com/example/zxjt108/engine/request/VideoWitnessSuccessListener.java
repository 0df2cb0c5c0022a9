/*
 * Routes a video-witness response by its result code. "200" shows the staff info and stops. "104"
 * hides loading, any other code shows loading, and both then call onRequestFailed; a null response
 * calls only onRequestFailed.
 */
package com.example.zxjt108.engine.request;

import com.android.volley.Response;
import com.example.zxjt108.engine.beaninfor.VideostaffInfoBean;

class VideoWitnessSuccessListener implements Response.Listener<VideostaffInfoBean> {

	final VideoWitnessRequest owner;

	VideoWitnessSuccessListener(VideoWitnessRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(VideostaffInfoBean response) {
		handleVideoWitness(response);
	}

	public void handleVideoWitness(VideostaffInfoBean response) {
		// Locks on this listener instance, so two calls on the same instance run one after the
		// other.
		synchronized (this)
		{
			if (null != response){
				if (response.getStaffBean().getResultCode().equals("200")){
					owner.callback.showVideoStaffInfo(response);
					return;
				}else if (response.getStaffBean().getResultCode().equals("104")){
					owner.callback.hideLoading();
				}
				else{
					owner.callback.showLoading();
				}
			}
			// runs for every response but a "200" one, including a null one
			owner.callback.onRequestFailed();
		}

	}
}
