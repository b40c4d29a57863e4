/*
 * Collects the comment view model's event flow and feeds its emissions to an AddedSugarsProperty
 * that wraps the haptic sink, with argument 2.
 */
package app.pending

import app.feed3.AddedSugarsProperty
import app.permission.HapticVibrator
import app.social.comments.CommentViewModel

class StateFlowCollector(
    private val flowSource: CommentViewModel,
    private val collector: HapticVibrator
) {
    suspend fun collect() {
        flowSource.eventFlow.collect(AddedSugarsProperty(collector, 2))
    }
}
