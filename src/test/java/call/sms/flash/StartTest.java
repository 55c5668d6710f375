/*
 * Checks that the app starts as Android would start it: the Application is HITApp and the launcher
 * intent opens HomeActivity with its power and setting buttons visible; also that the splash
 * screen shows a logo with a drawable. launch is shared with HomeTest, which starts home the same
 * way.
 */
package call.sms.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import call.sms.flashring.R;

import hit.widgets.HITApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Starts the activity of the launcher intent that the package manager resolves from the
     * manifest, as Android does.
     */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup brings the activity through create to resume and makes it visible before it is
        // returned.
        return Robolectric.buildActivity(screen, launch).setup().get();
    }

    @Test
    public void launcherOpensHome() throws Exception {
        Activity home = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof HITApp);
        assertEquals(HomeActivity.class, home.getClass());
        assertEquals(View.VISIBLE, home.findViewById(R.id.power).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.setting).getVisibility());
    }

    @Test
    public void splashShowsLogo() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ImageView logo = (ImageView) splash.findViewById(R.id.logo);
        // isShown also needs every ancestor visible and the view attached to a window.
        assertTrue(logo.isShown());
        assertTrue(logo.getDrawable() != null);
    }
}
