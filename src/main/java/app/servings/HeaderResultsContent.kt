package app.servings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/**
 * Guess: the compose part of the results list's header row (above its totals line): the Tallaria title in the
 * text colour; nothing of [adapter] is read.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun HeaderResultsContent(adapter: TallariaResultsAdapter) {
    Text(
        text = stringResource(R.string.log_item_tallaria),
        style = MaterialTheme.typography.titleMedium,
        color = colorResource(R.color.text_color),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
    )
}
