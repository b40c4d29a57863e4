package logging

import coil.size.Size
import coil.size.pxOrElse

/** An image size as the feed's logs print it: "1080x1350", "?" for an undefined side, "null" when none was resolved. */
fun Size?.asLogValue(): String =
    this?.let { "${it.width.pxOrElse { -1 }.takeIf { px -> px >= 0 } ?: "?"}x${it.height.pxOrElse { -1 }.takeIf { px -> px >= 0 } ?: "?"}" } ?: "null"
