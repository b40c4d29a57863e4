// Part of the stand-in for Firebase Firestore (see FirebaseFirestore.java): values that change a stored field.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FieldValue {

    FieldValue() {
    }

    /** The new value of a field whose stored value is {@code current}. */
    abstract Object applyTo(Object current);

    /** Adds each element that the stored array does not hold yet. */
    public static FieldValue arrayUnion(Object... elements) {
        List<Object> added = encodeAll(elements);
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                List<Object> result = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                for (Object element : added) {
                    if (!contains(result, element)) {
                        result.add(element);
                    }
                }
                return result;
            }
        };
    }

    /** Removes every instance of each element from the stored array. */
    public static FieldValue arrayRemove(Object... elements) {
        List<Object> removed = encodeAll(elements);
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                List<Object> result = new ArrayList<>();
                if (current instanceof List) {
                    for (Object item : (List<?>) current) {
                        if (!contains(removed, item)) {
                            result.add(item);
                        }
                    }
                }
                return result;
            }
        };
    }

    private static List<Object> encodeAll(Object[] elements) {
        List<Object> encoded = new ArrayList<>();
        for (Object element : Arrays.asList(elements)) {
            encoded.add(Values.encode(element));
        }
        return encoded;
    }

    private static boolean contains(List<Object> list, Object value) {
        for (Object item : list) {
            if (Values.isEqual(item, value)) {
                return true;
            }
        }
        return false;
    }
}
