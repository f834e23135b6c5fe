package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's EGL context (there is no GPU here): its GL10 answers glGetString with
 * "OpenGL ES 2.0" and does nothing else.
 */
public class EGLContextImpl extends EGLContext {
    private final GL gl = (GL) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> {
                // Any name gets this text; a real driver answers vendor, renderer and extensions
                // separately.
                if (method.getName().equals("glGetString")) {
                    return "OpenGL ES 2.0";
                }
                Class<?> type = method.getReturnType();
                if (type == boolean.class) {
                    return false;
                }
                if (type == int.class) {
                    return 0;
                }
                if (method.getName().equals("equals")) {
                    return proxy == args[0];
                }
                if (method.getName().equals("hashCode")) {
                    return System.identityHashCode(proxy);
                }
                return null;
            });

    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return gl;
    }
}
