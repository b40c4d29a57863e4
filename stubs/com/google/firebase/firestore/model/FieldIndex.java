// Part of the stand-in for Firebase Firestore (see ../FirebaseFirestore.java): an index's field segment,
// as the app's index matching helpers read it.
package com.google.firebase.firestore.model;

import com.google.firebase.firestore.FieldPath;

public class FieldIndex {

    public static class Segment {

        public enum Kind {
            ASCENDING, DESCENDING, CONTAINS
        }

        private final FieldPath fieldPath;
        private final Kind kind;

        public Segment(FieldPath fieldPath, Kind kind) {
            this.fieldPath = fieldPath;
            this.kind = kind;
        }

        public FieldPath getFieldPath() {
            return fieldPath;
        }

        public Kind getKind() {
            return kind;
        }
    }
}
