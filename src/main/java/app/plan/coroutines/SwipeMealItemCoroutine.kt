package app.plan.coroutines

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import java.util.Date
import kotlin.Pair

/** Runs the ingredient swipe use case on the meal item of [pair] and returns its result. */
suspend fun swipeMealItem(viewModel: PlanViewModel, pair: Pair<*, *>, date: Date): Any? {
    // Throws ClassCastException when the pair's first element is not a MealItem.
    val mealItem = pair.first as MealItem
    return viewModel.ingredientSwipeUseCase(mealItem, date, "swipe")
}
