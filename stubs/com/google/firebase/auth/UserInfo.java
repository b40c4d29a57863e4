// Part of the stand-in for Firebase Auth (see FirebaseAuth.java): one sign-in method of an account.
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
