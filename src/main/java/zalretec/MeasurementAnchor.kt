package zalretec

import androidx.compose.ui.geometry.Offset

// Measurement anchor identified by id and name, together with its position
data class MeasurementAnchor(
    val id: String, 
    val name: String, 
    val anchorPoint: Offset
) {
    /** The measure's key, under which its field reports its bounds. */
    val key: String get() = id

    /** The anchor as a fraction of the silhouette's width and height. */
    val position: Offset get() = anchorPoint
}
