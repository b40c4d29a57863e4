package mealsettings

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions

/**
 * The meal settings list's orderings, picked by [kind]: 1 puts the user's meal proportions in the
 * order of the day ([MealProportions.order], as MealProportions.fetchMealProportionsOrdered sorts
 * them). Guess: the settings list uses no other kind.
 */
class SettingsComparators(private val kind: Int) : Comparator<MealProportions> {
    override fun compare(first: MealProportions, second: MealProportions): Int = when (kind) {
        1 -> first.order.compareTo(second.order)
        else -> throw IllegalArgumentException("No meal settings ordering of kind $kind")
    }
}
