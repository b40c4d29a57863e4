// Part of the stand-in for Firebase Storage (see FirebaseStorage.java): the result of an upload.
package com.google.firebase.storage;

public final class UploadTask {

    private UploadTask() {
    }

    public static final class TaskSnapshot {
        private final long bytesTransferred;

        TaskSnapshot(long bytesTransferred) {
            this.bytesTransferred = bytesTransferred;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }
    }
}
