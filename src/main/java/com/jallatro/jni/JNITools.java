/*
 * Declares static native methods for renderer setup, PKM texture loading and image drawing. Their
 * bodies are supplied by native code at runtime.
 */
package com.jallatro.jni;

public class JNITools {
    public static native void drawImage(String str, float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8);

    public static native void init(int i, int i2, String str, boolean z);

    public static native void loadPKM(String str, String str2);
}
