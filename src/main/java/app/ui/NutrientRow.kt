package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.meal.ui.NutrientItemUi
import app.meal.ui.NutrientSearchResultItem

/**
 * One row of the nutrient list that WidgetListLambda case 4 draws: the nutrient selector's search
 * result row ([NutrientSearchResultItem]: icon and name, the whole row taking [onClick], the first
 * and the [isLast] rows rounded).
 */
@Composable
fun NutrientRow(modifier: Modifier, nutrient: NutrientItemUi, onClick: () -> Unit, index: Int, isLast: Boolean) =
    NutrientSearchResultItem(modifier, nutrient, onClick, index, isLast)
