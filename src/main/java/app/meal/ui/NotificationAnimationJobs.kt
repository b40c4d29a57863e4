package app.meal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [DelayedVisibilityLambda] in this scope: 50 ms after a visible start, [onShowing] is
 * called. The job is not awaited.
 */
fun CoroutineScope.launchDelaySetVisibilityJob(
    visibleState: MutableState<Boolean>,
    onShowing: (BodyPart) -> Unit,
): Job = launch { DelayedVisibilityLambda(visibleState, onShowing)() }

/** Launches [ScaleInJob] on [scaleState] in this scope; the job is not awaited. */
fun CoroutineScope.launchScalePathJob(scaleState: Animatable<Float, AnimationVector1D>): Job =
    launch { ScaleInJob(scaleState)(this) }

/**
 * Guess: while visible, springs [slideState] to [size] (the notification's size, from
 * NotificationAnimator's show steps); the job is not awaited.
 */
fun CoroutineScope.launchSizeChangeJob(
    size: Float,
    visibleState: MutableState<Boolean>,
    slideState: Animatable<Float, AnimationVector1D>,
): Job = launch {
    if (visibleState.value) slideState.animateTo(size, spring(dampingRatio = 1f, stiffness = 300f))
}

/** Guess: while visible, springs [fadeState] to [startX]; the job is not awaited. */
fun CoroutineScope.launchFadeJob(
    startX: Float,
    visibleState: MutableState<Boolean>,
    fadeState: Animatable<Float, AnimationVector1D>,
): Job = launch {
    if (visibleState.value) fadeState.animateTo(startX, spring(dampingRatio = 1f, stiffness = 300f))
}

/** Guess: while visible, turns [rotationState] one full turn (360 degrees); the job is not awaited. */
fun CoroutineScope.launchRotateJob(
    visibleState: MutableState<Boolean>,
    rotationState: Animatable<Float, AnimationVector1D>,
): Job = launch {
    if (visibleState.value) rotationState.animateTo(360f, tween(600))
}

/** Guess: while visible, springs [sizeState] back to full size (1); the job is not awaited. */
fun CoroutineScope.launchSizeRecoverJob(
    visibleState: MutableState<Boolean>,
    sizeState: Animatable<Float, AnimationVector1D>,
): Job = launch {
    if (visibleState.value) sizeState.animateTo(1f, spring(dampingRatio = 1f, stiffness = 300f))
}

/** Guess: while visible, slides [yState] to [yOffset]; the job is not awaited. */
fun CoroutineScope.launchSlideOutJob(
    yOffset: Float,
    visibleState: MutableState<Boolean>,
    yState: Animatable<Float, AnimationVector1D>,
): Job = launch {
    if (visibleState.value) yState.animateTo(yOffset, spring(dampingRatio = 1f, stiffness = 300f))
}

/**
 * Guess: while visible, moves [xState] to [radius]; then the notification is no longer shown and
 * its gone (path) animation may run once (NotificationAnimator's other branch). Not awaited.
 */
fun CoroutineScope.launchFadeOutJob(
    radius: Float,
    visibleState: MutableState<Boolean>,
    showNotification: MutableState<Boolean>,
    canApplyGoneAnimation: MutableState<Boolean>,
    xState: Animatable<Float, AnimationVector1D>,
): Job = launch {
    if (visibleState.value) {
        xState.animateTo(radius, spring(dampingRatio = 1f, stiffness = 300f))
        showNotification.value = false
        canApplyGoneAnimation.value = true
    }
}
