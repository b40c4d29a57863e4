package app.ui.compose2

import app.feed.ImageAspect
import app.feed.ImageSize

/** The photo's shape (landscape, portrait or square); null when a side is not positive. */
fun ImageSize.orientation(): ImageAspect? = aspect()
