package app.feed2

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * bringIntoViewOnFocus in the form CreateFoodUi's fields call it, without an extra space: the
 * focused field is scrolled into view with no room added below it.
 */
fun Modifier.bringIntoViewOnFocus(): Modifier = bringIntoViewOnFocus(0.dp)
