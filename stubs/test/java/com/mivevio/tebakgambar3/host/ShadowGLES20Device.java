/*
 * glGetString ignores name; compile and link status always read GL_TRUE, any other pname 0.
 */
package com.mivevio.tebakgambar3.host;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.IntBuffer;

/**
 * Stand-in for the device's OpenGL ES 2 driver (there is no GPU here): on top of Robolectric's
 * ShadowGLES20 it names the GL version and reports every shader compiled and program linked.
 */
@Implements(GLES20.class)
public class ShadowGLES20Device extends ShadowGLES20 {

    @Implementation
    protected static String glGetString(int name) {
        return "OpenGL ES 2.0";
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
    }
}
