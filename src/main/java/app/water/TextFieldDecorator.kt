/*
 * Supplies two wrappers for a text field's inner content: one lays it out in a padded, full-width
 * row, and the other draws it unchanged.
 */
package app.water

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The content sits at the start of the row, centred vertically, with 20dp of horizontal and 16dp
 * of vertical padding.
 */
internal val decorator: @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        innerTextField()
    }
}

/**
 * Adds no layout or padding, leaving both to the caller.
 */
internal val passthrough: @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
    innerTextField()
}
