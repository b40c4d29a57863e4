package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The action row in the compiled (composer, changed) call form that MenuItemAction's last kind uses. */
object ActionRowKt {

    /** Guess: the action's [text] as a full-width row that runs [onClick] when tapped. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ActionRow(text: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        (@Composable {
            Text(
                text = text,
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
            )
        } as (Composer, Int) -> Unit)(composer, 0)
}
