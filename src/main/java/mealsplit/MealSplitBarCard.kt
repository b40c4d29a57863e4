package mealsplit

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Guess: the meal split card in compiled form (app.progress.ItemsLambda): a card with [title], [subtitle], [amount], [note] and one line per entry of [items]. */
fun MealSplitBarCard(
    modifier: Modifier,
    items: ArrayList<*>,
    title: String?,
    subtitle: String?,
    amount: Double?,
    note: String?,
    composer: Composer,
    changed: Int,
) = (@Composable {
    Card(modifier) {
        Column(Modifier.padding(16.dp)) {
            title?.let { Text(it) }
            subtitle?.let { Text(it) }
            amount?.let { Text(it.toString()) }
            items.forEach { Text(it.toString()) }
            note?.let { Text(it) }
        }
    }
} as (Composer, Int) -> Unit)(composer, changed)
