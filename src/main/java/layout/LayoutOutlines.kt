package layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Layout pieces in the compiled call form (ProgressItemContent's score page): the composer is passed in. */
object LayoutOutlines {
    /**
     * A spacer as tall as the top of [insets] (the status bar), so the page starts below it.
     * Guess: [groupComposer] is the same composer again, as the compiled call passes it; nothing
     * else is closed here.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun insetsSpacer(insets: WindowInsets, composer: Composer, modifier: Modifier, groupComposer: Composer) {
        (@Composable { Spacer(modifier.windowInsetsTopHeight(insets)) } as (Composer, Int) -> Unit)(composer, 0)
    }
}
