package placeholders

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import unnamed.secondaryTextStyle

/**
 * The hint [text] that a search field's decoration box (app.account2 searchFieldDecorationBox) draws
 * under its inner text field while the query is empty. Guess: a one-line secondary text; a null
 * [modifier] is the plain Modifier.
 */
@Composable
fun SearchPlaceholder(modifier: Modifier?, text: String) {
    Text(
        text = text,
        modifier = modifier ?: Modifier,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = secondaryTextStyle(),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
