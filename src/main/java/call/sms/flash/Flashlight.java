/*
 * Drives one legacy Camera as a torch through a single shared instance. init opens the camera,
 * caches its parameters and starts a preview on an off-screen SurfaceTexture. turnOn and turnOff
 * then switch the flash mode on those cached parameters. stop turns the flash off and releases the
 * camera so the next init opens it again. Every method catches camera exceptions instead of
 * throwing them.
 */
package call.sms.flash;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import hit.util.DebugLog;

public class Flashlight {
    private static Flashlight instance = new Flashlight();
    private boolean turnON = false;
    private Camera camera;
    private Camera.Parameters parameters;

    public synchronized static Flashlight getInstance() {
        return instance;
    }

    private Flashlight() {
    }

    public  boolean isTurnON() {
        return turnON;
    }

    public void init() {
        try {
            // Repeated init calls reuse the open camera; once stop resets it to null, a new one is
            // opened.
            if (camera == null) {
                DebugLog.i("init camera first");
                camera = Camera.open();
                parameters = camera.getParameters();
                camera.setPreviewTexture(new SurfaceTexture(0));
                camera.startPreview();
            }
        } catch (Exception ex) {
            DebugLog.e("init error " + ex);
        }
    }

    public void turnOn() {
        try {
            // The flag is set before the camera call, so it reads true even when parameters is
            // null because init failed or never ran, and the exception is only logged.
            turnON = true;
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        } catch (Exception ex) {
            DebugLog.e("turnOn " + ex + " param is null: " + (parameters == null));
        }
    }

    public void turnOff() {
        try {
            turnON = false;
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        } catch (Exception ex) {
            DebugLog.e("turnOn " + ex + " param is null: " + (parameters == null));
        }
    }

    public void stop() {
        try {

            if (camera != null) {
                if (parameters != null) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                }
                camera.stopPreview();
                camera.release();
                // Clearing the camera lets init reopen it; parameters keeps the old object until
                // that reopen replaces it.
                camera = null;
            }
        } catch (Exception ex) {
        }
    }

}
