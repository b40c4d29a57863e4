package app.importdata2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The import screens' check box (UnitOptionRow's selection mark): a [shape] outlined in [borderColor]
 * while unchecked, filled with [checkedColor] and showing a white check mark while checked. Tapping it
 * reports the opposite of [checked] to [onCheckedChange].
 */
@Composable
fun SelectionCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    shape: Shape,
    checkedColor: Color,
    borderColor: Color,
    modifier: Modifier = Modifier,
    size: Dp = 22.dp,
) {
    Box(
        modifier = modifier
            .size(size)
            .clip(shape)
            .background(if (checked) checkedColor else Color.Transparent, shape)
            .border(1.5.dp, if (checked) checkedColor else borderColor, shape)
            .toggleable(value = checked, role = Role.Checkbox, onValueChange = onCheckedChange),
        contentAlignment = Alignment.Center,
    ) {
        if (checked) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                tint = Color.White,
                modifier = Modifier.size(size * 0.7f),
            )
        }
    }
}
