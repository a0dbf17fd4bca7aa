/* Stand-in for Google Sign-In's options (see com.google.android.gms.auth.api.Auth). */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /** The default sign-in options. */
    public static final GoogleSignInOptions m = new GoogleSignInOptions(null, false);

    public final String serverClientId;
    public final boolean requestEmail;

    GoogleSignInOptions(String serverClientId, boolean requestEmail) {
        this.serverClientId = serverClientId;
        this.requestEmail = requestEmail;
    }

    public static class Builder {
        private String serverClientId;
        private boolean requestEmail;

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
            requestEmail = options.requestEmail;
        }

        /** Asks for an id token for the given server client id. */
        public Builder while__6(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        /** Asks for the e-mail address. */
        public Builder double__3() {
            requestEmail = true;
            return this;
        }

        /** Asks for the e-mail address and builds. */
        public GoogleSignInOptions while__5() {
            return double__3().build();
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, requestEmail);
        }
    }
}
