/*
 * Handles a failure of the user-preferences flow by logging it and recording it to Crashlytics,
 * and, while the first fetch is still awaited, completes both deferreds so that waiters resume.
 */
package app.plan.coroutines

import android.util.Log
import kotlin.jvm.internal.Ref
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CompletableDeferred

internal class PrefsFlowErrorHandler(
    private val firstFetched: Ref.BooleanRef,
    private val completion: CompletableDeferred<Unit>,
    private val firstResult: CompletableDeferred<Boolean?>
) {
    suspend fun handle(error: Throwable) {
        Log.e("ViewModelError", "User preferences real-time flow failed: ${error.message}")
        FirebaseCrashlytics.getInstance().recordException(error)
        // Release anyone still waiting for the first preferences fetch
        if (firstFetched.element && completion.isCompleted.not()) {
            // Clearing the flag keeps any later call that checks it from completing again.
            firstFetched.element = false
            if (firstResult.isCompleted.not()) {
                // Null tells the waiter that no preference value arrived.
                firstResult.complete(null)
            }
            completion.complete(Unit)
        }
    }
}
