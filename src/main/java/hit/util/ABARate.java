package hit.util;

import android.app.Activity;

import hit.lib.R;
import hit.widgets.HITAppLib;

/**
 * Where the exit dialog's More and Feedback lead; both are string resources of the app.
 */
public class ABARate {
    private static ABARate instance = new ABARate();

    public static ABARate getInstance() {
        return instance;
    }

    private ABARate() {
    }

    /**
     * The store address of the publisher's other apps.
     */
    public String getUrl(Activity activity) {
        return activity.getString(R.string.more_apps_url);
    }

    public String getEmail() {
        return HITAppLib.context.getString(R.string.feedback_email);
    }
}
