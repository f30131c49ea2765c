/* Stand-in for the native MPUSDK library, which cannot be had. Frames both ways:
 * "<type> <length>\n" and <length> bytes. Types: 1 video, 2 audio, 3 picture, 4 text,
 * 5 GPS, 6 register, 7 logout, 1000 up: MPUSDK's MSG_ constants. */
#include <jni.h>
#include <arpa/inet.h>
#include <errno.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define F(r, n, ...) r Java_com_hikvision_mpusdk_MPUSDK_##n(JNIEnv *e, jobject o, ##__VA_ARGS__)
#define J(f, ...) (*e)->f(e, __VA_ARGS__)
#define FID(o, n, sig) J(GetFieldID, J(GetObjectClass, o), n, sig)

static JavaVM *vm;
static jobject ecb, mcb, dcb;
static int proto, err, fd = -1, on = -1, par[3];
static const char *pn[] = {"bitrate", "frameRate", "iFramePeriod"};

/* cb.m(code, bytes), or cb.m(bytes) if code < 0 */
static void call(JNIEnv *e, jobject cb, const char *m, int code, const char *p, int n) {
	if (!cb) return;
	J(PushLocalFrame, 4);
	jvalue v[] = {{.i = code}, {.l = J(NewByteArray, n)}};
	J(SetByteArrayRegion, v[1].l, 0, n, p);
	const char *sig = code < 0 ? "([B)V" : "(I[B)V";
	J(CallVoidMethodA, cb, J(GetMethodID, J(GetObjectClass, cb), m, sig), v + (code < 0));
	J(PopLocalFrame, NULL);
}

static jboolean fail(JNIEnv *e) {
	char *s = strerror(err = errno);
	call(e, ecb, "onError", err, s, strlen(s));
	return JNI_FALSE;
}

static jboolean frame(JNIEnv *e, int t, const char *p, int n, jbyteArray d) {
	char *b = malloc(n + 24);
	int h = sprintf(b, "%d %d\n", t, n);
	if (d) J(GetByteArrayRegion, d, 0, n, b + h);
	else memcpy(b + h, p, n);
	int r = write(fd, b, h + n);
	free(b);
	return r < 0 ? fail(e) : JNI_TRUE;
}

static int join(JNIEnv *e, jobject o, const char **f, int k, char *s) {
	int n = 0;
	for (int i = 0; i < k; i++) {
		jbyteArray a = J(GetObjectField, o, FID(o, f[i], "[B"));
		jsize l = J(GetArrayLength, a);
		if (i) s[n++] = ' ';
		J(GetByteArrayRegion, a, 0, l, s + n);
		n += strnlen(s + n, l);
	}
	return n;
}

static void *receive(void *arg) {
	static const char *media[] = {"onVideoData", "onAudioData", "onPictureData", "onTextData"};
	int s = (long)arg, t, n;
	JNIEnv *e;
	(*vm)->AttachCurrentThreadAsDaemon(vm, (void **)&e, NULL);
	FILE *f = fdopen(s, "r");
	while (fscanf(f, "%d %d%*c", &t, &n) == 2) {
		char *p = calloc(n + 1, 1);
		fread(p, 1, n, f);
		if (t == 1020) sscanf(p, "%d %d %d", par, par + 1, par + 2); /* MSG_SETPICPARM_REQ */
		if (t >= 1000) call(e, mcb, "onMessage", t, p, n);
		else if (t > 0 && t < 5) call(e, dcb, media[t - 1], -1, p, n);
		free(p);
	}
	if (on == s) call(e, mcb, "onMessage", 1002, "", 0); /* MSG_KEEPALIVE_FAIL */
	if (fd == s) fd = -1;
	fclose(f);
	(*vm)->DetachCurrentThread(vm);
	return NULL;
}

F(jboolean, init, jint p) {
	if (p != 0 && p != 1) return JNI_FALSE;
	proto = p;
	return JNI_TRUE;
}
F(void, fini) { on = -1; shutdown(fd, SHUT_RDWR); }
#define SET(n, v) F(void, n, jobject cb) { v = J(NewGlobalRef, cb); }
SET(setErrorCallback, ecb)
SET(setMessageCallback, mcb)
SET(setMediaDataCallback, dcb)

F(jboolean, login, jobject info) {
	const char *ip[] = {"servIP"}, *reg[] = {"deviceID", "password", "name"};
	char b[4096];
	b[join(e, info, ip, 1, b)] = 0;
	struct sockaddr_in a = {.sin_family = AF_INET, .sin_addr.s_addr = inet_addr(b),
		.sin_port = htons(J(GetIntField, info, FID(info, "servPort", "I")))};
	int s = socket(AF_INET, proto ? SOCK_DGRAM : SOCK_STREAM, 0);
	if (connect(s, (struct sockaddr *)&a, sizeof a)) { close(s); return fail(e); }
	fd = on = s;
	J(GetJavaVM, &vm);
	pthread_t t;
	pthread_create(&t, NULL, receive, (void *)(long)s);
	pthread_detach(t);
	return frame(e, 6, b, join(e, info, reg, 3, b), NULL);
}
F(jboolean, logout) { on = -1; return frame(e, 7, "", 0, NULL); }
#define ANSWER(n, t) F(jboolean, n) { return frame(e, t, "", 0, NULL); }
ANSWER(onStartRealPlayRequest, 1010)
ANSWER(onStopRealPlayRequest, 1011)
ANSWER(onStartVoiceTalkRequest, 1012)
ANSWER(onStopVoiceTalkRequest, 1013)

F(jboolean, inputVoiceData, jbyteArray d, jint n) { return frame(e, 2, NULL, n, d); }
F(jboolean, inputVideoData, jbyteArray d, jint n) { return frame(e, 1, NULL, n, d); }

F(jboolean, sendGPSInfo, jobject g) {
	const char *f[] = {"deviceID", "time", "divisionEW", "longitude", "divisionNS", "latitude", "direction", "speed"};
	char b[4096];
	return frame(e, 5, b, join(e, g, f, 8, b), NULL);
}
F(jboolean, getVideoEncodeParam, jobject p) {
	for (int i = 0; i < 3; i++) J(SetIntField, p, FID(p, pn[i], "I"), par[i]);
	return JNI_TRUE;
}
F(jboolean, setVideoEncodeParam, jobject p) {
	for (int i = 0; i < 3; i++) par[i] = J(GetIntField, p, FID(p, pn[i], "I"));
	return JNI_TRUE;
}
F(jint, getLastError) { return err; }
F(jint, getSDKVersion) { return 1; }
