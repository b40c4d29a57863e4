package app.calorie.macros

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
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
 * The feedback block of an AI-generated recipe (RecipeItemContent index 0): a card asking for
 * feedback whose tap runs the state's [RecipeUiState.onClickRecipeFeedback] (RecipeUiStateClickLambda
 * kind 2). [recipeDetailViewModel] is not read. Guess: the layout, one line of text in a card.
 */
@Composable
fun FeedbackSection(
    recipeState: RecipeUiState,
    @Suppress("UNUSED_PARAMETER") recipeDetailViewModel: RecipeDescriptionViewModel,
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        shape = RoundedCornerShape(16.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = RecipeUiStateClickLambda(recipeState, 2))
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.help_us_improve_with_your_feedback),
                color = colorResource(2131099993),
                fontSize = 15.sp,
            )
        }
    }
}
