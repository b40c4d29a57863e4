package app.sync3

import android.app.Activity
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/**
 * The success path of [TaskCompleteListener]: [task] is Google Play's review request, and its
 * [ReviewInfo] opens the in-app review over [activity] through [handler]. When the review flow
 * ends, [continuation] resumes. Guess: with Response.Success(null), as on the request's failure.
 */
class TaskResultHandler(
    val task: Task<Any?>,
    val handler: ReviewManager,
    val activity: Activity,
    val continuation: CancellableContinuation<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        handler.launchReviewFlow(activity, task.result as ReviewInfo).addOnCompleteListener {
            // Play reports no outcome of the review itself; the flow's end is all that is awaited.
            if (continuation.isActive) continuation.resumeWith(Result.success(Response.Success(null)))
        }
    }
}
