package app.pending

import androidx.compose.runtime.MutableState
import X0.v1_2
import app.callbacks.SocialFeedViewModel
import app.social.routes.ChartData

class CastCheckAction(
    private val timestamp: Long,
    private val viewModel: SocialFeedViewModel,
    private val pageState: ChartData,
    private val valueFlow: v1_2<Any?>,
    private val secondFlow: v1_2<Any?>,
    private val options: MutableState<Any?>
) {
    /**
     * Only the value flow is read here; the other constructor fields are not used by this check.
     */
    suspend fun check() {
        // Only a null value passes; anything else fails the cast.
        if (valueFlow.value != null) throw ClassCastException()
    }
}
