/*
 * Supplies one user setting chosen by kind: 0 gives a RecipeNameFormatter, 1 the calorie unit to
 * show, and any other kind whether energyUnit is kj. Callers cast the Any result.
 */
package app.adapters.viewholders

import app.notifications4.RecipeNameFormatter
import app.ui.planner.MealAdapter

class PreferenceSupplier(

    val adapter: MealAdapter,

    val kind: Int,

    ) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val databaseLanguage = adapter.user.databaseLanguage
                RecipeNameFormatter(adapter.context, adapter.user.country, databaseLanguage)
            }
            1 -> adapter.user.preferences?.metricPreferences?.fetchUnitOfCalorieToShow()!!
            else -> adapter.user.preferences?.metricPreferences?.let { it.energyUnit == "kj" }!!
        }
    }
}
