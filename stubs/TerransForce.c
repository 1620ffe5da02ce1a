/*
 * Stand-in for the game's native library (libTerransForce), which is not rebuilt here. It holds
 * only the native functions that the Java side declares, and prints what it receives.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_org_cocos2dx_TerransForce_HeitaoSdkManager_nativeResultCallback(
		JNIEnv *env, jclass clazz, jint code, jstring msg)
{
	const char *text = (*env)->GetStringUTFChars(env, msg, NULL);
	fprintf(stderr, "nativeResultCallback %d %s\n", (int) code, text);
	fflush(stderr);
	(*env)->ReleaseStringUTFChars(env, msg, text);
}
