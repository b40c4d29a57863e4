package app.sync3

import android.app.Activity
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import kotlinx.coroutines.CancellableContinuation
import review.Navigator
import review.ReviewFlowResult
import review.ReviewFlowState
import review.ReviewResultReceiver

class ReviewFlowLauncher(
    private val task: Task<ReviewFlowResult>,
    private val reviewManager: Navigator,
    private val activity: Activity,
    private val flowScope: CancellableContinuation<Unit>
) {
    fun launch() {
        // The task must already have succeeded: reading result otherwise throws, and the cast
        // throws unless it holds a ReviewFlowState.
        val flowInfo = task.result as ReviewFlowState

        // Determinar qué task usar dependiendo del estado del review flow
        val responseTask: Task<Void> = if (flowInfo.isNoOp) {
            // Caso especial: sin flujo que mostrar, retornar success inmediatamente
            Tasks.forResult(null)
        } else {
            // Caso normal: lanzar review flow
            launchReviewFlowUI(flowInfo)
        }

        // Registrar listeners para esperar completación del review flow
        responseTask.addOnCompleteListener(
            ReviewSuccessListener(flowScope)
        )
        // The complete listener also runs on failure, so both listeners fire when the task fails.
        responseTask.addOnFailureListener(
            ReviewFailureListener(flowScope)
        )
    }

    /**
     * Lanza el UI de review flow usando PlayCoreDialogWrapperActivity
     */
    private fun launchReviewFlowUI(flowInfo: ReviewFlowState): Task<Void> {
        val wrapperIntent = Intent(activity, PlayCoreDialogWrapperActivity::class.java).apply {
            putExtra("confirmation_intent", flowInfo.confirmationIntent)
            putExtra(
                "window_flags",
                activity.window.decorView.windowSystemUiVisibility
            )
        }

        // The returned task finishes only when the receiver settles this source; until then
        // neither listener runs.
        val voidTaskSource = TaskCompletionSource<Void>()

        // Crear y adjuntar ResultReceiver para capturar resultado del review flow
        wrapperIntent.putExtra(
            "result_receiver",
            ReviewResultReceiver(
                reviewManager.handler,
                voidTaskSource
            )
        )

        // The receiver must be added beforehand; later extras would not reach the started
        // activity.
        activity.startActivity(wrapperIntent)
        return voidTaskSource.task
    }
}
