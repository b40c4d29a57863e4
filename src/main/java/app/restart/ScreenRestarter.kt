@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.restart

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.actions.OpenChatCallback
import app.feed4.NavigationHandler
import app.navigation.BackNavigationCallback
import app.ui.singletons.NewMessageComposables

/**
 * Restart lambda of a screen composable: a recomposition calls the screen again with the same
 * callbacks and bit 0 of the changed mask forced on. [kind] 5 is NewMessageComposables.NewMessageScreen,
 * the one kind the files build.
 */
class ScreenRestarter(
    @JvmField val changed: Int,
    @JvmField val kind: Int,
    @JvmField val onBackClick: BackNavigationCallback,
    @JvmField val onProfileSelected: NavigationHandler,
    @JvmField val onMessageSent: NavigationHandler,
    @JvmField val onOpenChat: OpenChatCallback,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        when (kind) {
            5 -> NewMessageComposables.NewMessageScreen(onBackClick, onProfileSelected, onMessageSent, onOpenChat,
                composer, updateChangedFlags(changed or 1))
            else -> throw IllegalArgumentException("No screen of kind $kind")
        }
    }
}
