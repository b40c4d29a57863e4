/*
 * Starts a page-change animation by computing the previous page's start day from the swipe
 * direction and stopping three Animatables. It then launches one coroutine per Animatable and
 * records the direction in pagerState.
 */
package app.chart2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * Animates the entry date range transition.
 */
internal suspend fun AnimateDateRangeEntries(
    startDate: LocalDate,
    direction: Int,
    daysInPage: Long,
    offsetAnimatable: Animatable<Float, AnimationVector1D>,
    fadeAnimatable: Animatable<Float, AnimationVector1D>,
    scaleAnimatable: Animatable<Float, AnimationVector1D>,
    pagerState: PeriodSelectionState,
    fadeJobIndex: Int,
    scope: CoroutineScope,
) {
    // For example, epoch day 100, direction 1 and daysInPage 7 give 93, and the next line gives 93
    // - 7 + 1 = 87.
    val oldVisibleStartF = startDate.minusDays(direction * daysInPage).toEpochDay().toFloat()
    val offsetStartF = oldVisibleStartF - daysInPage + 1
    // Halts any running animation on each Animatable before the new ones are launched.
    offsetAnimatable.stop()
    fadeAnimatable.stop()
    scaleAnimatable.stop()
    scope.launch { animateFloatTo(offsetAnimatable, offsetStartF, fadeJobIndex) }
    scope.launch { animateValueTo(fadeAnimatable, oldVisibleStartF, fadeJobIndex) }
    // fadeJobIndex is passed as the tween duration in milliseconds.
    scope.launch { AnimateToZeroWithDuration(scaleAnimatable, fadeJobIndex) }
    // The launches do not suspend, so this runs before the animations finish.
    pagerState.barPosition.intValue = direction
}
