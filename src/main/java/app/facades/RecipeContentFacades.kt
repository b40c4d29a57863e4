package app.facades

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.viewinterop.AndroidView

/*
 * Library file facades the recipe ingredient row (RecipeDescriptionContent) calls under short names, handing on to
 * the real top-level functions. Compiled-form calls keep the caller's composer, change word and defaults mask.
 */

/** androidx.compose.ui.draw's Alpha.kt; the row passes the alpha before the modifier. */
object AlphaKt {
    @JvmStatic
    fun alpha(alpha: Float, modifier: Modifier): Modifier = modifier.alpha(alpha)
}

/** androidx.compose.ui.layout's OnGloballyPositionedModifier.kt. Guess: the row's size callback is onGloballyPositioned. */
object OnGloballyPositionedModifierKt {
    @JvmStatic
    fun onPositioned(modifier: Modifier, onPositioned: (LayoutCoordinates) -> Unit): Modifier =
        modifier.onGloballyPositioned(onPositioned)
}

/** The runtime's Composer.Empty, the value rememberedValue() returns before anything was remembered. */
object RememberedEmpty {
    @JvmStatic
    val empty: Any = Composer.Empty
}

/** androidx.compose.ui.viewinterop's AndroidView.android.kt, compiled form (defaults bit 1 modifier, bit 2 update). */
object AndroidViewKt {
    @JvmStatic
    fun embed(
        factory: (Context) -> View,
        modifier: Modifier?,
        update: ((View) -> Unit)?,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        defaults: Int,
    ) {
        val mod = if (defaults and 2 != 0 || modifier == null) Modifier else modifier
        val upd: (View) -> Unit = if (defaults and 4 != 0 || update == null) ({}) else update
        (@Composable { AndroidView(factory, mod, upd) } as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** androidx.compose.foundation.layout's Offset.kt: the lambda form of Modifier.offset. */
object OffsetKt {
    @JvmStatic
    fun offset(modifier: Modifier, offset: Density.() -> IntOffset): Modifier = modifier.offset(offset)
}
