/*
 * Runs a device against a platform: it initialises the SDK for TCP, registers callbacks that print
 * errors and messages and accept start and stop requests for real play and voice talk, then logs
 * in with the server IP, port, device ID and password from the command line. Each line read from
 * standard input is sent as video data until input ends, and then it logs out and shuts the SDK
 * down.
 */
import static com.hikvision.mpusdk.MPUSDK.*;
import com.hikvision.mpusdk.*;
import java.util.Scanner;

// Usage: ip port deviceID password
public class Example {
	public static void main(String[] args) {
		init(PROTOCOL_TCP);
		MPUSDK sdk = getInstance();
		sdk.setErrorCallback((code, text) -> System.out.println("error " + code + " " + new String(text)));
		sdk.setMessageCallback((type, data) -> {
			System.out.println("message " + type + " " + new String(data));
			if (type == MSG_STARTPLAY_REQ) sdk.onStartRealPlayRequest();
			if (type == MSG_STOPPLAY_REQ) sdk.onStopRealPlayRequest();
			if (type == MSG_STARTVOICETALK_REQ) sdk.onStartVoiceTalkRequest();
			if (type == MSG_STOPVOICETALK_REQ) sdk.onStopVoiceTalkRequest();
		});
		LOGIN_INFO info = new LOGIN_INFO();
		put(info.servIP, args[0]);
		info.servPort = Integer.parseInt(args[1]);
		put(info.deviceID, args[2]);
		put(info.password, args[3]);
		sdk.login(info);
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			byte[] b = in.nextLine().getBytes();
			sdk.inputVideoData(b, b.length);
		}
		sdk.logout();
		fini();
	}

	/**
	 * Copies the string's bytes to the start of the fixed field and leaves the rest unchanged. A
	 * string longer than the field makes arraycopy throw.
	 */
	static void put(byte[] to, String s) {
		System.arraycopy(s.getBytes(), 0, to, 0, s.length());
	}
}
