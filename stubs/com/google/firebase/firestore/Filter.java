// Part of the stand-in for Firebase Firestore (see FirebaseFirestore.java): one condition of a query.
package com.google.firebase.firestore;

public class Filter {

    enum Operator {
        EQUAL, GREATER_THAN, GREATER_THAN_OR_EQUAL, LESS_THAN_OR_EQUAL
    }

    final String field;
    final Operator operator;
    final Object value;

    Filter(String field, Operator operator, Object value) {
        this.field = field;
        this.operator = operator;
        this.value = Values.encode(value);
    }

    public static Filter lessThanOrEqualTo(String field, Object value) {
        return new Filter(field, Operator.LESS_THAN_OR_EQUAL, value);
    }

    /** Whether a document's data passes. A missing field passes no filter, as in Firestore. */
    boolean matches(java.util.Map<String, Object> data) {
        Object stored = Values.getField(data, field);
        if (operator == Operator.EQUAL) {
            return stored != null && Values.isEqual(stored, value);
        }
        if (stored == null || !Values.sameKind(stored, value)) {
            return false;
        }
        int comparison = Values.compare(stored, value);
        switch (operator) {
            case GREATER_THAN:
                return comparison > 0;
            case GREATER_THAN_OR_EQUAL:
                return comparison >= 0;
            default:
                return comparison <= 0;
        }
    }
}
