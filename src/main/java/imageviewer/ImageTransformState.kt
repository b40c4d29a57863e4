package imageviewer

/**
 * Where a shown image stands when its dismiss animation starts: its [offset] (an Offset's packed
 * bits, x in the high 32 bits and y in the low) and its [scale]. BannerHost's kind 3 shrinks both
 * toward zero as the animation runs. Guess: nothing else is kept.
 */
data class ImageTransformState(
    val offset: Long,
    val scale: Float,
)
