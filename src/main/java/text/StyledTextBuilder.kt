package text

import androidx.compose.ui.text.AnnotatedString

typealias StyledTextBuilder = AnnotatedString.Builder

/** The builder's toAnnotatedString under the name the compiled banner finishes its text with. */
fun StyledTextBuilder.build(): AnnotatedString = toAnnotatedString()
