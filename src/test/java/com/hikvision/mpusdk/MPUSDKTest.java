/*
 * Tests log the SDK singleton in to a socket opened on loopback by the test, play the platform's
 * side by writing bytes to that socket, and compare what the SDK wrote back and what its callbacks
 * recorded. All callbacks, including this class as the media callback, append to one shared
 * buffer. Assertions therefore check the combined order of error codes, messages and audio data
 * across calls.
 */
package com.hikvision.mpusdk;

import static org.junit.Assert.*;

import java.net.*;
import org.junit.Test;

public class MPUSDKTest implements MediaDataCallback {
	MPUSDK sdk = MPUSDK.getInstance();
	StringBuffer got = new StringBuffer();

	public void onVideoData(byte[] d) {}
	public void onAudioData(byte[] d) { got.append(new String(d)); }
	public void onPictureData(byte[] d) {}
	public void onTextData(byte[] d) {}

	/**
	 * Requires init to succeed and registers every callback before login. The device ID holds only
	 * 'D' and the server IP is the 9 bytes of the loopback address.
	 */
	boolean login(int protocol, int port) {
		assertTrue(MPUSDK.init(protocol));
		sdk.setErrorCallback((c, m) -> got.append(c));
		sdk.setMessageCallback((t, d) -> got.append(t + new String(d)));
		sdk.setMediaDataCallback(this);
		LOGIN_INFO info = new LOGIN_INFO();
		System.arraycopy("127.0.0.1".getBytes(), 0, info.servIP, 0, 9);
		info.servPort = port;
		info.deviceID[0] = 'D';
		return sdk.login(info);
	}

	Socket login() throws Exception {
		// Port 0 picks a free port, and the backlog of 1 queues the SDK's connection. Login can
		// therefore finish before accept is called.
		ServerSocket platform = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		assertTrue(login(MPUSDK.PROTOCOL_TCP, platform.getLocalPort()));
		return platform.accept();
	}

	String endLink(Socket link) throws Exception {
		// Closing output tells the SDK the platform is done, so the read loop ends once the SDK
		// closes its side.
		link.shutdownOutput();
		String s = "";
		for (int c; (c = link.getInputStream().read()) >= 0;) s += (char) c;
		return s;
	}

	@Test
	public void servesThePlatform() throws Exception {
		Socket link = login();
		link.getOutputStream().write("2 2\nhi1020 7\n8 25 50".getBytes());
		sdk.onStartRealPlayRequest();
		// Only 2 of the 3 bytes are passed, so "ab" is what appears in the expected output.
		sdk.inputVideoData("abc".getBytes(), 2);
		GPSInfo gps = new GPSInfo();
		gps.speed[0] = '9';
		sdk.sendGPSInfo(gps);
		sdk.logout();
		assertEquals("6 3\nD  1010 0\n1 2\nab5 8\n       97 0\n", endLink(link));
		endLink(login());
		assertEquals("hi10208 25 501002", got.toString());
		VideoEncodeParam p = new VideoEncodeParam();
		sdk.getVideoEncodeParam(p);
		// The values read back match the numbers the platform wrote earlier.
		assertEquals("8 25 50", p.bitrate + " " + p.frameRate + " " + p.iFramePeriod);
		sdk.setVideoEncodeParam(new VideoEncodeParam());
		sdk.getVideoEncodeParam(p);
		assertEquals(0, p.frameRate);
	}

	@Test
	public void logsInOverUdpAndReportsRefusal() throws Exception {
		// An unknown protocol value makes init fail.
		assertFalse(MPUSDK.init(7));
		DatagramSocket d = new DatagramSocket(0, InetAddress.getLoopbackAddress());
		assertTrue(login(MPUSDK.PROTOCOL_UDP, d.getLocalPort()));
		d.receive(new DatagramPacket(new byte[7], 7));
		// No TCP listener exists on the UDP port, so login fails and the same error code reaches
		// both the callback and getLastError.
		assertFalse(login(MPUSDK.PROTOCOL_TCP, d.getLocalPort()));
		assertEquals("111", got.toString());
		assertEquals(111, sdk.getLastError());
	}
}
