/*
 * Forwards each GLSurfaceView.Renderer callback to an abstract hook with the same role, so
 * subclasses supply frame drawing, viewport handling and surface setup. On surface creation
 * initSurface runs first, and the EGLConfig is then stored in the static eglConfig field.
 */
package com.jallatro.race;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 模板方法模式
 */
abstract public class GameRenderer implements GLSurfaceView.Renderer
{
    @Override
    public void onDrawFrame(GL10 gl)
    {
        drawFrame(gl);
    }

    abstract public void drawFrame(GL10 gl);

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
        onViewportChanged(gl, width, height);
    }

    abstract public void onViewportChanged(GL10 gl, int width, int height);

    // egl surface 被创建
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
        initSurface(gl);
        GameRenderer.eglConfig = config;
    }

    abstract public void initSurface(GL10 gl);

    public static EGLConfig eglConfig;
}
