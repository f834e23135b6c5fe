/*
 * texImage2D uploads nothing, unlike Android's GLUtils.
 */
package com.mivevio.tebakgambar3.host;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's texture upload (there is no GPU here): a bitmap handed to the GPU goes
 * nowhere.
 */
@Implements(GLUtils.class)
public class ShadowGLUtilsDevice {

    @Implementation
    protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
    }
}
