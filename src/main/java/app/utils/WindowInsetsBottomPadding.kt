package app.utils

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import insets.bottomInsetPadding as bottomInsetPaddingOf

/** The insets' bottom edge in dp, as ConnectionsComposablesKt pads its lists for the navigation bar. */
@Composable
fun WindowInsets.bottomInsetPadding(): Dp = bottomInsetPaddingOf(this)
