package app.noticeui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.format.ToastState
import app.ui.toast.ToastHost

/** Shows the screen's [notice] (NoticeController's toast) as the app's toasts are shown ([ToastHost]). */
@Composable
fun NoticeHost(notice: ToastState) = ToastHost(notice, Modifier)
