/*
 * Starts three animations side by side. The start progress moves toward startDate's epoch day, the
 * end progress moves toward endDate's epoch day, and the swipe offset returns to zero. Each
 * animation runs in its own coroutine.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchChartAnimations(
    private val scope: CoroutineScope,
    private val progressAnimatable: Animatable<Float, *>,
    private val startDate: LocalDate,
    private val endProgressAnimatable: Animatable<Float, *>,
    private val endDate: LocalDate,
    private val swipeAnimatable: Animatable<Float, *>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The animations run in the captured scope, not in the calling one
        this.scope.launch(block = AnimateToDateAction(progressAnimatable, startDate))
        // launch returns at once, so invoke ends without waiting for any of the three animations.
        this.scope.launch(block = AnimateEndDateAction(endProgressAnimatable, endDate))
        this.scope.launch(block = AnimateProgressAction(swipeAnimatable))
    }
}
