package app.recipelist

import app.compose.PlanRecipeAdapter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The recipes-screen mode of [PlanRecipeAdapter] reads the user's energy unit lazily through this:
 * kind 0 gives the unit's abbreviation shown after each recipe's energy ("kcal" or "kJ"), kind 1
 * whether that unit is kilojoules (the calories are then converted).
 */
class LazyInitializer(private val adapter: PlanRecipeAdapter, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val metricPreferences = (adapter.source as User).preferences?.metricPreferences
        return when (kind) {
            0 -> metricPreferences?.fetchUnitOfCalorieToShow()
            else -> metricPreferences?.isKj == true
        }
    }
}
