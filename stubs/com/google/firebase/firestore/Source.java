// Part of the stand-in for Firebase Firestore (see FirebaseFirestore.java): where a read comes from.
// Every source reads the same local store.
package com.google.firebase.firestore;

public enum Source {
    DEFAULT, SERVER, CACHE
}
