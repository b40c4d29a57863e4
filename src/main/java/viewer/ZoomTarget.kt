package viewer

/**
 * Where a double tap zooms a photo to (ComposeCallbackAdapter branches 1 and 15): the scale and pan
 * offset at the tap and the ones to reach, kept together so an animation can go from the one to the
 * other. Offsets are packed as Offset packs them (x bits high, y bits low).
 */
data class ZoomTarget(
    val startScale: Float,
    val targetScale: Float,
    val startOffset: Long,
    val targetOffset: Long,
)
