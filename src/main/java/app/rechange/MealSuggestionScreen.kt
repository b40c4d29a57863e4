package app.rechange

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.database.coroutines.DatabaseViewModel
import app.menu.coroutines.UserDataViewModel
import app.plan.coroutines.PlanViewModel
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.MealSuggestionRequest

/**
 * The meal suggestions sheet: the recipes suggested for the meal of [suggestionRequest]
 * ([RechangeViewModel.mealSuggestion] of [mealSuggestionViewModel]), each with its calories, and a
 * progress indicator while they load. When no suggestions are held yet it asks for them once
 * ([RechangeViewModel.refreshSuggestions]). Guess: layout, wording and that first load; the other
 * view models, [selectionType], [selectionMeal] and [ingredientPosition] are taken for the sheet's
 * call and not used by this plain form.
 */
@Composable
fun MealSuggestionScreen(
    sharedViewModel: UserDataViewModel,
    mealSuggestionViewModel: RechangeViewModel,
    userViewModel: RechangeViewModel,
    mealPlanViewModel: DatabaseViewModel,
    suggestionRequest: MealSuggestionRequest?,
    selectionType: Int?,
    selectionMeal: Any?,
    ingredientPosition: Int?,
    userRecipesViewModel: PlanViewModel
) {
    val suggestions by mealSuggestionViewModel.mealSuggestion.collectAsState()
    val isLoading by mealSuggestionViewModel.isLoadingSuggestions2.collectAsState()
    LaunchedEffect(Unit) {
        if (mealSuggestionViewModel.mealSuggestion.value == null) mealSuggestionViewModel.refreshSuggestions()
    }
    Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
        Text(
            text = suggestionRequest?.mealName ?: stringResource(R.string.recipes),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        if (isLoading) {
            CircularProgressIndicator(Modifier.padding(16.dp).align(Alignment.CenterHorizontally))
        }
        LazyColumn(Modifier.fillMaxWidth()) {
            items(suggestions?.recipes.orEmpty()) { recipe -> SuggestedRecipeRow(recipe) }
        }
    }
}

@Composable
private fun SuggestedRecipeRow(recipe: Recipe) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = recipe.name, modifier = Modifier.weight(1f))
        Text(text = "${UnitConverter.round(recipe.fetchNutritionLabelCalculated().calories)} ${stringResource(R.string.calories)}")
    }
    HorizontalDivider()
}
