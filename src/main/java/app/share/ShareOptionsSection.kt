package app.share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.feed3.FeedShareOptionsRow

/**
 * The share sheet's options footer in the compiled (..., composer, changed, default mask) form the sheet's
 * AnimatedContentRenderer calls: it hands the seven actions on, in their order, to [FeedShareOptionsRow] (copy
 * link, more, WhatsApp, Instagram, Facebook, Messenger, Telegram), as FeedShareSheetBody does.
 */
object ShareOptionsSection {
    /**
     * Guess: the first argument is the row's modifier (default [Modifier] when bit 0 of [mask] is set or it is
     * null); [title], [style], [subtitle] and [showTitle] have no counterpart in the row and are not read.
     */
    @JvmStatic
    fun render(
        modifier: Modifier?,
        title: String?,
        style: Any?,
        subtitle: String?,
        showTitle: Boolean,
        onCopyLinkClick: Function0<*>,
        onMoreOptionsClick: () -> Unit,
        onWhatsAppClick: () -> Unit,
        onInstagramClick: () -> Unit,
        onFacebookClick: () -> Unit,
        onMessengerClick: () -> Unit,
        onTelegramClick: () -> Unit,
        composer: Composer,
        changed: Int,
        mask: Int,
    ) {
        val rowModifier = if (mask and 1 != 0 || modifier == null) Modifier else modifier
        (@Composable {
            FeedShareOptionsRow(
                { onCopyLinkClick() }, onMoreOptionsClick, onWhatsAppClick, onInstagramClick, onFacebookClick,
                onMessengerClick, onTelegramClick, rowModifier
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
