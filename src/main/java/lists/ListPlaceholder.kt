package lists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The list item shown before a list's content is loaded (app.account2 emptyListItem). Guess: a
 * rounded block in the surface-variant colour, sized by the caller's [modifier].
 */
@Composable
fun ListPlaceholder(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .height(72.dp)
            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(16.dp))
    )
}
