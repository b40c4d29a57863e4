package app.rechange

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.actions.calorieRangeSlider
import app.compose.actions.mealSummaryHeader
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams

/**
 * The meal suggestions sheet's body: the calorie range of the selected meal (which the sheet seeds)
 * and the summary of the suggestions. Guess: the two sections in the order the filter screen shows them.
 */
@Composable
fun MealSuggestionsBottomSheetContent(composeParams: ComposeParams) {
    Column(Modifier.verticalScroll(rememberScrollState())) {
        calorieRangeSlider(composeParams)
        mealSummaryHeader(composeParams)
    }
}
