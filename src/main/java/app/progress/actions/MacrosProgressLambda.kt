/*
 * Animates a meal's calorie and macro readouts. invoke launches one child coroutine per nutrient
 * in the caller's scope and then returns without waiting for them. The carbs value depends on the
 * user's macro distribution preference. Fats are animated to the meal's total fats. Every launch
 * shares one 400 ms tween.
 */
package app.progress.actions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MacrosProgressLambda(
    private val user: User,
    private val meal: Meal,
    private val caloriesAnimatable: Animatable<Float, AnimationVector1D>,
    private val proteinsAnimatable: Animatable<Float, AnimationVector1D>,
    private val carbsAnimatable: Animatable<Float, AnimationVector1D>,
    private val fatsAnimatable: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // A single spec is shared so that every launch here runs on the same 400 ms timing.
        val defaultAnimationSpec = tween<Float>(durationMillis = 400)

        coroutineScope.launch { CaloriesUpdateLambda(caloriesAnimatable, meal, defaultAnimationSpec) }
        coroutineScope.launch { ProteinsUpdateLambda(proteinsAnimatable, meal, defaultAnimationSpec) }

        val caloriesAndMacrosPref = user.preferences?.caloriesAndMacrosPreference
        // A missing preferences object, a missing macro preference or a null type all fall back to
        // "Recomendada". That value is not "Keto", so those users get total carbs.
        val macrosDistributionType = caloriesAndMacrosPref?.macrosDistributionType ?: "Recomendada"

        // Keto distributions track net carbs instead of total carbs
        val currentCarbs = if (macrosDistributionType == "Keto") {
            // totalNetCarbs is converted to Float so both branches give the same type to the carbs
            // launch.
            meal.totalNetCarbs.toFloat()
        } else {
            meal.totalCarbsWithSelectedMetric
        }

        val carbsTarget = currentCarbs
        val carbsTargetValue = carbsTarget.toFloat()
        coroutineScope.launch { FloatValueUpdateLambda(carbsAnimatable, carbsTargetValue, defaultAnimationSpec) }

        val animatable = fatsAnimatable
        val animationSpec = defaultAnimationSpec
        // Fats run in a separate coroutine, so this animation neither waits for nor blocks the
        // carbs one.
        coroutineScope.launch {
            animatable.animateTo(meal.totalFats.toFloat(), animationSpec)
        }
    }
}
