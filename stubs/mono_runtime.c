/*
 * Stand-in for the native side of the Mono for Android runtime: binds a peer's native methods,
 * one C function for each signature, and hands every call to mono.android.Runtime.call.
 */
#include <jni.h>
#include <string.h>

static jclass runtime;
static jmethodID call;

static void forward (JNIEnv *env, jobject self, int count, jobject first, jobject second)
{
	jobjectArray args = (*env)->NewObjectArray (env, count, (*env)->FindClass (env, "java/lang/Object"), NULL);
	if (count > 0)
		(*env)->SetObjectArrayElement (env, args, 0, first);
	if (count > 1)
		(*env)->SetObjectArrayElement (env, args, 1, second);
	(*env)->CallStaticVoidMethod (env, runtime, call, self, args);
}

static jobject box (JNIEnv *env, const char *type, const char *signature, jvalue value)
{
	jclass boxed = (*env)->FindClass (env, type);
	return (*env)->CallStaticObjectMethodA (env, boxed, (*env)->GetStaticMethodID (env, boxed, "valueOf", signature), &value);
}

static jobject box_boolean (JNIEnv *env, jboolean value)
{
	return box (env, "java/lang/Boolean", "(Z)Ljava/lang/Boolean;", (jvalue) { .z = value });
}

static void no_args (JNIEnv *env, jobject self)
{
	forward (env, self, 0, NULL, NULL);
}

static void bundle (JNIEnv *env, jobject self, jobject value)
{
	forward (env, self, 1, value, NULL);
}

static void int_boolean (JNIEnv *env, jobject self, jint number, jboolean flag)
{
	forward (env, self, 2, box (env, "java/lang/Integer", "(I)Ljava/lang/Integer;", (jvalue) { .i = number }), box_boolean (env, flag));
}

static void boolean (JNIEnv *env, jobject self, jboolean flag)
{
	forward (env, self, 1, box_boolean (env, flag), NULL);
}

static const JNINativeMethod forms[] = {
	{ NULL, "()V", no_args },
	{ NULL, "(Landroid/os/Bundle;)V", bundle },
	{ NULL, "(IZ)V", int_boolean },
	{ NULL, "(Z)V", boolean },
};

JNIEXPORT jboolean JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass type, jclass peer, jstring name, jstring signature)
{
	if (runtime == NULL) {
		runtime = (*env)->NewGlobalRef (env, type);
		call = (*env)->GetStaticMethodID (env, type, "call", "(Ljava/lang/Object;[Ljava/lang/Object;)V");
	}
	const char *sig = (*env)->GetStringUTFChars (env, signature, NULL);
	jboolean bound = JNI_FALSE;
	for (size_t i = 0; i < sizeof forms / sizeof forms [0] && !bound; i++) {
		if (strcmp (forms [i].signature, sig) == 0) {
			JNINativeMethod method = { (char *) (*env)->GetStringUTFChars (env, name, NULL), (char *) sig, forms [i].fnPtr };
			bound = (*env)->RegisterNatives (env, peer, &method, 1) == 0;
			(*env)->ReleaseStringUTFChars (env, name, method.name);
		}
	}
	(*env)->ReleaseStringUTFChars (env, signature, sig);
	return bound;
}
