/*
 * Wraps one add-recipe logging call as a suspend function over a coroutine scope. The constructor
 * captures every value, and invoking the function forwards them to the view model's
 * addRecipeEvent.
 */
package app.database.coroutines

import kotlinx.coroutines.CoroutineScope
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

class RecipeSaveCoroutine(
    private val viewModel: DatabaseViewModel,
    private val mealType: Int,
    private val isSaved: Boolean,
    private val mealName: String?,
    private val recipe: Recipe?,
    private val portionName: String?,
    private val title: String?,
    private val subtitle: String?,
    private val notes: String?,
    private val imageUrl: String?,
    private val servings: Int?,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Calories is always passed as -1 and AI generation as false; the other values go through
     * unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.addRecipeEvent.logAddRecipe(
            mealType,
            isSaved,
            mealName,
            recipe,
            portionName,
            title,
            subtitle,
            calories = -1,
            generateAi = false,
            notes,
            imageUrl,
            servings
        )
    }

}
