@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.list.MessagesScreenKt
import app.social.ui.InviteComposables
import app.ui.singletons.NewMessageComposables

/**
 * Restart lambda of the small (modifier)-only composables: each composable hands it to its
 * endRestartGroup scope with its own [kind], and a recomposition calls that composable again with
 * the same modifier and bit 0 of the changed mask forced on.
 */
class ComposableUpdater(
    @JvmField val modifier: Modifier,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        val flags = updateChangedFlags(changed or 1)
        when (kind) {
            3 -> MessagesScreenKt.MessagesEmptyState(modifier, composer, flags)
            4 -> MessagesScreenKt.BottomSpacer(modifier, composer, flags)
            5 -> NewMessageComposables.EmptyState(modifier, composer, flags)
            14 -> InviteComposables.EmptyStateMessage(modifier, composer, flags)
            15 -> InviteComposables.Separator(modifier, composer, flags)
            else -> throw IllegalArgumentException("No composable of kind $kind")
        }
    }
}
