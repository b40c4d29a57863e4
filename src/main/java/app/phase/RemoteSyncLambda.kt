/*
 * Runs one remote sync pass as a coroutine body. It reads the user from the coordinator's
 * repository, logs the start under REMOTE_SYNC and runs the remote sync use case. It then passes
 * the user store, the current time and a tag to v_2.g0, and logs the finish with the user's ID.
 */
package app.phase

import com.google.common.reflect.v_2
import java.util.Date
import kotlinx.coroutines.CoroutineScope

class RemoteSyncLambda(
    val coordinator: NewPhaseCreator
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without a stored user nothing is logged or synced. The user is needed only for its ID in
        // the final log line.
        val userValue = coordinator.repository.getUser() ?: return
        coordinator.logPhase(
            "REMOTE_SYNC",
            "starting uploadDailyRecordByDatePlanItemsToFirebaseCollection + updateUserAndDailyRecordsRemoteUseCase"
        )
        coordinator.remoteSyncUseCase.execute()
        // This runs only after execute returns, and the Date is taken at that moment rather than
        // when the pass began.
        v_2.g0(coordinator.userStore, Date(), "update_plan_local")
        coordinator.logPhase("REMOTE_SYNC", "finished remote sync for userId=${userValue.userID}")
    }
}
