/*
 * Connects a finished Play Core task to a suspended coroutine. On success it starts
 * TaskResultHandler on the main dispatcher with the task, the Navigator handler, the activity and
 * the continuation; otherwise it resumes the continuation with Response.Success(null).
 */
package app.sync3

import android.app.Activity
import com.google.android.play.core.review.ReviewManager as Navigator
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskCompleteListener(
    val task: Task<Any?>,
    val continuation: CancellableContinuation<Any?>,
    val handler: Navigator,
    val activity: Activity
) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        // The captured task is checked, not the one passed to the callback
        if (this.task.isSuccessful()) {
            CoroutineScope(Dispatchers.Main).launch(
                block = TaskResultHandler(this.task, handler, activity, continuation)
            )
        } else {
            // The isActive check skips resuming when the continuation was cancelled or has already
            // completed.
            if (continuation.isActive) continuation.resumeWith(
                Result.success(
                    Response.Success(null)
                )
            )
        }
    }
}
