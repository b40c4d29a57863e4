package app.ui.text

/** Guess: a label as shown after a count (the family plan's "members/capacity" line): the text without its outer blanks. */
fun formatLabel(label: String): String = label.trim()
