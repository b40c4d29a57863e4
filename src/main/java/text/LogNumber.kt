package text

import app.compose3.StringFormatter

/** Logs [message] followed by this number under [tag] (debug), as the food list's scroll effect logs its position. */
fun Number.logNumber(message: String, tag: String) = StringFormatter.logValue(this, message, tag)
