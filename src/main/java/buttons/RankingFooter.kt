package buttons

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Guess: the ranking screen's bottom strip under the expand button; it is handed no data, so it only keeps a gap. */
@Composable
fun RankingFooter() {
    Spacer(Modifier.fillMaxWidth().height(16.dp))
}
