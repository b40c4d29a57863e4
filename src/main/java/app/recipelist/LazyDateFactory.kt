package app.recipelist

import app.compose.PlanRecipeAdapter
import app.notifications4.RecipeNameFormatter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The recipe-catalog mode of [PlanRecipeAdapter] resolves its three lazies through this on first
 * bind: kinds 0 and 1 as the recipes-screen mode's [LazyInitializer] (the energy unit's
 * abbreviation, and whether it is kilojoules), kind 2 the recipe name formatter in the user's
 * database language (the catalog binding passes each recipe's own country to it).
 */
class LazyDateFactory(private val adapter: PlanRecipeAdapter, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0, 1 -> LazyInitializer(adapter, kind).invoke()
            else -> {
                val user = adapter.source as User
                RecipeNameFormatter(adapter.context, user.country, user.databaseLanguage)
            }
        }
}
