package app.material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * material3's Card and its CardDefaults in their compiled form (S0.m_2.b, .k, .l) for the compiled-form callers
 * (Kotlin and Java) that pass the composer themselves.
 */
object Cards {
    /**
     * Card(modifier, shape, colors, elevation, border, content), then the caller's composer, its change word and the
     * defaults mask. A parameter whose bit is set in [defaults] (or a null slot) takes the library default:
     * Modifier, CardDefaults.shape, cardColors(), cardElevation(), no border.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun card(
        modifier: Modifier?,
        shape: Shape?,
        colors: CardColors?,
        elevation: CardElevation?,
        border: BorderStroke?,
        content: Any,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun isDefault(index: Int) = defaults and (1 shl index) != 0
        // The change word describes Card's own parameters, not the wrapper's, so the wrapper gets 0
        // (compose it).
        (@Composable {
            Card(
                modifier = if (isDefault(0) || modifier == null) Modifier else modifier,
                shape = if (isDefault(1) || shape == null) CardDefaults.shape else shape,
                colors = if (isDefault(2) || colors == null) CardDefaults.cardColors() else colors,
                elevation = if (isDefault(3) || elevation == null) CardDefaults.cardElevation() else elevation,
                border = if (isDefault(4)) null else border,
                content = content as @Composable ColumnScope.() -> Unit,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** CardDefaults.cardColors(containerColor); the colour comes packed (Long) or as a Color. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun cardColors(containerColor: Any?, composer: Composer, changed: Int): CardColors {
        val container = when (containerColor) {
            is Color -> containerColor
            is Long -> Color(containerColor.toULong())
            else -> Color.Unspecified
        }
        return (@Composable { CardDefaults.cardColors(containerColor = container) } as (Composer, Int) -> CardColors)(composer, 0)
    }

    /**
     * CardDefaults.cardElevation(defaultElevation) with the elevation as the Dp's value; bit 0 of [defaults] takes the
     * library's default elevation (the other elevations always keep theirs).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun cardElevation(defaultElevation: Float, composer: Composer, defaults: Int): CardElevation =
        (@Composable {
            if (defaults and 1 != 0) CardDefaults.cardElevation() else CardDefaults.cardElevation(defaultElevation = Dp(defaultElevation))
        } as (Composer, Int) -> CardElevation)(composer, 0)
}
