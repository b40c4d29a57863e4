package app.layout

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Reports whether the element is on screen: [onVisibilityChanged] gets true once at least [threshold] (0 to 1) of
 * its area lies inside the window and false once less does, each time that changes (the coach chat's text messages
 * log it, AcknowledgeAction's visibility branch). Guess: measured on every layout pass from the bounds in the
 * window.
 */
fun Modifier.trackVisibility(threshold: Float, onVisibilityChanged: (Boolean) -> Any?): Modifier = composed {
    val lastVisible = remember { mutableStateOf<Boolean?>(null) }
    onGloballyPositioned { coordinates ->
        val area = coordinates.size.width.toFloat() * coordinates.size.height.toFloat()
        val bounds = coordinates.boundsInWindow()
        val shown = bounds.width * bounds.height
        val visible = area > 0f && coordinates.isAttached && shown / area >= threshold
        if (lastVisible.value != visible) {
            lastVisible.value = visible
            onVisibilityChanged(visible)
        }
    }
}
