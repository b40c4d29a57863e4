package app.layout.measure

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned

/** Compose UI's layout callbacks, called in their compiled (static) form. */
object LayoutCallbacks {

    /** Hands on to [androidx.compose.ui.layout.onGloballyPositioned]; [onPositioned] gets the LayoutCoordinates. */
    fun onPositioned(modifier: Modifier, onPositioned: Function1<Any?, Any?>): Modifier =
        modifier.onGloballyPositioned { onPositioned(it) }
}
