// Stand-in for Firebase Firestore (com.google.firebase:firebase-firestore), which the registry does not serve.
// A working replacement that keeps documents in memory on this machine: what a job writes it reads back,
// with the queries, listeners and Task results that the app's code uses.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    /** Documents by full path ("Usuarios/u1/dailyRecords/01-02-2024"), each an encoded field map. */
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<SnapshotListenerRegistration> listeners = new ArrayList<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, Paths.trim(collectionPath));
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(this, Paths.trim(documentPath));
    }

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data == null ? null : Values.copyMap(data);
    }

    /** Full paths and data of the documents directly under one collection, in path order. */
    synchronized Map<String, Map<String, Object>> readCollection(String collectionPath) {
        Map<String, Map<String, Object>> result = new TreeMap<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String path = entry.getKey();
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                result.put(path, Values.copyMap(entry.getValue()));
            }
        }
        return result;
    }

    Task<Void> write(String path, Map<String, Object> fields, boolean merge) {
        synchronized (this) {
            Map<String, Object> current = documents.get(path);
            Map<String, Object> target = merge && current != null ? Values.copyMap(current) : new HashMap<>();
            Values.applyFields(target, fields, merge);
            documents.put(path, target);
        }
        notifyListeners();
        return Tasks.forResult(null);
    }

    Task<Void> update(String path, Map<String, Object> fields) {
        synchronized (this) {
            Map<String, Object> current = documents.get(path);
            if (current == null) {
                return Tasks.forException(new FirebaseFirestoreException(
                        "No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
            }
            Map<String, Object> target = Values.copyMap(current);
            Values.applyUpdate(target, fields);
            documents.put(path, target);
        }
        notifyListeners();
        return Tasks.forResult(null);
    }

    Task<Void> delete(String path) {
        synchronized (this) {
            documents.remove(path);
        }
        notifyListeners();
        return Tasks.forResult(null);
    }

    ListenerRegistration listen(SnapshotListenerRegistration registration) {
        synchronized (this) {
            listeners.add(registration);
        }
        post(registration::deliver);
        return () -> {
            synchronized (FirebaseFirestore.this) {
                listeners.remove(registration);
            }
            registration.removed = true;
        };
    }

    private void notifyListeners() {
        List<SnapshotListenerRegistration> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (SnapshotListenerRegistration registration : current) {
            post(registration::deliver);
        }
    }

    /** Listeners hear of changes on the main thread, as the app expects of Firestore. */
    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** One listener: a query or a single document, with the results it last reported. */
    abstract static class SnapshotListenerRegistration {
        volatile boolean removed;

        abstract void deliver();
    }
}
