package com.galrono.selficamera.activity;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * Stands in for the camera device: a picture taken delivers the JPEG that the test made, and
 * autofocus answers at once.
 */
@Implements(Camera.class)
public class JpegShadowCamera extends ShadowCamera {
    static byte[] jpeg;

    @Implementation
    @Override
    protected void autoFocus(Camera.AutoFocusCallback callback) {
        callback.onAutoFocus(true, null);
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpegCallback) {
        if (jpegCallback != null) {
            jpegCallback.onPictureTaken(jpeg, null);
        }
    }
}
