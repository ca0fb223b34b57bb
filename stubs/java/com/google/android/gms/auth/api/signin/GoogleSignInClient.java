// Stand-in for Google sign-in in this project: nobody is signed in, so revoking access is done at once.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public Task<Void> revokeAccess() {
        return new Task<>(null);
    }
}
