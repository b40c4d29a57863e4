package app.common

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** The insets' bottom padding (the navigation bar's height, for navigationBars) plus [extra]. */
@Composable
fun WindowInsets.bottomPaddingWith(extra: Dp): Dp = asPaddingValues().calculateBottomPadding() + extra
