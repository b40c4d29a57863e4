package app.recipelist

import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * The recipe catalog's last four orders of [app.compose.PlanRecipeAdapter]: 0 fewest likes first,
 * 1 most likes first, 2 and 3 newest first ([compareRecipes] orders 13-16). Items must be [Recipe]s.
 */
class RecipeSortComparator(private val id: Int) : Comparator<Any> {
    override fun compare(first: Any, second: Any): Int =
        compareRecipes(13 + id, first as Recipe, second as Recipe)
}
