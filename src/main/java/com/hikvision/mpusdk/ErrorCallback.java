/*
 * Receives an error code and its message bytes, once registered through MPUSDK.setErrorCallback.
 */
package com.hikvision.mpusdk;

public interface ErrorCallback {
	public void onError(int errorCode, byte[] msg);
}
