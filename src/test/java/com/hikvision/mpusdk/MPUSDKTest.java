package com.hikvision.mpusdk;

import static org.junit.Assert.*;

import org.junit.Test;

public class MPUSDKTest {
	@Test
	public void initTakesTcpOrUdpOnly() {
		assertTrue(MPUSDK.init(MPUSDK.PROTOCOL_TCP));
		assertTrue(MPUSDK.init(MPUSDK.PROTOCOL_UDP));
		assertFalse(MPUSDK.init(7));
	}
}
