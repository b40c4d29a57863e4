package app.progress.coroutines

import androidx.compose.ui.input.pointer.PointerEventPass
import app.flow2.z2_2
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

suspend fun DelayedBooleanCallback(
    scope: AwaitPointerEventScope,
    callback: (Boolean) -> Unit
) {
    // callback(false) fires only after this call resumes.
    z2_2.c(scope, 2)
    callback(false)
    val hold = z2_2.a
    // callback(true) fires only after this second call resumes.
    z2_2.j(scope, PointerEventPass.Main)
    callback(true)
}
