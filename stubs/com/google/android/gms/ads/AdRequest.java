// Stand-in for the Google Mobile Ads SDK (outside service, not rebuilt): a test ad unit answered offline.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        /** The offline network serves test ads to every device, so the id changes nothing. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
