package buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The clear button at the end of a search field (app.account2 searchFieldDecorationBox): [onClick]
 * empties the query. Guess: a plain material clear icon.
 */
@Composable
fun ClearIconButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
    }
}
