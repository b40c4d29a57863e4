package messages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.format.ToastState
import app.ui.toast.ToastHost

/**
 * Shows the snackbar of [state] (a SnackbarController's state) at [modifier]'s place: the app's [ToastHost],
 * [bottomPadding] dp up from its bottom.
 */
@Composable
fun AppSnackbar(state: ToastState, modifier: Modifier, bottomPadding: Int = 0) = ToastHost(state, modifier, bottomPadding)
