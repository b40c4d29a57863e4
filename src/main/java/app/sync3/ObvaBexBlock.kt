package app.sync3

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.obvaBex.ObvaBexMember
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import kotlinx.coroutines.CoroutineScope

/**
 * Handles one callback of the realtime listener on the Members subcollection of plan [obvaBexId]
 * (ObvaBexListener, query form): a failure is recorded; otherwise the members the snapshot holds
 * replace the plan's members stored on the device.
 */
class ObvaBexBlock(
    private val error: FirebaseFirestoreException?,
    private val snapshot: QuerySnapshot?,
    private val obvaBexId: String,
    private val repository: ObvaBexRepositoryImpl,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (error != null) {
            FirebaseCrashlytics.getInstance().recordException(error)
            return
        }
        val documents = snapshot?.documents ?: return
        val members = documents.map { ObvaBexMember.fetchObvaBexMemberWithHashMap(it.data, obvaBexId, it.id) }
        repository.obvaBexMemberDao.replaceObvaBexMembers(obvaBexId, members.map { it.toModel() })
    }
}
