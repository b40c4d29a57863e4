// Part of the stand-in for Firebase Auth (see FirebaseAuth.java): when a local account was created.
package com.google.firebase.auth;

public class FirebaseUserMetadata {

    private final long creationTimestamp;

    FirebaseUserMetadata(long creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    /** Milliseconds since the epoch. */
    public long getCreationTimestamp() {
        return creationTimestamp;
    }
}
