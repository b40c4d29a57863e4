package entrycards

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import entries.Entry

/**
 * One row of the paged entry list (PriveRiaPageContent mode 1): the whole row takes [onClick].
 * Guess: [Entry] holds only its [Entry.id], so the row shows that.
 */
@Composable
fun EntryCard(entry: Entry, onClick: () -> Unit) {
    Text(
        text = entry.id,
        color = colorResource(2131099869),
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 14.dp)
    )
}
