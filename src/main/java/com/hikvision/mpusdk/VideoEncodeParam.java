/*
 * Video encoder settings read and written by MPUSDK's get/setVideoEncodeParam.
 */
package com.hikvision.mpusdk;

public class VideoEncodeParam {
	public int bitrate;
	public int frameRate;
	public int iFramePeriod;
}
