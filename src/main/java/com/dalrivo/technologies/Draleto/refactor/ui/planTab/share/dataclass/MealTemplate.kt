package com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.MealLimits
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import java.io.Serializable

/** One meal of a shared template: its meal type id, its order in the day and its items. */
@Keep
data class MealTemplate(
    val type: Int,
    val order: Int,
    val mealItems: List<MealItem>
) : Serializable {

    /** The meal of this type holding the template's items (targets are left to the record). */
    fun toMeal(): Meal =
        Meal.create(
            uid = type,
            mealLimitsModel = MealLimits.mealLimitisFactory(type),
            mealTypeModel = MealType.mealTypeFactory(type),
            order = order
        ).apply { addMealItems(mealItems) }
}
