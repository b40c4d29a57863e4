package app.dashboard.components

import androidx.compose.runtime.Composable
import app.meal.ui.MealMacrosProgress
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The record card's protein, carbs and fats bars under the calories arc (RecordCard's
 * CaloriesProgress). Guess: [MealMacrosProgress], whose parameters these are in the same order;
 * with no user yet nothing is drawn, as the bars need the user's macros preference.
 */
@Composable
fun MacroNutrientsRow(
    dailyRecord: DailyRecord,
    isSingle: Boolean,
    user: User?,
    fromMealTab: Boolean,
    animationsDisabled: Int
) {
    if (user != null) {
        MealMacrosProgress(dailyRecord, isSingle, user, fromMealTab, animationsDisabled)
    }
}
