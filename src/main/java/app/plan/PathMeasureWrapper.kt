package app.plan

import android.graphics.PathMeasure
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath

/**
 * An android.graphics.PathMeasure over Compose paths: the tab borders (BorderPathDrawer,
 * TabShapeDrawer) measure their outline and copy the part that their progress reaches.
 */
class PathMeasureWrapper {
    val pathMeasure = PathMeasure()

    /** Measures [path] from now on (null clears it). */
    fun setPath(path: Path?, forceClosed: Boolean = false) {
        pathMeasure.setPath(path?.asAndroidPath(), forceClosed)
    }

    /** Copies the part of the measured path between the two distances into [destination]; false if that part is empty. */
    fun getSegment(startDistance: Float, stopDistance: Float, destination: Path, startWithMoveTo: Boolean = true): Boolean =
        pathMeasure.getSegment(startDistance, stopDistance, destination.asAndroidPath(), startWithMoveTo)
}
