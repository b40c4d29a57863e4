package app.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The profile list's fixed items in the compiled (composer, changed) form PlanItemLambda calls. */
object ProfileListItems {
    /** Guess: the list slot PlanItemLambda kind 1 fills is handed no data, so it is a full-width separator between sections. */
    @JvmStatic
    fun itemContent(composer: Composer, changed: Int) {
        (@Composable {
            HorizontalDivider(Modifier.fillMaxWidth().padding(vertical = 8.dp))
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
