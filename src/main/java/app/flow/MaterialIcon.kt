// Java-callable forms of material3's Icon(painter, contentDescription, modifier, tint) (JVM name Icon-ww6aTOc), as the
// compiled callers reach it under several names: the painter, description, modifier, packed tint, the composer, the
// changed flags and the compiled default mask (bit 2 modifier, bit 3 tint: a set bit leaves that parameter at Icon's
// default, Modifier and LocalContentColor).
package app.flow

import androidx.compose.material3.Icon as Material3Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

object MaterialIcon {
    /** Icon([painter], [contentDescription], [modifier], [tint] as a packed Color); Color.Unspecified draws it untinted. */
    @JvmStatic fun icon(
        painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int,
        mask: Int,
    ) {
        fun given(bit: Int) = mask and (1 shl bit) == 0
        (@Composable {
            Material3Icon(
                painter,
                contentDescription,
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                tint = if (given(3)) Color(tint.toULong()) else LocalContentColor.current,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** [icon] for the Kotlin callers that hold the tint as a Color. */
    fun icon(
        painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Color, composer: Composer, changed: Int,
        mask: Int,
    ) = icon(painter, contentDescription, modifier, tint.value.toLong(), composer, changed, mask)

    /** [icon] with the tint left at its default, LocalContentColor. */
    @JvmStatic fun Icon(
        painter: Painter, contentDescription: String?, modifier: Modifier?, composer: Composer, changed: Int, mask: Int,
    ) = icon(painter, contentDescription, modifier, Color.Unspecified.value.toLong(), composer, changed, mask or 8)

    /** [icon] under the name of the callers that pass a tint. */
    @JvmStatic fun IconTinted(
        painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int,
        mask: Int,
    ) = icon(painter, contentDescription, modifier, tint, composer, changed, mask)

    /** [icon] under another caller's name. */
    @JvmStatic fun renderIconTinted(
        painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int,
        mask: Int,
    ) = icon(painter, contentDescription, modifier, tint, composer, changed, mask)

    /** [Icon] (tint left at its default) under SwitchComposeLambda's name. */
    @JvmStatic fun renderIcon(
        painter: Painter, contentDescription: String?, modifier: Modifier?, composer: Composer, changed: Int, mask: Int,
    ) = Icon(painter, contentDescription, modifier, composer, changed, mask)

    /**
     * foundation's Image([painter], [contentDescription], [modifier]) in the same call form (bit 2 of [mask] leaves the
     * modifier at its default), as the card's leading icon (app.ui5 CardContent) calls it. Guess from the name: drawn
     * in its own colours, without a tint.
     */
    @JvmStatic fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, composer: Composer, changed: Int, mask: Int,
    ) {
        val given = mask and 4 == 0
        (@Composable {
            androidx.compose.foundation.Image(
                painter,
                contentDescription,
                modifier = if (given && modifier != null) modifier else Modifier,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * The drawable [resId] as an icon of [size], tinted [tint], on [transformer] (the caller's modifier, e.g. its
     * clicks), as AppComposablesKt's switch card calls it by name. Guess: decorative, without a description.
     */
    @Composable
    operator fun invoke(resId: Int, size: Dp, tint: Color, transformer: Modifier) {
        Material3Icon(painterResource(resId), null, modifier = transformer.size(size), tint = tint)
    }
}
