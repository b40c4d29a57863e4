package recipecard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Guess: the recipe card's nutrition row: the calories figure with its label, then the protein,
 * carbs and fat texts, in one line.
 */
@Composable
fun NutritionFacts(
    caloriesText: String,
    caloriesValue: String,
    proteinText: String,
    carbsText: String,
    fatText: String,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = "$caloriesValue $caloriesText", fontSize = 12.sp)
        Text(text = proteinText, fontSize = 12.sp)
        Text(text = carbsText, fontSize = 12.sp)
        Text(text = fatText, fontSize = 12.sp)
    }
}
