/*
 * Guards a suspending step on one observed state: check returns normally only when that state
 * currently holds null.
 */
package app.pending

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.callbacks.SocialFeedViewModel
import app.social.routes.SocialViewModel as ChartData

class CastCheckAction(
    private val timestamp: Long,
    private val viewModel: SocialFeedViewModel,
    private val pageState: ChartData,
    private val valueFlow: State<Any?>,
    private val secondFlow: State<Any?>,
    private val options: MutableState<Any?>
) {
    /**
     * Reads the state once, at call time, so later changes to it do not affect this call.
     */
    suspend fun check() {
        // Only a null value passes; anything else fails the cast.
        if (valueFlow.value != null) throw ClassCastException()
    }
}
