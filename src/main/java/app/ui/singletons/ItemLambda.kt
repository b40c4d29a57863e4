/*
 * A reusable lazy-list item body that draws one of three fixed pieces of content, chosen by the
 * mode given at construction. Each call first checks whether Compose lets it skip. If not, it
 * renders a secondary-coloured subtitle with a spacer, an EmptyState block, or the
 * BottomSheetFactory content. The companion holds one shared instance per mode.
 */
package app.ui.singletons

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.compose2.resolveColor
import vision.detector.BottomSheetFactory
import unnamed.AppTypography as TextStyles
import app.uihelpers.PaddingModifiers
import com.dalrivo.technologies.Draleto.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.padding

class ItemLambda(private val mode: Int) : Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(
        item: LazyItemScope,
        composer: Composer,
        flags: Int
    ) {

        // Nothing changed since the last composition: skip the group
        if ((flags and 0x51) == 16 && composer.skipping) {
            // Skipping must end the group and return at once, so nothing is emitted into a group
            // the composer treats as unchanged.
            composer.skipToGroupEnd()
            return
        }

        when (mode) {

            TEXT_ITEM -> {

                // The subtitle string is read from the Context provided through LocalContext at
                // this point in composition.
                val text =
                    composer.consume(LocalContext).resources.getString(R.string.select_following_user_subtitle)

                (@Composable { Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 18.dp),
                    color = resolveColor(R.color.app_text_secondary_color),
                    style = TextStyles.primary()
                ) } as (Composer, Int) -> Unit)(composer, 0)

                (@Composable { Spacer(Modifier.height(10.dp)) } as (Composer, Int) -> Unit)(composer, 0)
            }


            SPACER_ITEM -> {

                NewMessageComposables.EmptyState(
                    PaddingModifiers.height(
                        Modifier.fillMaxWidth(1f),
                        18,
                        32
                    ),
                    composer,
                    6
                )
            }


            else -> {
                // ACTION_ITEM and any other mode value fall through to this branch.
                BottomSheetFactory.show(
                    composer, 0
                )
            }
        }
    }

    /**
     * Shared instances let callers pass the same object on every recomposition instead of
     * allocating a new lambda each time.
     */
    companion object {

        const val TEXT_ITEM = 0

        const val SPACER_ITEM = 1

        const val ACTION_ITEM = 2

        @JvmField
        val textItem = ItemLambda(TEXT_ITEM)

        @JvmField
        val spacerItem = ItemLambda(SPACER_ITEM)

        @JvmField
        val actionItem = ItemLambda(ACTION_ITEM)
    }
}
