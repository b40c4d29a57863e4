package sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Guess: the items section in the compiled form FragmentCollector calls: one row per entry; a tap on the
 * section runs [onFirstAction], a tap on an entry [onSecondAction].
 */
object Sections {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun ItemsSection(modifier: Modifier, entries: List<Any?>, onFirstAction: () -> Unit, onSecondAction: () -> Unit, composer: Composer, changed: Int) {
        (@Composable {
            Column(modifier.clickable(onClick = onFirstAction)) {
                entries.forEach { Text(it.toString(), Modifier.clickable(onClick = onSecondAction)) }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
