/*
 * Starts three independent coroutines in scope, moving the start animation to startDate's epoch
 * day, the end animation to endDate's and the offset back to 0, and returns at once without
 * waiting for them.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun launchChartAnimations2(
scope: CoroutineScope,
startAnim: Animatable<Float, AnimationVector1D>,
startDate: LocalDate,
endAnim: Animatable<Float, AnimationVector1D>,
endDate: LocalDate,
offsetAnim: Animatable<Float, AnimationVector1D>
) {
    scope.launch { animateToDate(startAnim, startDate) }
    scope.launch { animateVisibleDate(endAnim, endDate) }
    scope.launch { animateOffsetToZero(offsetAnim) }
}
