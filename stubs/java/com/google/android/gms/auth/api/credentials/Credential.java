// Stand-in for Google sign-in in this project: a credential that is built and kept nowhere.
package com.google.android.gms.auth.api.credentials;

import android.net.Uri;

public class Credential {

    public static class Builder {
        public Builder(String id) {
        }

        public Builder setAccountType(String accountType) {
            return this;
        }

        public Builder setName(String name) {
            return this;
        }

        public Builder setProfilePictureUri(Uri profilePictureUri) {
            return this;
        }

        public Credential build() {
            return new Credential();
        }
    }
}
