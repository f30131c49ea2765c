/*
 * Holds one GPS report as eight byte-array fields of 64 bytes each, passed whole to
 * MPUSDK.sendGPSInfo; callers write into the arrays that are already allocated.
 */
package com.hikvision.mpusdk;

public class GPSInfo {
	final int MAX_GPSINFO_LEN = 64;
	public byte[] deviceID = new byte[MAX_GPSINFO_LEN]; 
	public byte[] time = new byte[MAX_GPSINFO_LEN]; 
	public byte[] divisionEW = new byte[MAX_GPSINFO_LEN]; 
	public byte[] longitude = new byte[MAX_GPSINFO_LEN]; 
	public byte[] divisionNS = new byte[MAX_GPSINFO_LEN]; 
	public byte[] latitude = new byte[MAX_GPSINFO_LEN]; 
	public byte[] direction = new byte[MAX_GPSINFO_LEN]; 
	public byte[] speed = new byte[MAX_GPSINFO_LEN]; 
}
