/*
 * Animates a float toward the day's carbohydrate progress, using net carbs when the user's macros
 * distribution type is exactly "Keto" and total carbs for any other value.
 */
package app.meal.ui

import app.menu.coroutines.UserDataViewModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

internal class AnimateCarbsProgressLambda(
    private val viewModel: UserDataViewModel,
    private val animatable: Animatable<Float, *>,
    private val record: DailyRecord
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both switchedData.value and preferences must be non-null here because of the !!
        // operators. A missing mealProgress or progress value makes the target 0f, reached over a
        // 500 ms tween.
        val user = viewModel.switchedData.value!!

        if (user.preferences!!.caloriesAndMacrosPreference.macrosDistributionType == "Keto") {
            val targetValue = record.mealProgress?.progressNetCarbs?.toFloat() ?: 0f
            animatable.animateTo(targetValue, tween(500))
        } else {
            val targetValue = record.mealProgress?.progressCarbs?.toFloat() ?: 0f
            animatable.animateTo(targetValue, tween(500))
        }
    }
}
