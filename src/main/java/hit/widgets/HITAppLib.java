package hit.widgets;

import android.app.Application;
import android.content.Context;

/**
 * The library's Application. The app's subclass sets context in onCreate.
 */
public class HITAppLib extends Application {
    public static Context context;
}
