package insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The bottom padding that keeps content clear of [insets] (the navigation bar for the callers:
 * UiHelpers, PaywallScreenKt): the insets' bottom edge in dp plus [extraDp] dp of spacing.
 */
@Composable
fun bottomInsetPadding(insets: WindowInsets, extraDp: Int = 0): Dp =
    insets.asPaddingValues().calculateBottomPadding() + extraDp.dp
