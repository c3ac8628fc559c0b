package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;

/**
 * Finds, opens and describes the device's cameras for the camera screen, and works out how far the
 * preview must turn to stand upright on the current display rotation.
 */
public class CameraHelper {

    public CameraHelper(Context context) {
    }

    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    public boolean hasFrontCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public boolean hasBackCamera() {
        return hasCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    private boolean hasCamera(int facing) {
        CameraDetails details = new CameraDetails();
        for (int id = 0; id < getNumberOfCameras(); id++) {
            getCameraInfo(id, details);
            if (details.facing == facing) {
                return true;
            }
        }
        return false;
    }

    public Camera openCamera(int id) {
        return Camera.open(id);
    }

    public void getCameraInfo(int cameraId, CameraDetails details) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        details.facing = info.facing;
        details.orientation = info.orientation;
    }

    /**
     * The camera's mounting angle less the display's rotation; a front camera's preview is
     * mirrored, so its angle is turned the other way.
     */
    public int getCameraDisplayOrientation(Activity activity, int cameraId) {
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        CameraDetails details = new CameraDetails();
        getCameraInfo(cameraId, details);
        if (details.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (details.orientation + degrees) % 360) % 360;
        }
        return (details.orientation - degrees + 360) % 360;
    }

    public static class CameraDetails {
        public int facing;
        public int orientation;
    }
}
