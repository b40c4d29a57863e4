// Part of the stand-in for Firebase Firestore (see ../FirebaseFirestore.java): the query-engine view of an
// ordering, as the app's index matching helpers read it.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.FieldPath;

public class OrderBy {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    private final Direction direction;
    private final FieldPath field;

    public OrderBy(Direction direction, FieldPath field) {
        this.direction = direction;
        this.field = field;
    }

    public Direction getDirection() {
        return direction;
    }

    public FieldPath getField() {
        return field;
    }
}
