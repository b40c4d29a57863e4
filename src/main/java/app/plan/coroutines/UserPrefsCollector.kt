/*
 * Posts each user-preference boolean to the view model's LiveData. On the first emission, while
 * the startup handshake is still pending, it also stores that value as the first result and
 * completes the deferred being awaited.
 */
package app.plan.coroutines

import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector

internal class UserPrefsCollector(
    private val viewModel: PlanViewModel,
    private val firstFetched: Ref.BooleanRef,
    private val completion: CompletableDeferred<Unit>,
    private val firstResult: CompletableDeferred<Boolean?>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        println("firebasado: userPreferences ----------------")
        println("firebasado: userPreferences $value")
        // postValue works from any thread, and observers may see only the latest of several quick
        // posts.
        viewModel.userPrefsLiveData.postValue(value)
        // Only the first emission completes the startup handshake
        if (firstFetched.element && completion.isCompleted.not()) {
            // Once cleared, later emissions only post their value.
            firstFetched.element = false
            Log.d(
                "Firebasado",
                "startFirebaseRealTimeSyncAndAwaitFirstData -> first user preferences fetch completed"
            )
            // The result may already be completed elsewhere, so it is completed at most once.
            if (firstResult.isCompleted.not()) {
                firstResult.complete(value)
            }
            completion.complete(Unit)
        }
    }
}
