// Part of the stand-in for Firebase Storage (see FirebaseStorage.java): the SDK's component registrar, whose
// factory step the app's callback dispatcher calls to build the storage component.
package com.google.firebase.storage;

public class StorageRegistrar {

    /** Builds the storage component (the SDK's step with this name); the container is not needed here. */
    public static FirebaseStorage a(StorageRegistrar registrar, Object container) {
        return FirebaseStorage.getInstance();
    }
}
