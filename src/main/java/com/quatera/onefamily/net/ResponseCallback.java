package com.quatera.onefamily.net;

import com.litesuits.http.request.Request;
import com.litesuits.http.response.Response;

/**
 * What ApiService tells its caller: notifySuccess(1) before a request and notifyFailure(1) when it
 * is done (show and hide the loading dialog), then onResponse, onError or onNoNetwork, all on the
 * main thread.
 */
public interface ResponseCallback {
	void notifySuccess(int requestFlag);

	void notifyFailure(int requestFlag);

	/**
	 * Both this and onRequest may throw checked exceptions, so implementations need no try blocks
	 * of their own.
	 */
	void onResponse(Response response) throws Exception;

	void onError(Exception e);

	void onRequest(Request request) throws Exception;

	void onNoNetwork();
}
