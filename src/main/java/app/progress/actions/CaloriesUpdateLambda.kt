/*
 * Animates the calories value toward the meal's total calories in the selected metric, using the
 * caller's spec. The call suspends until the animation ends, or until a newer animateTo on the
 * same Animatable cancels it.
 */
package app.progress.actions

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun CaloriesUpdateLambda(
    animatedCalories: Animatable<Float, AnimationVector1D>,
    meal: Meal,
    animationSpec: AnimationSpec<Float>
) {
    val totalCalories = meal.totalCaloriesWithSelectedMetric
    animatedCalories.animateTo(totalCalories.toFloat(), animationSpec = animationSpec)
}
