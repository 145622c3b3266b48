// Stand-in for Google+ of Play services (not served here): only the members this app calls.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

/** The Google+ API and scopes for GoogleApiClient. */
public final class Plus {

    public static final Api API = new Api("Plus.API");
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("plus.login");
    public static final Scope SCOPE_PLUS_PROFILE = new Scope("plus.me");

    private Plus() {
    }
}
