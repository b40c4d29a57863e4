package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass

import android.content.Context
import com.dalrivo.technologies.Draleto.refactor.DraletoApplication
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType

/**
 * What the user typed for one meal (by the meal type's [id] and shown [name]) in the text-to-food
 * sheet: the text in its bullet form ("•\t " before each line) and the items it gives, one per
 * non-blank line without its bullet.
 */
data class MealLog(
    val id: Int,
    val name: String,
    var isSelected: Boolean,
    var draftItemWithBulletFormat: String,
    var draftMealItemsProcesed: List<String>,
) {
    /** Splits [draftItemWithBulletFormat] into [draftMealItemsProcesed]. */
    fun convertBulletFormatToProcessedFormat() {
        draftMealItemsProcesed = draftItemWithBulletFormat
            .split("\n")
            .map { it.removePrefix(BULLET).removePrefix("•").trim() }
            .filter { it.isNotBlank() }
    }

    companion object {
        const val BULLET = "•\t "

        /**
         * The meals of [dailyRecord] in the day's meal order, as the meal picker of the
         * text-to-food sheet lists them: each with its name in the user's language and its saved
         * draft items (in bullet form too). The meal [mealTypeId] is selected; with
         * [selectedMeals] given, the meals among them are.
         */
        fun fetchSpinnerMealItems(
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
                        drafts.joinToString("\n") { BULLET + it },
                        drafts,
                    )
                }
                .toMutableList()
        }
    }
}
