/*
 * Emits the recipe to recipeIdState from viewModelScope after a debug log, so that collectors of
 * that state receive it.
 */
package app.plan.coroutines

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import kotlinx.coroutines.launch

fun PlanViewModel.updateRecipeIdCoroutine(
    recipe: Recipe
) = viewModelScope.launch {
    Log.d("updateRecipeFirestoreIdInPlanFragment", "updatingggg")
    recipeIdState.emit(recipe)
}
