package app.ui.callbacks2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Guess: one meal's box of the meal plan screen: the meal's [name] over its count of chosen foods
 * ([numberFoodAdd]); a click runs [onClick]; every box but the row's last keeps a margin at its end.
 */
@Composable
fun MealEntranceBox(name: String, numberFoodAdd: String, needMarginEnd: Boolean, onClick: () -> Unit) {
    Surface(
        shape = RoundedCornerShape(12.dp),
        tonalElevation = 2.dp,
        modifier = Modifier.padding(end = if (needMarginEnd) 10.dp else 0.dp).clickable(onClick = onClick),
    ) {
        Column(modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp)) {
            Text(text = name, style = MaterialTheme.typography.titleSmall)
            Text(text = numberFoodAdd, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
