package app.compose.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * An empty block as tall as the top of [insets] (the status bar for WindowInsets.statusBars), so the
 * content below starts under it; the settings screens put it first in their column, as menuScreen
 * does with Spacer(Modifier.windowInsetsTopHeight(WindowInsets.statusBars)).
 */
@Composable
fun WindowInsetsSpacer(insets: WindowInsets, modifier: Modifier) {
    Spacer(modifier.windowInsetsTopHeight(insets))
}
