package app.plan2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Recipe

/**
 * The row of a plan item card (app.ui3.RecipePlanItemCard): the item's [image] clipped to [imageShape]
 * at [imageSize], its [name] over the [portionText] (and [subtitle] when given), the [caloriesText]
 * when [showKcal], and a check box showing [checked] that reports taps to [onCheckedChange].
 * Guess: nothing shows what [item], [isEaten] and [flag] change in the row, so it does not draw them.
 */
@Composable
fun PlanItemRow(
    item: Recipe,
    image: ImageModel,
    subtitle: String?,
    portionText: String,
    caloriesText: String,
    name: String,
    isEaten: Boolean,
    showKcal: Boolean,
    checked: Boolean,
    imageSize: Dp,
    imageShape: Shape,
    flag: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        AsyncImage(
            model = image.data,
            contentDescription = name,
            modifier = Modifier.size(imageSize).clip(imageShape),
            contentScale = ContentScale.Crop,
        )
        Column(modifier = Modifier.weight(1f)) {
            Text(text = name, maxLines = 2, overflow = TextOverflow.Ellipsis)
            if (!subtitle.isNullOrEmpty()) {
                Text(text = subtitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            Text(text = portionText, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        if (showKcal) {
            Text(text = caloriesText, maxLines = 1)
        }
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
    }
}
