package app.time

import java.util.Locale

/** [text] as a card title: its first letter in title case, the rest as it is. */
fun titleOf(text: String): String =
    text.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
