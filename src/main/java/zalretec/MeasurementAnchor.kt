package zalretec

import androidx.compose.ui.geometry.Offset

// Measurement anchor identified by id and name, together with its position
data class MeasurementAnchor(
    val id: String, 
    val name: String, 
    val anchorPoint: Offset
)
