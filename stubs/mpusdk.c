/* Stand-in for the native MPUSDK library, which cannot be had: the JNI side of
 * com.hikvision.mpusdk.MPUSDK. */
#include <jni.h>

#define F(r, n, ...) JNIEXPORT r JNICALL Java_com_hikvision_mpusdk_MPUSDK_##n(JNIEnv *e, jobject o, ##__VA_ARGS__)

static jobject ecb, mcb, dcb; /* error, message and media data callbacks */
static int proto, err;

F(jboolean, init, jint p) {
	if (p != 0 && p != 1) return JNI_FALSE; /* PROTOCOL_TCP, PROTOCOL_UDP */
	proto = p;
	return JNI_TRUE;
}
F(void, fini) {}
F(void, setErrorCallback, jobject cb) { ecb = (*e)->NewGlobalRef(e, cb); }
F(void, setMessageCallback, jobject cb) { mcb = (*e)->NewGlobalRef(e, cb); }
F(void, setMediaDataCallback, jobject cb) { dcb = (*e)->NewGlobalRef(e, cb); }
F(jint, getLastError) { return err; }
F(jint, getSDKVersion) { return 1; }
