package app.meal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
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
