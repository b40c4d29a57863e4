package banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.format.ToastState
import app.ui.toast.ToastHost

/** Shows the feed sheet's [notice] as the app's toasts are shown ([ToastHost]), [bottomPadding] up from the bottom. */
@Composable
fun NoticeBanner(notice: ToastState, modifier: Modifier, bottomPadding: Dp) = ToastHost(notice, modifier, bottomPadding)
