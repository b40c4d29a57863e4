package diary

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * The orders the shared day picture (ComposeContentLambda3) draws its diary in: [kind] 2 a day's meals,
 * 3 a meal's items. Guess: the orders the app gives them elsewhere (app.obrilor.ComparatorFactory):
 * meals by id (breakfast first), items by their order; null values sort first.
 */
class DiarySortComparator(private val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        2 -> compareValues((a as Meal).uid, (b as Meal).uid)
        3 -> compareValues((a as MealItem).order, (b as MealItem).order)
        else -> throw IllegalArgumentException("No diary list is sorted as kind $kind")
    }
}
