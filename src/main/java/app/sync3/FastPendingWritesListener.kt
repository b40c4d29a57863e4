/*
 * Each event builds fresh lists, so nothing is shared between events. Each change is parsed with
 * FastModel.fetchFastFromHashMap and sorted by its DocumentChange type. The repository call runs
 * on Dispatchers.IO in a new scope, so onEvent returns before that work finishes, and the work of
 * one event may overlap the next.
 */
package app.sync3

import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.dalrivo.technologies.Draleto.refactor.data.local.models.fast.FastModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.printAndReport

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Parses the fast document changes once the snapshot has no pending local writes
// and hands the added, modified and removed fasts to the repository.
class FastPendingWritesListener(
    private val owner: FastingRepository
) : EventListener<QuerySnapshot> {

    override fun onEvent(value: QuerySnapshot?, error: FirebaseFirestoreException?) {
        // An error ends the call without logging or reporting, and the repository is not called.
        if (error != null) return
        // This is null when value is null, and the == false test below treats that like a snapshot
        // with pending writes.
        val hasPendingWrites = value?.metadata?.hasPendingWrites()
        println("hasPendingWrites $hasPendingWrites")
        // Snapshots that still carry unconfirmed local writes are skipped; only a snapshot with no
        // local writes pending is processed.
        if (hasPendingWrites == false && value != null) {
            val changes = value.documentChanges ?: return
            println("changeee $changes")

            val changesAdded = mutableListOf<FastModel>()
            val changesModified = mutableListOf<FastModel>()
            val changesRemoved = mutableListOf<FastModel>()

            // A failure in one change is reported and the loop moves on, and a change that parses
            // to null is dropped. For example, an ADDED, a MODIFIED and an unparsable REMOVED
            // change give lists of sizes 1, 1 and 0.
            changes.forEach { dc ->
                try {
                    when (dc.type) {
                        DocumentChange.Type.ADDED -> FastModel.fetchFastFromHashMap(dc.document)?.let { changesAdded.add(it) }
                        DocumentChange.Type.MODIFIED -> FastModel.fetchFastFromHashMap(dc.document)?.let { changesModified.add(it) }
                        DocumentChange.Type.REMOVED -> FastModel.fetchFastFromHashMap(dc.document)?.let { changesRemoved.add(it) }
                    }
                } catch (e: Exception) {
                    e.printAndReport()
                }
            }

            // This is launched even when all three lists are empty, and nothing here awaits or
            // cancels it.
            CoroutineScope(Dispatchers.IO).launch {
                this@FastPendingWritesListener.owner.loadDailyRecords(changesAdded, changesModified, changesRemoved)
            }
        }
    }
}
