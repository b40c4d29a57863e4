package app.calorie.macros

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.recipe.RecipeDescriptionViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState

/**
 * The recipe detail's title block below its image (list key "mainContent"): the recipe's name and
 * its serving description. [recipeDetailViewModel] is not read. Guess: two left-aligned lines.
 */
@Composable
fun RecipeHeader(
    recipeState: RecipeUiState,
    @Suppress("UNUSED_PARAMETER") recipeDetailViewModel: RecipeDescriptionViewModel,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp)) {
        Text(recipeState.recipeName, color = colorResource(2131099993), fontSize = 22.sp)
        if (recipeState.recipeServingDescription.isNotEmpty()) {
            Text(
                recipeState.recipeServingDescription,
                Modifier.padding(top = 4.dp),
                color = colorResource(2131099993),
                fontSize = 14.sp
            )
        }
    }
}

/**
 * The header of the recipe's ingredient list (list key "ingredientsHeader"): its title and the
 * chosen number and kind of servings the ingredients are scaled to. [recipeDetailViewModel] is not
 * read. Guess: the title on the left, the servings on the right.
 */
@Composable
fun ServingsInfo(
    recipeState: RecipeUiState,
    @Suppress("UNUSED_PARAMETER") recipeDetailViewModel: RecipeDescriptionViewModel,
) {
    val servings = listOfNotNull(recipeState.selectedNumberOfServingsText, recipeState.servingSelectedText)
        .filter { it.isNotEmpty() }
        .joinToString(" ")
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(R.string.recipe_ingredients_title),
            Modifier.weight(1f),
            color = colorResource(2131099993),
            fontSize = 18.sp
        )
        if (servings.isNotEmpty()) {
            Text(servings, color = colorResource(2131099993), fontSize = 14.sp)
        }
    }
}
