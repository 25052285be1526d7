/*
 * One no-argument method, for telling a caller that some work has finished.
 */
package com.quatera.onefamily.callback;

public interface DoneCallback {
	void onDone();
}
