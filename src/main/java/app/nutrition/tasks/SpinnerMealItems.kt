package app.nutrition.tasks

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealLog

/**
 * The meals of [dailyRecord] in the day's meal order, as the meal picker of the text-to-food
 * sheet lists them (TallariaLogViewModel.getMealItems): each with its name in the user's language
 * and its saved draft items (in bullet form too). The meal [mealTypeId] is selected; with
 * [selectedMeals] given, the meals among them are.
 */
internal fun MealLog.Companion.fetchSpinnerMealItems(
    dailyRecord: DailyRecord,
    context: Context?,
    mealTypeId: Int?,
    selectedMeals: List<Meal>,
): MutableList<MealLog> {
    val appContext = context ?: DraletoApplication.appContext
    val selectedIds = selectedMeals.map { it.mealTypeModel.id }
    return dailyRecord.mealProgress.meals
        .sortedWith(MealType.comparatorMealsOrder(appContext))
        .map { meal ->
            val id = meal.mealTypeModel.id
            val drafts = meal.draftItems ?: emptyList()
            MealLog(
                id,
                meal.mealTypeModel.fetchMealNameWithSelectedLanguage(appContext),
                if (selectedIds.isEmpty()) id == mealTypeId else id in selectedIds,
                drafts.joinToString("\n") { MealLog.BULLET + it },
                drafts,
            )
        }
        .toMutableList()
}
