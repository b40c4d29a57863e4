/*
 * Forwards Firestore snapshot events to background coroutines. One instance serves either a query
 * listener or a document listener, depending on which constructor built it. Each event launches
 * its own coroutine on Dispatchers.IO. Query events go to ObvaBexBlock and document events to
 * ObvaBexRealtimeAction, each with the error, the snapshot and the stored id and service.
 */
package app.sync3

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Hands Firestore plan-sync snapshots to a coroutine on the IO dispatcher. */
class ObvaBexListener : EventListener<Any> {
    /**
     * 0 from the query constructor and 1 from the document constructor; the two constructors
     * differ only in parameter order.
     */
    val kind: Int
    val obvaBexId: String
    val syncService: ObvaBexRepositoryImpl

    /** Listener for query snapshots. */
    constructor(obvaBexId: String, syncService: ObvaBexRepositoryImpl) {
        kind = 0
        this.obvaBexId = obvaBexId
        this.syncService = syncService
    }

    /** Listener for document snapshots. */
    constructor(syncService: ObvaBexRepositoryImpl, obvaBexId: String) {
        kind = 1
        this.syncService = syncService
        this.obvaBexId = obvaBexId
    }

    override fun onEvent(value: Any?, error: FirebaseFirestoreException?) {
        // Any kind other than 0 takes the document path.
        when (kind) {
            0 -> {
                // A nullable cast, so a null value that comes with an error passes through; a
                // snapshot of the other type would throw ClassCastException.
                val snapshot = value as QuerySnapshot?
                val obvaBexId = obvaBexId
                val service = syncService
                // A fresh scope per event means the work is not cancelled with the listener, and
                // several events can run at once.
                CoroutineScope(Dispatchers.IO).launch(block = ObvaBexBlock(error, snapshot, obvaBexId, service))
            }
            else -> {
                val snapshot = value as DocumentSnapshot?
                val service = syncService
                val obvaBexId = obvaBexId
                CoroutineScope(Dispatchers.IO).launch { ObvaBexRealtimeAction(error, service, snapshot, obvaBexId).invoke() }
            }
        }
    }
}
