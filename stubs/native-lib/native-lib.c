/*
 * Stand-in for the app's native library "native-lib" (its source is not part of this repo).
 * NativeLib.getConstant holds no value here: every key gives an empty string.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_lanrotor_livan_livan_nativelib_utils_NativeLib_getConstant(JNIEnv *env, jobject self, jstring key) {
    return (*env)->NewStringUTF(env, "");
}
