package app.lambdas

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The calories editor's LaunchedEffect (GoalScreensKt.showCaloriesEditor, keyed on the target):
 * runs the shown calories number, [animatable], from where it is to [targetCalories]. Guess: the
 * animation's default spec. [completion] is the compiled form's continuation slot; the block does
 * not use it.
 */
class AnimateCaloriesEffect(
    private val animatable: Animatable<*, *>,
    private val targetCalories: Double,
    completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (animatable as Animatable<Float, AnimationVector1D>).animateTo(targetCalories.toFloat())
    }
}
