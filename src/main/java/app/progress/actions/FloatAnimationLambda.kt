package app.progress.actions

import app.compose3.FloatValueState
import kotlinx.coroutines.CoroutineScope as LaunchScope
import app.support.AnimatedValue
import androidx.compose.animation.core.spring

/**
 * This animates state toward the float read from valueSource at launch time.
 */
class FloatAnimationLambda(
    val state: AnimatedValue,
    val valueSource: FloatValueState
) : suspend (LaunchScope) -> Unit {
    override suspend fun invoke(scope: LaunchScope) {
        val f = valueSource.floatValue()
        // The spring uses 0 and 400 as its first two arguments. The value 5 is passed as the
        // trailing mask.
        state.animateTo(f, spring(stiffness = 400.0f))
    }
}
