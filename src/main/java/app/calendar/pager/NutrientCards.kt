package app.calendar.pager

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nutrition.model.MineralItem

/**
 * Guess: a nutrient card of the nutrition list: icon, name, value with unit and metric, range and
 * a status dot in [statusColor]; a switch shows [selected] and reports the new state to
 * [onCheckedChange] (a (Boolean) -> Unit), and when selected the [minerals] are listed. A tap calls
 * [onClick] when it is a () -> Unit, the close button [onDismiss] when given.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun NutrientScoreCardContent(
    selected: Boolean,
    imageRes: Int,
    name: String,
    range: String?,
    statusColor: Int?,
    value: Any?,
    unit: String?,
    metric: String?,
    minerals: List<*>?,
    onCheckedChange: Function1<*, *>?,
    onDismiss: Function0<*>?,
    onClick: Any?,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { (onClick as? Function0<*>)?.invoke() },
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (imageRes != 0) {
                    Image(painter = painterResource(imageRes), contentDescription = null, modifier = Modifier.size(32.dp))
                }
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = name, style = MaterialTheme.typography.titleMedium)
                    Text(text = listOfNotNull(value?.toString(), unit, metric).joinToString(" "))
                    if (range != null) Text(text = range, style = MaterialTheme.typography.bodySmall)
                }
                if (statusColor != null) {
                    Box(modifier = Modifier.size(12.dp).background(colorResource(statusColor), CircleShape))
                }
                if (onCheckedChange != null) {
                    Switch(
                        checked = selected,
                        onCheckedChange = { (onCheckedChange as (Boolean) -> Any?).invoke(it) },
                    )
                }
                if (onDismiss != null) {
                    IconButton(onClick = { onDismiss() }) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            }
            if (selected && minerals != null) {
                minerals.forEach { mineral ->
                    Text(
                        text = if (mineral is MineralItem) "${mineral.nutrientType.name}: ${mineral.amount}" else mineral.toString(),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}
