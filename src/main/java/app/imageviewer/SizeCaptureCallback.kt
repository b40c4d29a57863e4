/*
 * Copies a size reported by Compose layout into two int states, and mode decides whether the
 * argument is cast to LayoutCoordinates or to IntSize. An argument of the wrong type throws a
 * ClassCastException.
 */
package app.imageviewer

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class SizeCaptureCallback(
    private val widthState: MutableIntState,
    private val heightState: MutableIntState,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (mode) {

            0 -> {
                val coords = obj as LayoutCoordinates
                widthState.intValue = coords.size.width
                heightState.intValue = coords.size.height
            }

            1 -> {
                val size = obj as IntSize
                widthState.intValue = size.width
                heightState.intValue = size.height
            }


            // Mode 2 behaves exactly like mode 0.
            2 -> {
                val coords = obj as LayoutCoordinates
                widthState.intValue = coords.size.width
                heightState.intValue = coords.size.height
            }


            else -> {
                // Keeps the largest height seen so far, always updates the width
                val size = obj as IntSize
                val height = size.height
                // In this branch the incoming height is compared with widthState and written
                // there, while the incoming width goes to heightState. Example: IntSize(300, 500)
                // with widthState at 400 leaves widthState at 500 and heightState at 300.
                if (height > widthState.intValue) {
                    widthState.intValue = size.height
                }
                heightState.intValue = size.width
            }
        }
    }
}
