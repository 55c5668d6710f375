package call.sms.flash;

import android.hardware.Camera;

import org.robolectric.util.ReflectionHelpers;

/**
 * The camera that Flashlight holds as a torch, read through Robolectric's camera shadow.
 */
final class Torch {

    static Camera camera() {
        return ReflectionHelpers.getField(Flashlight.getInstance(), "camera");
    }

    static boolean isOn(Camera camera) {
        return Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
    }
}
