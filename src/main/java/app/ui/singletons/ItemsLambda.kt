/*
 * A lazy-list indexed item body that draws NewMessageComposables.LoadingIndicator unless Compose
 * allows it to skip. Invoke reads neither the item index nor the mode, so the header and footer
 * instances draw the same indicator.
 */
package app.ui.singletons

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class ItemsLambda(private val mode: Int) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {

        // Nothing changed since the last composition: skip the group
        if ((flags and 0x281) == 128 && composer.skipping) {
            // Return right after ending the group so nothing is emitted.
            composer.skipToGroupEnd()
            return
        }

        NewMessageComposables.LoadingIndicator(
            composer, 0
        )
    }

    companion object {

        const val HEADER_ITEMS = 0

        const val FOOTER_ITEMS = 1

        @JvmField
        val headerItems = ItemsLambda(HEADER_ITEMS)

        @JvmField
        val footerItems = ItemsLambda(FOOTER_ITEMS)
    }
}
