package app.notifications4

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import java.util.Calendar

/**
 * The meal of the current hour, by the hours the recipe filter uses: 0 to 11 breakfast, 12 to 18
 * lunch, later dinner. When the day has no meal of that type, the latest meal whose slot comes
 * before it, else the first meal; null only when [meals] is empty.
 */
fun selectCurrentMeal(meals: List<Meal>): Meal? {
    val targetId = when (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
        in 0..11 -> 0
        in 12..18 -> 2
        else -> 4
    }
    return meals.firstOrNull { it.mealTypeModel.id == targetId }
        ?: meals.filter { it.mealTypeModel.order <= targetId }.maxByOrNull { it.mealTypeModel.order }
        ?: meals.firstOrNull()
}

/** [selectCurrentMeal] of these meals. */
@JvmName("selectCurrentMealOf")
fun List<Meal>.selectCurrentMeal(): Meal? = selectCurrentMeal(this)
