package app.progress.coroutines

import androidx.compose.ui.input.pointer.PointerEventPass
import H1.S_2
import app.flow2.z2_2

suspend fun DelayedBooleanCallback(
    scope: S_2,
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
