package app.ui.toast

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.format.StateBoundContent
import app.format.ToastState

/** Shows the toast of [state] (see ToastController) at [modifier]'s place, [bottomPadding] up from its bottom. */
@Composable
fun ToastHost(state: ToastState, modifier: Modifier, bottomPadding: Dp = 0.dp) =
    StateBoundContent(state, modifier, bottomPadding.value)

/** [ToastHost] with its bottom padding in dp. */
@Composable
fun ToastHost(state: ToastState, modifier: Modifier, bottomPadding: Int) =
    StateBoundContent(state, modifier, bottomPadding.toFloat())

/** [ToastHost] above the bottom of [insets] (e.g. the navigation bar's). */
@Composable
fun ToastHost(state: ToastState, modifier: Modifier, insets: PaddingValues) =
    ToastHost(state, modifier, insets.calculateBottomPadding())
