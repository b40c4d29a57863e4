package insets

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * [bottomInsetPadding] with the extra spacing given as a Dp (NotesScreenKt: the navigation bar's
 * bottom edge plus 32.dp under the empty-notes message).
 */
@Composable
fun insetBottomPadding(insets: WindowInsets, extra: Dp): Dp =
    insets.asPaddingValues().calculateBottomPadding() + extra
