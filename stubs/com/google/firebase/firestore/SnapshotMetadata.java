// Part of the stand-in for Firebase Firestore (see FirebaseFirestore.java): a snapshot's state.
// Writes land in the local store at once, so nothing is ever pending or read from a cache.
package com.google.firebase.firestore;

public final class SnapshotMetadata {

    static final SnapshotMetadata SYNCED = new SnapshotMetadata();

    private SnapshotMetadata() {
    }

    public boolean hasPendingWrites() {
        return false;
    }

    public boolean isFromCache() {
        return false;
    }
}
