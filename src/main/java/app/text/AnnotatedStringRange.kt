package app.text

/** One styled or annotated range of Compose's AnnotatedString (item, start, end, tag), as the range saver stores it. */
typealias AnnotatedStringRange = androidx.compose.ui.text.AnnotatedString.Range<Any>
