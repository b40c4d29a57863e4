package components

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * A drop-down list of text options: choosing one hands it to [onOptionSelected]; the caller closes
 * the menu (through [expanded]) in that callback or in [onDismissRequest].
 */
@Composable
fun OptionsDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    options: List<String>,
    onOptionSelected: (String) -> Unit,
) {
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest) {
        options.forEach { option ->
            DropdownMenuItem(text = { Text(option) }, onClick = { onOptionSelected(option) })
        }
    }
}
