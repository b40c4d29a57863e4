// Part of the stand-in for Firebase Firestore (see FirebaseFirestore.java): whether set() merges or replaces.
package com.google.firebase.firestore;

public final class SetOptions {

    /** Replaces the whole document (what set() without options does). */
    public static final SetOptions OVERWRITE = new SetOptions(false);

    private static final SetOptions MERGE = new SetOptions(true);

    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    /** Keeps the stored fields that the new data does not name. */
    public static SetOptions merge() {
        return MERGE;
    }
}
