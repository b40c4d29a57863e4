/*
 * Animates the chart value over 500 ms to the day's carb progress. It uses net carbs when the
 * user's macros distribution type is exactly "Keto" and total carbs for any other value.
 */
package app.meal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

suspend fun macrosProgressSuspend(
    user: User?,
    chartState: Animatable<Float, AnimationVector1D>,
    dailyRecord: DailyRecord?
) {
    // Throws if the user or its preferences are null. A null record or progress field does not
    // throw and animates to 0 instead.
    val macrosPreference =
        user!!.preferences!!.caloriesAndMacrosPreference.macrosDistributionType
    val value =
        if (macrosPreference == "Keto") {
            dailyRecord?.mealProgress?.progressNetCarbs?.toFloat()
        } else {
            dailyRecord?.mealProgress?.progressCarbs?.toFloat()
        } ?: 0F
    chartState.animateTo(value, animationSpec = tween(500))
}
