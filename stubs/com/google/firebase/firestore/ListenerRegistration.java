// Part of the stand-in for Firebase Firestore (see FirebaseFirestore.java): stops a snapshot listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
