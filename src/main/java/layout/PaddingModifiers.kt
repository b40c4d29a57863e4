// Java-callable form of the Dp-taking Compose padding functions (their JVM names are mangled).
package layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object PaddingModifiers {
    @JvmStatic fun allPadding(all: Float, modifier: Modifier): Modifier = modifier.padding(all.dp)

    @JvmStatic fun padding(modifier: Modifier, values: PaddingValues): Modifier = modifier.padding(values)

    @JvmStatic fun symmetricPadding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    /** padding(horizontal, vertical) with the compiled default mask (bit 1 horizontal, bit 2 vertical = 0). */
    @JvmStatic fun symmetricPaddingDefault(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)

    @JvmStatic fun padding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        symmetricPaddingDefault(modifier, horizontal, vertical, mask)

    @JvmStatic fun symmetricPadding(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        symmetricPaddingDefault(modifier, horizontal, vertical, mask)

    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        edgePadding(modifier, start, top, end, bottom)

    @JvmStatic fun paddingTop(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        symmetricPaddingDefault(modifier, horizontal, vertical, mask)

    @JvmStatic fun edgePadding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** padding(start, top, end, bottom) with the compiled default mask (bits 1, 2, 4, 8 = 0). */
    @JvmStatic fun edgePaddingDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            if (mask and 1 != 0) 0.dp else start.dp, if (mask and 2 != 0) 0.dp else top.dp,
            if (mask and 4 != 0) 0.dp else end.dp, if (mask and 8 != 0) 0.dp else bottom.dp,
        )

    @JvmStatic fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        edgePaddingDefault(modifier, start, top, end, bottom, mask)

    @JvmStatic fun paddingDefault(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        edgePaddingDefault(modifier, start, top, end, bottom, mask)

    /**
     * [insets] as padding (WindowInsets.asPaddingValues), read in the caller's composition [composer]; the
     * Java screens pass e.g. WindowInsetsHolder.current(composer, 0).getNavigationBars().
     */
    @JvmStatic fun asPaddingValues(insets: WindowInsets, composer: Composer): PaddingValues =
        (@Composable { insets.asPaddingValues() } as (Composer, Int) -> PaddingValues)(composer, 0)

    /**
     * Box(modifier, contentAlignment) { content } in the compiled form the Java callers use (ChipComponents.Chip):
     * [content] is the compiled content lambda, called with (BoxScope, Composer, changed); [mask] is Box's default
     * mask (bit 0 modifier, bit 1 contentAlignment, bit 2 propagateMinConstraints): a set bit leaves that parameter at
     * its default.
     */
    @JvmStatic fun Box(
        modifier: Modifier?, contentAlignment: Alignment?, content: Function3<BoxScope, Composer, Int, Any?>,
        composer: Composer, changed: Int, mask: Int,
    ) {
        (@Composable {
            Box(
                if (mask and 1 == 0 && modifier != null) modifier else Modifier,
                if (mask and 2 == 0 && contentAlignment != null) contentAlignment else Alignment.TopStart,
            ) { content(this, currentComposer, 0) }
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * padding(horizontal, vertical) in whole dp under the name the new-message list's spacer row
     * (app.ui.singletons.ItemLambda) calls it by: its sibling list (app.list spacer) pads the same
     * full-width placeholder by 18 horizontally and 32 vertically. Guess from those two callers.
     */
    @JvmStatic fun height(modifier: Modifier, horizontal: Int, vertical: Int): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    /**
     * The navigation bars' insets as padding (navigationBarsPadding), under the name the comments'
     * share sheet (PostCommentsContent mode 1) calls on its full-size content before the nested
     * scroll and its 16 bottom padding. Guess: a bottom sheet's content keeps clear of the
     * navigation bar; the call names no insets.
     */
    @JvmStatic fun insetPadding(modifier: Modifier): Modifier = modifier.navigationBarsPadding()
}
