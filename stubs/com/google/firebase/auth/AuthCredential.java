// Part of the stand-in for Firebase Auth (see FirebaseAuth.java): what a sign-in method hands over.
package com.google.firebase.auth;

public class AuthCredential {

    private final String provider;
    /** The email for "password", the provider's token for the others. */
    final String identifier;
    /** The password for "password"; empty for the others. */
    final String secret;

    AuthCredential(String provider, String identifier, String secret) {
        this.provider = provider;
        this.identifier = identifier;
        this.secret = secret == null ? "" : secret;
    }

    public String getProvider() {
        return provider;
    }

    String key() {
        return provider + ":" + identifier;
    }
}
