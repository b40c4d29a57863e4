package app.feed3

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

// Once zoomed in past 1.15x, a positive vertical offset resets the pan offset and itself.
fun resetScale(scale: FloatState, offsetY: MutableFloatState, offset: MutableState<Offset>) {
    // Below or at 1.15x nothing changes, even with a positive offset.
    if (scale.floatValue > 1.15f) {
        if (offsetY.floatValue > 0f) {
            offset.value = Offset(0L)
            offsetY.floatValue = 0f
        }
    }
}
