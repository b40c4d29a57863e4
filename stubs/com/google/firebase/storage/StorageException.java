// Part of the stand-in for Firebase Storage (see FirebaseStorage.java): a failed upload, download or delete.
package com.google.firebase.storage;

public class StorageException extends Exception {

    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;

    /** One of the ERROR_ codes. */
    final int errorCode;

    StorageException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
