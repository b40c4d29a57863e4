package app.util2

import androidx.compose.ui.unit.Dp

/** The text of [value] as a Dp, as Dp.toString writes it (e.g. "16.0.dp"); Helpers.appendFloatString's name for it. */
internal fun Dp.Companion.formatDp(value: Float): String = Dp(value).toString()
