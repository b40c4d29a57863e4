package logging

import app.feed.ImageSize

/** A feed image size as the image resolver's logs print it: "1080x1350", "null" when none was resolved. */
fun ImageSize?.asLogValue(): String = this?.let { "${it.width}x${it.height}" } ?: "null"
