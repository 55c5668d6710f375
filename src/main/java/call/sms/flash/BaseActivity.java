/*
 * Base for the app's screens; it switches a component of this package, such as a broadcast
 * receiver, between explicitly enabled and disabled in the package manager without killing the
 * running app.
 */
package call.sms.flash;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import hit.widgets.HITActivity;

public abstract class BaseActivity extends HITActivity {

	public void disableStateComponent(Class clazz) {
		setStateComponent(clazz, false);
	}

	public void enableStateComponent(Class clazz) {
		setStateComponent(clazz, true);
	}

	public void setStateComponent(Class clazz, boolean enable) {
		ComponentName componentName = new ComponentName(this, clazz);
		getPackageManager()
				.setComponentEnabledSetting(componentName, enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
						PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
	}

}
