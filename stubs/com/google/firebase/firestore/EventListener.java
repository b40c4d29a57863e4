// Part of the stand-in for Firebase Firestore (see FirebaseFirestore.java): receives snapshots or an error.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
