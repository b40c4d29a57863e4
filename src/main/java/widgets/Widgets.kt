@file:Suppress("UNCHECKED_CAST")
package widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font

/** Compose pieces as the compiled banner and backdrop call them. */
object Widgets {
    /** Font(resId): the font resource [id]. */
    @JvmStatic
    fun fontOf(id: Int): Font = Font(id)

    /** Box(modifier) with no content: the area [modifier] draws (the backdrop's background). */
    @JvmStatic
    fun overlay(changed: Int, mask: Int, composer: Composer, modifier: Modifier) {
        (@Composable { Box(modifier) } as (Composer, Int) -> Unit)(composer, changed)
    }
}
