/*
 * Java side of the native MPUSDK library: one lazily created instance whose working methods are
 * all native declarations, besides the static init and fini. Callers register error, message and
 * media-data callbacks, log in, and push voice, video and GPS data. The static block loads both
 * native libraries when the class is first initialized, so the native methods can resolve before
 * any call.
 */
package com.hikvision.mpusdk;

public class MPUSDK {

	/* message callback message type */
	public static final int MSG_REGISTER_OK = 1000;
	public static final int MSG_REGISTER_FAIL = 1001;
	public static final int MSG_KEEPALIVE_FAIL = 1002;
	public static final int MSG_STARTPLAY_REQ = 1010;
	public static final int MSG_STOPPLAY_REQ = 1011;
	public static final int MSG_STARTVOICETALK_REQ = 1012;
	public static final int MSG_STOPVOICETALK_REQ = 1013;
	public static final int MSG_SETPICPARM_REQ = 1020;
	public static final int MSG_LOGOUT_SUCCESS = 1021;
	public static final int MSG_LOGOUT_FAIL = 1022;

	public static final int PROTOCOL_TCP = 0;
	public static final int PROTOCOL_UDP = 1;

	private static MPUSDK mMPUSDK = null;

	/**
	 * Creates the single instance on the first call and returns that same object afterwards; init
	 * and fini are static and need no instance.
	 */
	public static MPUSDK getInstance() {
		if (mMPUSDK == null) {
			mMPUSDK = new MPUSDK();
		}
		return mMPUSDK;
	}

	private MPUSDK() {
	}

	public native static boolean init(int protocol);

	public native static void fini();

	public native void setErrorCallback(ErrorCallback errorCallback);

	public native void setMessageCallback(MessageCallback messageCallback);

	public native void setMediaDataCallback(MediaDataCallback mediaDataCallback);

	public native boolean login(LOGIN_INFO loginInfo);

	public native boolean logout();

	public native boolean onStartRealPlayRequest();

	public native boolean onStopRealPlayRequest();

	public native boolean onStartVoiceTalkRequest();

	public native boolean onStopVoiceTalkRequest();

	public native boolean inputVoiceData(byte[] data, int length);

	public native boolean inputVideoData(byte[] data, int length);

	public native boolean sendGPSInfo(GPSInfo gpsInfo);

	public native boolean getVideoEncodeParam(VideoEncodeParam param);

	public native boolean setVideoEncodeParam(VideoEncodeParam param);

	public native int getLastError();

	public native int getSDKVersion();

	static {
		// Runs once, at class initialization; gnustl_shared is loaded before MPUSDK because MPUSDK
		// is built against that C++ runtime.
		System.loadLibrary("gnustl_shared");
		System.loadLibrary("MPUSDK");
	}

}
