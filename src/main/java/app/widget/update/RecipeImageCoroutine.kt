/*
 * Asks the widget's recipe URL repository about the item, then sets a fixed drawable on the given
 * image view whether the lookup succeeded or failed. An Error is only printed to standard output.
 * The method only changes the passed RemoteViews, so the caller must still push them through
 * AppWidgetManager before the image appears.
 */
package app.widget.update

import android.widget.RemoteViews
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidget

/**
 * Fetches the recipe's URL, then sets the image resource on the item's image view.
 */
internal class RecipeImageCoroutine(
    private val widget: NextMealWidget,
    private val item: MealItem,
    private val views: RemoteViews,
    private val imageViewId: Int,
    private val imageResId: Int
) {

    suspend operator fun invoke() {
        // The item must be a Recipe; for any other MealItem the cast throws ClassCastException
        // before the lookup runs.
        when (val response = widget.fetchRecipeUrlUseCase.repository.fetchRecipeUrl(item as Recipe)) {
            is Response.Success<*> -> {
                // The as String cast throws ClassCastException if the Success payload is any other
                // type.
                val data = response.data as String
            }
            is Response.Error -> {
                println(response.failure)
            }
        }
        views.setImageViewResource(imageViewId, imageResId)
    }
}
