/*
 * Suspends while collecting the comment view model's event flow into an AddedSugarsProperty
 * collector built over the vibrator with kind 1.
 */
package app.follow.ui

import app.feed3.AddedSugarsProperty
import app.permission.HapticVibrator
import app.social.comments.CommentViewModel

class CollectFlowLambda2(
    private val viewModel: CommentViewModel,
    private val eventSink: HapticVibrator,
) {
    suspend operator fun invoke() {
        // collect does not return until the flow completes or the calling coroutine is cancelled.
        viewModel.eventFlow.collect(AddedSugarsProperty(eventSink, 1))
    }
}
