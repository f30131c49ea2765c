/*
 * Carries server address, port, device ID, password and name into MPUSDK.login. Each text field is
 * a fixed-size byte array sized by the static length constants.
 */
package com.hikvision.mpusdk;

public class LOGIN_INFO {
	public static int SERVER_ADDR_LEN = 32;
	public static int DEVICE_ID_LEN = 32;
	public static int PASSWORD_LEN = 32;
	public static int NAME_LEN = 128;

	public static int PROTOCOL_TCP = 0;
	public static int PROTOCOL_UDP = 1;

	public byte[] servIP = new byte[SERVER_ADDR_LEN];
	public int servPort = 7660;
	public byte[] deviceID = new byte[DEVICE_ID_LEN];
	public byte[] password = new byte[PASSWORD_LEN];
	public byte[] name = new byte[NAME_LEN];

}
