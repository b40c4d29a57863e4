package app.insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.util.UnitConverter

/** The bottom side of [insets] as padding, e.g. the navigation bar under a screen's last button. */
@Composable
fun bottomPadding(insets: WindowInsets): Dp = insets.asPaddingValues().calculateBottomPadding()

/** The same as [bottomPadding] on the insets themselves (`WindowInsets.navigationBars.bottomPadding()`). */
@Composable
@JvmName("bottomPaddingOf")
fun WindowInsets.bottomPadding(): Dp = bottomPadding(this)

/** A margin of [dp] plus an inset of [insetPx] pixels, in pixels (a footer kept above the navigation bar). */
fun marginWithInset(dp: Float, insetPx: Int): Int = UnitConverter.dpPlus(dp, insetPx)
