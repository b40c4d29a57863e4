// Part of the stand-in for Firebase Firestore (see ../FirebaseFirestore.java): the query-engine view of a
// field condition, as the app's index matching helpers read it.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.FieldPath;

public class FieldFilter {

    public enum Operator {
        LESS_THAN, LESS_THAN_OR_EQUAL, EQUAL, NOT_EQUAL, GREATER_THAN, GREATER_THAN_OR_EQUAL,
        ARRAY_CONTAINS, ARRAY_CONTAINS_ANY, IN, NOT_IN
    }

    private final FieldPath field;
    private final Operator operator;

    public FieldFilter(FieldPath field, Operator operator) {
        this.field = field;
        this.operator = operator;
    }

    public FieldPath getField() {
        return field;
    }

    public Operator getOperator() {
        return operator;
    }
}
