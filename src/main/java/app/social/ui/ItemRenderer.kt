/*
 * Lazy-list item content selected by an integer kind: kind 0 and any value other than 1 draw a
 * shimmer article placeholder, while kind 1 draws a spacer as tall as the status bar's top inset.
 * Shared instances live in the companion, and each branch skips its content when the changed flags
 * and composer allow.
 */
package app.social.ui

import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope
import createfood.AnalyticsLogger2 as LayoutFunctions
import layout.SizeModifiers
import java.util.WeakHashMap
import androidx.compose.ui.Modifier

class ItemRenderer(val kind: Int) :
    (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Content is only emitted when the composer cannot skip this group
                if ((changed and 0x51) != 16 || !composer.skipping) {
                    ShimmerArticlePlaceholder(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if ((changed and 0x51) != 16 || !composer.skipping) {
                    // The spacer's height is the top padding computed from the status bar insets,
                    // so it reserves exactly the status bar's top inset.
                    val modifier = Modifier
                    LayoutFunctions.spacer(
                        composer,
                        SizeModifiers.height(
                            LayoutFunctions.asPaddingValues(
                                statusBarsInsets(composer),
                                composer,
                            ).calculateTopPadding(),
                            modifier,
                        ),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 0x51) != 16 || !composer.skipping) {
                    ShimmerArticlePlaceholder(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    companion object {
        /**
         * HEADER_ITEM and FOOTER_ITEM both render the placeholder; only CONTENT_ITEM renders the
         * spacer.
         */
        val HEADER_ITEM = ItemRenderer(0)
        val CONTENT_ITEM = ItemRenderer(1)
        val FOOTER_ITEM = ItemRenderer(2)
    }
}
