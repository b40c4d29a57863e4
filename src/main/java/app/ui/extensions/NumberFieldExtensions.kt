package app.ui.extensions

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed2.bringIntoViewOnFocus
import java.text.NumberFormat
import java.util.Locale

/**
 * [value] as a whole number with the default locale's grouping, or null when no formatter is
 * available (the callers then format it themselves).
 */
fun formatIntegerOrNull(value: Int): String? =
    runCatching { NumberFormat.getIntegerInstance(Locale.getDefault()).format(value) }.getOrNull()

/**
 * Scrolls the focused field into view inside the column that [scrollState] scrolls (the macro
 * sliders' number fields): the tree's [bringIntoViewOnFocus], which reaches the scrolling parent
 * through the layout, with no extra room below.
 */
@Suppress("UNUSED_PARAMETER")
fun Modifier.scrollIntoViewOnFocus(scrollState: ScrollState): Modifier = bringIntoViewOnFocus(0.dp)
