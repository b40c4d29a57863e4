// Part of the stand-in for Firebase Firestore (see FirebaseFirestore.java): how field values are stored,
// merged and compared. Stored as Firestore returns them: whole numbers as Long, other numbers as Double,
// dates as Timestamp, enums as their names, objects as maps of their properties.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Values {
    private Values() {
    }

    static Map<String, Object> encodeDocument(Object data) {
        Object encoded = encode(data);
        if (!(encoded instanceof Map)) {
            throw new IllegalArgumentException("Document data must be a map or an object, not " + data);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) encoded;
        return map;
    }

    static Object encode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Timestamp
                || value instanceof Long || value instanceof Double || value instanceof FieldValue
                || value instanceof DocumentReference || value instanceof byte[]) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), encode(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(encode(item));
            }
            return list;
        }
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            int length = java.lang.reflect.Array.getLength(value);
            for (int i = 0; i < length; i++) {
                list.add(encode(java.lang.reflect.Array.get(value, i)));
            }
            return list;
        }
        return encodeObject(value);
    }

    /** An object's public getters (getX, isX) and public fields, by property name. */
    private static Map<String, Object> encodeObject(Object value) {
        Map<String, Object> map = new HashMap<>();
        for (Field field : value.getClass().getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                continue;
            }
            try {
                map.put(field.getName(), encode(field.get(value)));
            } catch (IllegalAccessException ignored) {
                // not readable: left out, as Firestore leaves out what it cannot read
            }
        }
        for (Method method : value.getClass().getMethods()) {
            String name = propertyName(method);
            if (name == null) {
                continue;
            }
            try {
                Object property = method.invoke(value);
                if (property == null && isServerTimestamp(value.getClass(), method, name)) {
                    property = Timestamp.now();
                }
                map.put(name, encode(property));
            } catch (ReflectiveOperationException ignored) {
                // a getter that throws is left out
            }
        }
        return map;
    }

    /** A @ServerTimestamp property, marked on its getter or on the field behind it. */
    private static boolean isServerTimestamp(Class<?> type, Method getter, String name) {
        if (getter.isAnnotationPresent(ServerTimestamp.class)) {
            return true;
        }
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            try {
                return current.getDeclaredField(name).isAnnotationPresent(ServerTimestamp.class);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return false;
    }

    private static String propertyName(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0
                || method.getDeclaringClass() == Object.class || method.isSynthetic() || method.isBridge()) {
            return null;
        }
        String name = method.getName();
        String property;
        if (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")) {
            property = name.substring(3);
        } else if (name.startsWith("is") && name.length() > 2
                && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
            property = name.substring(2);
        } else {
            return null;
        }
        return Character.toLowerCase(property.charAt(0)) + property.substring(1);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Map<String, Object> map) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            copy.put(entry.getKey(), copyValue(entry.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static Object copyValue(Object value) {
        if (value instanceof Map) {
            return copyMap((Map<String, Object>) value);
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                copy.add(copyValue(item));
            }
            return copy;
        }
        return value;
    }

    /** set(): with merge, nested maps are merged field by field; without, the fields replace the document. */
    @SuppressWarnings("unchecked")
    static void applyFields(Map<String, Object> target, Map<String, Object> fields, boolean merge) {
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object value = entry.getValue();
            Object current = target.get(entry.getKey());
            if (merge && value instanceof Map && current instanceof Map) {
                applyFields((Map<String, Object>) current, (Map<String, Object>) value, true);
            } else {
                target.put(entry.getKey(), resolve(current, value));
            }
        }
    }

    /** update(): keys are field paths ("a.b" reaches into map a). */
    @SuppressWarnings("unchecked")
    static void applyUpdate(Map<String, Object> target, Map<String, Object> fields) {
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            String[] segments = entry.getKey().split("\\.");
            Map<String, Object> parent = target;
            for (int i = 0; i < segments.length - 1; i++) {
                Object child = parent.get(segments[i]);
                if (!(child instanceof Map)) {
                    child = new HashMap<String, Object>();
                    parent.put(segments[i], child);
                }
                parent = (Map<String, Object>) child;
            }
            String last = segments[segments.length - 1];
            parent.put(last, resolve(parent.get(last), entry.getValue()));
        }
    }

    private static Object resolve(Object current, Object value) {
        if (value instanceof FieldValue) {
            return ((FieldValue) value).applyTo(current);
        }
        if (value instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) value;
            Map<String, Object> resolved = new HashMap<>();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                resolved.put(entry.getKey(), resolve(null, entry.getValue()));
            }
            return resolved;
        }
        return value;
    }

    /** Reads a field path ("a.b") out of a document's data. */
    @SuppressWarnings("unchecked")
    static Object getField(Map<String, Object> data, String fieldPath) {
        if (data == null) {
            return null;
        }
        if (data.containsKey(fieldPath)) {
            return data.get(fieldPath);
        }
        Object current = data;
        for (String segment : fieldPath.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<String, Object>) current).get(segment);
        }
        return current;
    }

    /** Firestore's order of values: null, booleans, numbers, timestamps, strings, then the rest. */
    static int compare(Object left, Object right) {
        int leftRank = rank(left);
        int rightRank = rank(right);
        if (leftRank != rightRank) {
            return Integer.compare(leftRank, rightRank);
        }
        if (left instanceof Boolean) {
            return Boolean.compare((Boolean) left, (Boolean) right);
        }
        if (left instanceof Number) {
            return Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
        }
        if (left instanceof Timestamp) {
            return ((Timestamp) left).compareTo((Timestamp) right);
        }
        if (left instanceof String) {
            return ((String) left).compareTo((String) right);
        }
        return 0;
    }

    static boolean isEqual(Object left, Object right) {
        if (left == null || right == null) {
            return left == right;
        }
        if (rank(left) != rank(right)) {
            return false;
        }
        if (rank(left) <= 4) {
            return compare(left, right) == 0;
        }
        return left.equals(right);
    }

    /** Range filters compare only values of one kind (numbers with numbers, dates with dates). */
    static boolean sameKind(Object left, Object right) {
        return rank(left) == rank(right);
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        if (value instanceof Timestamp) {
            return 3;
        }
        if (value instanceof String) {
            return 4;
        }
        return 5;
    }
}
