// Part of the stand-in for Firebase Auth (see FirebaseAuth.java): an email or credential that another
// account already holds.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String code, String message) {
        super(code, message);
    }
}
