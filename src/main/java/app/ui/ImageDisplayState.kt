package app.ui

/**
 * Where a shown image's zoom animation starts and ends: scale from [initialScale] to [targetScale]
 * and offset from [initialOffset] to [targetOffset], each offset an Offset's packed bits (x in the
 * high 32 bits, y in the low). BannerHost's kind 4 interpolates between them as
 * FadeOutAndClearWithReset's animation runs. Guess: nothing else is kept.
 */
data class ImageDisplayState(
    val initialScale: Float,
    val targetScale: Float,
    val initialOffset: Long,
    val targetOffset: Long,
)
