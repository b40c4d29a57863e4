package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.model.meal.BackgroundUriData
import app.model.meal.MealItem2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The share plan screen's effect when the page, the background or the shared item changes: the
 * image height is computed again ([computeShareImageHeight], as for the starting height) into
 * [heightState], and [heightAnimatable] moves to it ([FloatAnimationLambda], a spring). Guess: the
 * spring, as the screen's other float targets are animated.
 */
class HeightAnimationEffect(
    private val screenWidth: Int,
    private val screenHeight: Int,
    private val background: BackgroundUriData?,
    private val templateState: MutableState<MealItem2?>?,
    private val heightAnimatable: Animatable<Float, AnimationVector1D>,
    private val scope: CoroutineScope,
    private val heightState: MutableFloatState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(effectScope: CoroutineScope) {
        heightState.floatValue =
            computeShareImageHeight(screenWidth, screenHeight, background?.uri, templateState?.value).toFloat()
        scope.launch(block = FloatAnimationLambda(heightAnimatable, heightState))
    }
}
