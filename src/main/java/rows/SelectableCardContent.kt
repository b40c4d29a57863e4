package rows

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import unnamed.primaryTextStyle
import unnamed.secondaryTextStyle

/**
 * The [title] and [subtitle] inside a selectable card (app.account2 selectableOptionContent).
 * Guess: [highlighted] draws the title in the primary colour.
 */
@Composable
fun SelectableCardContent(title: String, subtitle: String, highlighted: Boolean) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(
            text = title,
            color = if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            style = primaryTextStyle(),
        )
        Text(
            text = subtitle,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = secondaryTextStyle(),
        )
    }
}
