package common

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** Window insets in the compiled call form the coach chat panel reads them in (composer last). */
object ScreenInsets {
    /**
     * The navigation bar's bottom inset in dp, read under [composer]. Guess: the bottom padding the
     * chats panel hands its chat list, the inset the panel's own bottom spacer uses.
     */
    @JvmStatic
    fun bottomInset(composer: Composer): Float =
        (@Composable { WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding().value } as (Composer, Int) -> Float)(composer, 0)
}
