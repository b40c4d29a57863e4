// Part of the stand-in for Firebase Auth (see FirebaseAuth.java): a finished sign-in.
package com.google.firebase.auth;

public class AuthResult {

    private final FirebaseUser user;
    private final AuthCredential credential;

    AuthResult(FirebaseUser user, AuthCredential credential) {
        this.user = user;
        this.credential = credential;
    }

    public FirebaseUser getUser() {
        return user;
    }

    public AuthCredential getCredential() {
        return credential;
    }
}
