package app.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A field's helper line (the edit-group name and description counters): [text] in the theme's
 * small body style and its secondary on-surface colour, as Material 3 draws a field's supporting
 * text.
 */
@Composable
fun HelperText(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}
