package app.feed

/** A post photo's size in pixels, as the service reports it or as read from the image. */
data class ImageSize(val width: Int, val height: Int) {

    /** Width over height; 0 when the height is not positive. */
    fun aspectRatio(): Float = if (height > 0) width.toFloat() / height else 0f

    /**
     * Landscape when wider than high, portrait when higher than wide, square when equal (the
     * thresholds the feed rows use); null when either side is not positive.
     */
    fun aspect(): ImageAspect? {
        if (width <= 0 || height <= 0) return null
        return when {
            width > height -> ImageAspect.LANDSCAPE
            width < height -> ImageAspect.PORTRAIT
            else -> ImageAspect.SQUARE
        }
    }
}
