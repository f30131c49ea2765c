/*
 * Receives a message type, such as MPUSDK.MSG_REGISTER_OK, with payload bytes.
 */
package com.hikvision.mpusdk;

public interface MessageCallback {
	public void onMessage(int msgType, byte[] data);
}
