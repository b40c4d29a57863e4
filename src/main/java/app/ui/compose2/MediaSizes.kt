package app.ui.compose2

import app.feed.ImageAspect
import coil.size.Dimension
import coil.size.Size

/** The width in pixels, or null when the size leaves it undefined. */
val Size.widthPx: Int? get() = (width as? Dimension.Pixels)?.px

/** The height in pixels, or null when the size leaves it undefined. */
val Size.heightPx: Int? get() = (height as? Dimension.Pixels)?.px

/** Width over height, or null unless both are known and positive. */
fun Size.aspectRatio(): Float? {
    val w = widthPx ?: return null
    val h = heightPx ?: return null
    return if (w > 0 && h > 0) w.toFloat() / h else null
}

/** Landscape when wider than high, portrait when higher than wide, square when equal; null when unknown. */
fun Size.orientation(): ImageAspect? {
    val w = widthPx ?: return null
    val h = heightPx ?: return null
    return when {
        w > h -> ImageAspect.LANDSCAPE
        w < h -> ImageAspect.PORTRAIT
        else -> ImageAspect.SQUARE
    }
}
