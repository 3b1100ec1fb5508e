// Stands in for Google Play services' com.google.android.gms.common.api.Scope (sign-in), which is
// not available here: it keeps the values it is given.
package com.google.android.gms.common.api;

public final class Scope {
    public final int versionCode;
    public final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }
}
