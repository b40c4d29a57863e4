package app.dropdowns

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem

/**
 * The menu of a selector field (the exercise form's time unit: the caller draws the field and
 * measures its width into [modifier]): one row per [items] entry with its text, a click runs the
 * item's own click. Guess: [trailingContent] (the caller's drop-down arrow) marks the selected row.
 */
@Composable
fun DropDownSelector(
    modifier: Modifier,
    expanded: Boolean,
    items: List<DropDownItem>,
    trailingContent: @Composable () -> Unit,
    onDismissRequest: () -> Unit,
) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, modifier = modifier) {
        items.forEach { item ->
            DropdownMenuItem(
                text = { Text(item.text) },
                onClick = { item.onClickItem(item) },
                trailingIcon = if (item.isSelected) trailingContent else null,
            )
        }
    }
}
