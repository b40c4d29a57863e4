package app.plan.coroutines

import com.google.firebase.crashlytics.FirebaseCrashlytics

import android.util.Log
import kotlin.jvm.internal.Ref

class LogFlowErrorTask(
    private val pendingCompletion: Ref.BooleanRef,
    private val flowJob: jm.t_2,
) {
    operator fun invoke(e: Throwable) {
        Log.e("ViewModelError", "El flujo de Firestore fall\u00f3: ${e.message}")
        FirebaseCrashlytics.getInstance().recordException(e)
        // The job is completed only once
        if (pendingCompletion.element) {
            if (!flowJob.H()) {
                pendingCompletion.element = false
                flowJob.J(Unit)
            }
        }
    }
}
