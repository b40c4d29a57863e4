// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), which the registry does not serve.
// A working replacement that keeps uploaded files on this machine, under the app's own files folder
// (firebase-storage/<path>), and gives file: URIs as their download URLs.
package com.google.firebase.storage;

import android.content.Context;
import java.io.File;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            Context context = StorageReference.applicationContext();
            File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
            instance = new FirebaseStorage(new File(base, "firebase-storage"));
        }
        return instance;
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(root, "");
    }

    /** A reference from a gs://bucket/path URL; the bucket is this machine's one folder. */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        String rest = fullUrl;
        int scheme = rest.indexOf("://");
        if (scheme >= 0) {
            rest = rest.substring(scheme + 3);
            int slash = rest.indexOf('/');
            rest = slash < 0 ? "" : rest.substring(slash + 1);
        }
        return getReference().child(rest);
    }
}
