package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Stand-in for the device's EGL (there is no GPU here): it stands ahead of android-all's EGLImpl,
 * whose natives are missing. It offers one config and every call succeeds.
 */
public class EGLImpl implements EGL10 {
    private static final EGLDisplay DISPLAY = new EGLDisplay() {
    };
    private static final EGLSurface SURFACE = new EGLSurface() {
    };
    private static final EGLConfig CONFIG = new EGLConfig() {
    };
    private static final EGLContext CONTEXT = new EGLContextImpl(1);

    public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
        // Offers this one config whatever attributes were asked for; real EGL returns only
        // matching configs.
        if (configs != null && configs.length > 0) {
            configs[0] = CONFIG;
        }
        if (count != null) {
            count[0] = 1;
        }
        return true;
    }

    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) {
        return true;
    }

    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) {
        return CONTEXT;
    }

    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) {
        return SURFACE;
    }

    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) {
        return SURFACE;
    }

    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) {
        return SURFACE;
    }

    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        return true;
    }

    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    /**
     * Leaves value unwritten; real EGL stores the attribute there.
     */
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        return true;
    }

    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
        return eglChooseConfig(display, null, configs, size, count);
    }

    public EGLContext eglGetCurrentContext() {
        return CONTEXT;
    }

    public EGLDisplay eglGetCurrentDisplay() {
        return DISPLAY;
    }

    public EGLSurface eglGetCurrentSurface(int readdraw) {
        return SURFACE;
    }

    public EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return DISPLAY;
    }

    public int eglGetError() {
        return EGL_SUCCESS;
    }

    /**
     * Leaves version unwritten; real EGL stores the major and minor version there.
     */
    public boolean eglInitialize(EGLDisplay display, int[] version) {
        return true;
    }

    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        return true;
    }

    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
        return true;
    }

    /**
     * Returns the empty string for every name; real EGL gives vendor, version or extension text.
     */
    public String eglQueryString(EGLDisplay display, int name) {
        return "";
    }

    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
        return true;
    }

    public boolean eglReleaseThread() {
        return true;
    }

    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    public boolean eglTerminate(EGLDisplay display) {
        return true;
    }

    public boolean eglWaitGL() {
        return true;
    }

    public boolean eglWaitNative(int engine, Object bindTarget) {
        return true;
    }
}
