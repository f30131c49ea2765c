/*
 * Receives video, audio, picture and text payloads, each as raw bytes.
 */
package com.hikvision.mpusdk;

public interface MediaDataCallback {
	public void onVideoData(byte[] data);
	public void onAudioData(byte[] data);
	public void onPictureData(byte[] data);
	public void onTextData(byte[] data);
}
