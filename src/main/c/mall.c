/*
 * libmall: the native library that MallApplication loads in its static block.
 * getRsaKey stands for the product's hidden RSA key; no key is kept here, so it returns null
 * (its only caller, SplashActivity, ignores the result).
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_alletec_mall_MallApplication_getRsaKey(JNIEnv *env, jobject thiz, jobject context,
                                                jboolean debug, jboolean release) {
    return NULL;
}
