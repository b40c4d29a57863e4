/*
 * Asks the small widget's use case for the recipe URL of a meal item and prints the failure when
 * the lookup errors. After either outcome, it sets the given image view to the fixed drawable
 * resource.
 */
package app.widget.update

import android.widget.RemoteViews
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidgetSmall

class RecipeImageLoader(
    private val widget: NextMealWidgetSmall,
    private val item: MealItem,
    private val views: RemoteViews,
    private val viewId: Int,
    private val resourceId: Int
) {
    suspend fun load() {
        val useCase = widget.fetchRecipeUrlUseCase
        // The item must be a Recipe, because any other MealItem makes this cast throw before the
        // lookup runs.
        when (val result = useCase.database.fetchRecipeUrl(item as Recipe)) {
            is Response.Success -> {
                val imageUrl = result.data
            }

            is Response.Error -> {
                println(result.failure)
            }
        }

        views.setImageViewResource(viewId, resourceId)
    }
}
