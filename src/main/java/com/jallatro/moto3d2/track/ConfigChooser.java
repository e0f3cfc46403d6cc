/*
 * Supplies the EGL config for GLSurfaceView when MainActivity uses OpenGL ES 1. It asks for the
 * first config that has a 16-bit depth buffer.
 */
package com.jallatro.moto3d2.track;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

final class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
    final MainActivity masterActivity;

    ConfigChooser(MainActivity masterActivity2) {
        this.masterActivity = masterActivity2;
    }

    @Override
    public final EGLConfig chooseConfig(EGL10 egl10, EGLDisplay eGLDisplay) {
        // EGL_DEPTH_SIZE = 16, terminated by EGL_NONE
        int[] iArr = {12325, 16, 12344};
        EGLConfig[] eGLConfigArr = new EGLConfig[1];
        // Requests at most one match and ignores the returned count. If nothing matches, the array
        // slot stays null and null is returned.
        egl10.eglChooseConfig(eGLDisplay, iArr, eGLConfigArr, 1, new int[1]);
        return eGLConfigArr[0];
    }
}
