/* Stand-in for libNative, the game's native GLES2 sprite renderer (com.jallatro.jni.JNITools),
 * which is not part of this source tree. It lets MainActivity load the library; the calls draw
 * nothing and load nothing. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_jallatro_jni_JNITools_drawImage(JNIEnv *env, jclass cls, jstring tex,
        jfloat u, jfloat v, jfloat x, jfloat y, jfloat uw, jfloat vh, jfloat w, jfloat h) {}

JNIEXPORT void JNICALL Java_com_jallatro_jni_JNITools_init(JNIEnv *env, jclass cls, jint w, jint h,
        jstring pkg, jboolean flag) {}

JNIEXPORT void JNICALL Java_com_jallatro_jni_JNITools_loadPKM(JNIEnv *env, jclass cls, jstring path, jstring key) {}
