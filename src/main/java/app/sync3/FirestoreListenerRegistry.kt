package app.sync3

import com.google.firebase.firestore.ListenerRegistration

/**
 * Binding 66 of the app component: the live Firestore listeners that the repositories start, kept by
 * key so that a later start under the same key, a stop, or sign-out removes them.
 */
class FirestoreListenerRegistry {

    private val listeners = HashMap<String, ListenerRegistration>()

    /** Keeps the listener under the key, removing the one that was kept there before. */
    @Synchronized
    fun register(key: String, registration: ListenerRegistration) {
        listeners.put(key, registration)?.remove()
    }

    fun addListener(key: String, registration: ListenerRegistration) = register(key, registration)

    /** Stops and forgets the listener kept under the key, if any. */
    @Synchronized
    fun removeListener(key: String) {
        listeners.remove(key)?.remove()
    }

    /** Stops every kept listener (sign-out). */
    @Synchronized
    fun deleteAllListeners() {
        listeners.values.forEach { it.remove() }
        listeners.clear()
    }
}
