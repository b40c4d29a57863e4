package app.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

/**
 * The line between two sections of the meal-plan sheet (MealPlanScreens2, above the meal types): a thin
 * divider in the app's border colour, inset like the sections. Guess: a plain divider.
 */
@Composable
fun DividerSection() {
    HorizontalDivider(modifier = Modifier.padding(horizontal = 20.dp), color = colorResource(2131102465))
}
