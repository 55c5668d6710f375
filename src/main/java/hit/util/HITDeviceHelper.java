package hit.util;

import android.view.Window;
import android.view.WindowManager;

public class HITDeviceHelper {

    /**
     * Keeps the soft keyboard hidden when the screen opens, even if it has a text field.
     */
    public static void hideKeyBoardWhenStartActivity(Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
