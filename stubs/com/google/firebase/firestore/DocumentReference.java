// Part of the stand-in for Firebase Firestore (see FirebaseFirestore.java): one document's place.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return Paths.lastSegment(path);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference getParent() {
        return new CollectionReference(firestore, Paths.parent(path));
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + Paths.trim(collectionPath));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(firestore, path, firestore.read(path)));
    }

    public Task<DocumentSnapshot> get(Source source) {
        return get();
    }

    /** Replaces the document with the data (a map or an object's properties). */
    public Task<Void> set(Object data) {
        return set(data, SetOptions.OVERWRITE);
    }

    public Task<Void> set(Object data, SetOptions options) {
        try {
            return firestore.write(path, Values.encodeDocument(data), options.merge);
        } catch (IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }

    /** Changes the named fields of an existing document; fails when it does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        return firestore.update(path, Values.encodeDocument(data));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> data = new HashMap<>();
        data.put(field, value);
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            data.put(String.valueOf(moreFieldsAndValues[i]), moreFieldsAndValues[i + 1]);
        }
        return update(data);
    }

    public Task<Void> delete() {
        return firestore.delete(path);
    }

    /** Hears the document now and after every write that changes it. */
    public ListenerRegistration addSnapshotListener(EventListener<? super DocumentSnapshot> listener) {
        return firestore.listen(new FirebaseFirestore.SnapshotListenerRegistration() {
            private boolean delivered;
            private Map<String, Object> last;

            @Override
            void deliver() {
                if (removed) {
                    return;
                }
                Map<String, Object> current = firestore.read(path);
                boolean changed = current == null ? last != null : !current.equals(last);
                if (!delivered || changed) {
                    delivered = true;
                    last = current;
                    listener.onEvent(new DocumentSnapshot(firestore, path, current), null);
                }
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference && ((DocumentReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
