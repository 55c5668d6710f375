/*
 * Stand-in for Google Mobile Ads (not rebuilt here): a request carries nothing, as no ad network
 * answers it (see AdLoader).
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
