@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")
package app.progress.chart.menuletters

import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuSpec
import androidx.compose.ui.graphics.Color

/*
 * The compiled field names of the context menu's colours and sizes that the compiled separator
 * (NutrientLambdas index 12: vertical padding, full width, the divider's height, the icon colour)
 * reads, as in foundation's own context menu separator.
 */

/** The icon colour, which the separator is filled with. */
val ContextMenuColors.c: Color
    get() = iconColor

/** The divider's height, in dp. */
val ContextMenuSpec.k: Float
    get() = DividerHeight.value

/** The padding above and below the divider, in dp. */
val ContextMenuSpec.l: Float
    get() = DividerVerticalPadding.value
