package app.planner

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType

/**
 * The copied meal's type, read the way a Meal's is: SyncDailyRecordTask matches each copied
 * meal of PlanUIExtraState.dayMealsToCopy to the record's meal of the same type id.
 */
val MealWithItems.mealTypeModel: MealType
    get() = meal.mealTypeModel

/**
 * The copied items to paste, named as on Meal (fetchMealItems); the wrapper already holds them
 * as [MealWithItems.mealItems].
 */
fun MealWithItems.fetchMealItems(): List<MealItem> = mealItems
