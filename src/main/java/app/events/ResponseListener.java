/*
 * Callback that receives either the JSON response of a BaseRequest or an h_2 error for it.
 */
package app.events;

import TR.i.h_2;

import java.io.Serializable;

import org.json.JSONObject;

import app.campaign.BaseRequest;

public interface ResponseListener extends Serializable {
	
	void onResponse(BaseRequest request, JSONObject response);
	
	void onError(BaseRequest request, h_2 error);
}
