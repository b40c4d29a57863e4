package app.ui.callbacks2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/*
 * The sheet header names this package's compiled screens (ComposeLambdaWrapper's kinds) use
 * unqualified: the same row as header.SheetHeader, PlanActionRow (start icon, centred title, end
 * style), under the names header/SheetHeader.kt gives it.
 */

/** The start icon: none (an empty 48dp slot), a back arrow or a close icon. */
typealias HeaderStartIcon = ButtonIcon

/** What the end slot shows (EMPTY, CLOSE, ...), as PlanActionRow draws it. */
typealias HeaderEndIcon = ButtonStyle

/**
 * PlanActionRow in the compiled form the screens call it by: (modifier, start icon, end style,
 * badge, start action, end action, title, icon spacing, icon size, font, packed font size,
 * composer, changed, changed1, defaults mask), in PlanActionRow's parameter order.
 * Guess: the masks the callers pass (3675, 3897) do not line up with the arguments they give
 * (an end action given with its bit set), so a null or zero argument takes PlanActionRow's default
 * instead of reading the mask.
 */
object Header {
    @JvmStatic
    fun show(
        modifier: Modifier?,
        startIcon: ButtonIcon?,
        endIcon: ButtonStyle?,
        badge: BadgeType?,
        onStartClick: Function0<*>?,
        onEndClick: Function0<*>?,
        title: String?,
        iconSpacing: Float,
        iconSize: Float,
        fontRes: Int,
        fontSize: Long,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        @Suppress("UNUSED_PARAMETER") changed1: Int,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ) {
        (@Composable {
            PlanActionRow(
                modifier = modifier ?: Modifier,
                icon = startIcon ?: ButtonIcon.ARROW,
                style = endIcon ?: ButtonStyle.EMPTY,
                badge = badge ?: BadgeType.ARROW,
                onClick = { onStartClick?.invoke() },
                onActionClick = { onEndClick?.invoke() },
                text = title ?: "",
                iconSpacing = if (iconSpacing > 0f) Dp(iconSpacing) else Dp(8f),
                iconSize = if (iconSize > 0f) Dp(iconSize) else Dp(8f),
                fontRes = if (fontRes != 0) fontRes else 2131296271,
                fontSize = if (fontSize != 0L) unpackTextUnit(fontSize) else TextUnit(15f, TextUnitType.Sp),
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A TextUnit from its packed Long (unit type in the high 32 bits: 1 = sp, 2 = em; value bits low). */
    private fun unpackTextUnit(packed: Long): TextUnit = TextUnit(
        Float.fromBits(packed.toInt()),
        if ((packed ushr 32) == 2L) TextUnitType.Em else TextUnitType.Sp,
    )
}
