// Part of the stand-in for Firebase Firestore (see FirebaseFirestore.java): a query over one collection,
// with the conditions, order, cursor and limit that the app builds, answered from the local store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<String> orderFields;
    private final List<Direction> orderDirections;
    private final long limit;
    private final DocumentSnapshot startAfter;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), -1, null);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<String> orderFields,
                  List<Direction> orderDirections, long limit, DocumentSnapshot startAfter) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orderFields = orderFields;
        this.orderDirections = orderDirections;
        this.limit = limit;
        this.startAfter = startAfter;
    }

    public Query where(Filter filter) {
        List<Filter> newFilters = new ArrayList<>(filters);
        newFilters.add(filter);
        return new Query(firestore, collectionPath, newFilters, orderFields, orderDirections, limit, startAfter);
    }

    public Query whereEqualTo(String field, Object value) {
        return where(new Filter(field, Filter.Operator.EQUAL, value));
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(new Filter(field, Filter.Operator.GREATER_THAN, value));
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(new Filter(field, Filter.Operator.GREATER_THAN_OR_EQUAL, value));
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return where(Filter.lessThanOrEqualTo(field, value));
    }

    public Query orderBy(String field, Direction direction) {
        List<String> newFields = new ArrayList<>(orderFields);
        List<Direction> newDirections = new ArrayList<>(orderDirections);
        newFields.add(field);
        newDirections.add(direction);
        return new Query(firestore, collectionPath, filters, newFields, newDirections, limit, startAfter);
    }

    public Query orderBy(FieldPath field) {
        return orderBy(field.toString(), Direction.ASCENDING);
    }

    public Query orderBy(FieldPath field, Direction direction) {
        return orderBy(field.toString(), direction);
    }

    public Query limit(long limit) {
        return new Query(firestore, collectionPath, filters, orderFields, orderDirections, limit, startAfter);
    }

    /** Starts the results just past this document in the query's order. */
    public Query startAfter(DocumentSnapshot snapshot) {
        return new Query(firestore, collectionPath, filters, orderFields, orderDirections, limit, snapshot);
    }

    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> documents = run();
        List<DocumentChange> changes = new ArrayList<>();
        for (DocumentSnapshot document : documents) {
            changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
        }
        return Tasks.forResult(new QuerySnapshot(documents, changes));
    }

    public Task<QuerySnapshot> get(Source source) {
        return get();
    }

    /** Hears the result now and after every write, with the changes since the last result. */
    public ListenerRegistration addSnapshotListener(EventListener<? super QuerySnapshot> listener) {
        return firestore.listen(new FirebaseFirestore.SnapshotListenerRegistration() {
            private Map<String, Map<String, Object>> last = null;

            @Override
            void deliver() {
                if (removed) {
                    return;
                }
                List<DocumentSnapshot> documents = run();
                Map<String, Map<String, Object>> current = new HashMap<>();
                List<DocumentChange> changes = new ArrayList<>();
                for (DocumentSnapshot document : documents) {
                    current.put(document.getPath(), document.getData());
                    Map<String, Object> before = last == null ? null : last.get(document.getPath());
                    if (before == null) {
                        changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
                    } else if (!before.equals(document.getData())) {
                        changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, document));
                    }
                }
                if (last != null) {
                    for (Map.Entry<String, Map<String, Object>> entry : last.entrySet()) {
                        if (!current.containsKey(entry.getKey())) {
                            changes.add(new DocumentChange(DocumentChange.Type.REMOVED,
                                    new DocumentSnapshot(firestore, entry.getKey(), entry.getValue())));
                        }
                    }
                }
                boolean first = last == null;
                last = current;
                if (first || !changes.isEmpty()) {
                    listener.onEvent(new QuerySnapshot(documents, changes), null);
                }
            }
        });
    }

    /** The matching documents, in order, after the cursor, up to the limit. */
    List<DocumentSnapshot> run() {
        List<DocumentSnapshot> matches = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : firestore.readCollection(collectionPath).entrySet()) {
            Map<String, Object> data = entry.getValue();
            boolean passes = true;
            for (Filter filter : filters) {
                passes = passes && filter.matches(data);
            }
            for (String field : orderFields) {
                // Firestore leaves out documents that lack a field the query orders by.
                passes = passes && Values.getField(data, field) != null;
            }
            if (passes) {
                matches.add(new DocumentSnapshot(firestore, entry.getKey(), data));
            }
        }
        Comparator<DocumentSnapshot> order = this::compare;
        Collections.sort(matches, order);
        List<DocumentSnapshot> result = new ArrayList<>();
        for (DocumentSnapshot document : matches) {
            if (startAfter != null && compare(document, startAfter) <= 0) {
                continue;
            }
            if (limit >= 0 && result.size() >= limit) {
                break;
            }
            result.add(document);
        }
        return result;
    }

    /** The query's order: its orderBy fields, then the document id. */
    private int compare(DocumentSnapshot left, DocumentSnapshot right) {
        for (int i = 0; i < orderFields.size(); i++) {
            int comparison = Values.compare(left.get(orderFields.get(i)), right.get(orderFields.get(i)));
            if (comparison != 0) {
                return orderDirections.get(i) == Direction.DESCENDING ? -comparison : comparison;
            }
        }
        boolean descending = !orderDirections.isEmpty()
                && orderDirections.get(orderDirections.size() - 1) == Direction.DESCENDING;
        int byId = left.getId().compareTo(right.getId());
        return descending ? -byId : byId;
    }
}
