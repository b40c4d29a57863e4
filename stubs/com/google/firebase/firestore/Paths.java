// Part of the stand-in for Firebase Firestore (see FirebaseFirestore.java): document and collection paths.
package com.google.firebase.firestore;

import java.util.UUID;

final class Paths {
    private Paths() {
    }

    static String trim(String path) {
        String trimmed = path;
        while (trimmed.startsWith("/")) {
            trimmed = trimmed.substring(1);
        }
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed;
    }

    static String lastSegment(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    static String parent(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }

    /** A new document id: 20 letters and digits, as Firestore's automatic ids are. */
    static String autoId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 20);
    }
}
