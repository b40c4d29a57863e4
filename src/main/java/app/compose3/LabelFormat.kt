package app.compose3

/**
 * A label and its value in one text: [label], [separator], [value], [suffix] ("C: 30 g" for a
 * widget's macro line). A missing label prints as nothing.
 */
fun formatLabel2(value: Any?, label: String?, separator: String, suffix: String): String =
    "${label ?: ""}$separator$value$suffix"
