package app.calendar.selection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.theme.BodyTextStyle
import com.dalrivo.technologies.Draleto.R

/**
 * A settings row of [label] with a switch showing [isChecked]; a tap on the row or the switch calls
 * [onClick] while [enabled]. Guess (ToggleRowLambda's non-zero selector): laid out like
 * SettingsItem, with [secondary] drawing the label in the secondary text colour.
 */
@Composable
fun FoodLabelRow(label: String, onClick: () -> Unit, isChecked: Boolean, enabled: Boolean, secondary: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            color = colorResource(if (secondary) R.color.text_sec else R.color.text_pri),
            style = BodyTextStyle,
        )
        Switch(checked = isChecked, onCheckedChange = { onClick() }, enabled = enabled)
    }
}
