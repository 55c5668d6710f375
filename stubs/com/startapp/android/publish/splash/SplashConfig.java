/*
 * Stand-in for the StartApp SDK (an ad service, not rebuilt here): the splash ad's settings, which
 * no splash ad uses.
 */
package com.startapp.android.publish.splash;

public class SplashConfig {
    public enum Theme {
        USER_DEFINED
    }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setCustomScreen(int layout) {
        return this;
    }
}
