package app.ui3

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The end of the group section's top bar (GroupSection). Guess: a small spinner while [isLoading];
 * otherwise a retry button that runs [onError] when one is given.
 */
@Composable
fun GroupSectionActions(isLoading: Boolean, onError: (() -> Unit)?) {
    if (isLoading) {
        CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
    } else if (onError != null) {
        IconButton(onClick = onError) {
            Icon(Icons.Filled.Refresh, contentDescription = null)
        }
    }
}
