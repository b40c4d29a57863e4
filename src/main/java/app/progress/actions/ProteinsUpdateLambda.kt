/*
 * Animates the proteins value to the meal's total proteins, converted to Float, using the caller's
 * spec. The call suspends until the animation ends or is interrupted.
 */
package app.progress.actions

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun ProteinsUpdateLambda(
    animatedProteins: Animatable<Float, AnimationVector1D>,
    meal: Meal,
    animationSpec: AnimationSpec<Float>,
) {
    val totalProteins = meal.totalProteins.toFloat()
    animatedProteins.animateTo(totalProteins, animationSpec = animationSpec)
}
