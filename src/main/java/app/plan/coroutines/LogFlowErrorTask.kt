/*
 * Logs a flow failure, records it in Crashlytics and completes flowJob at most once.
 */
package app.plan.coroutines

import com.google.firebase.crashlytics.FirebaseCrashlytics

import android.util.Log
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

class LogFlowErrorTask(
    private val pendingCompletion: Ref.BooleanRef,
    private val flowJob: CompletableDeferred<Unit>,
) {
    operator fun invoke(e: Throwable) {
        Log.e("ViewModelError", "El flujo de Firestore fall\u00f3: ${e.message}")
        FirebaseCrashlytics.getInstance().recordException(e)
        // The job is completed only once
        if (pendingCompletion.element) {
            if (!flowJob.isCompleted) {
                pendingCompletion.element = false
                flowJob.complete(Unit)
            }
        }
    }
}
