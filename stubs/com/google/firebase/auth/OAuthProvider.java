// Part of the stand-in for Firebase Auth (see FirebaseAuth.java): a web sign-in provider (Apple).
package com.google.firebase.auth;

public class OAuthProvider {

    final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    public static Builder newBuilder(String providerId) {
        return new Builder(providerId);
    }

    public static class Builder {
        private final String providerId;

        Builder(String providerId) {
            this.providerId = providerId;
        }

        /** A parameter for the provider's page (locale, nonce); no page is shown here. */
        public Builder addCustomParameter(String name, String value) {
            return this;
        }

        public OAuthProvider build() {
            return new OAuthProvider(providerId);
        }
    }
}
