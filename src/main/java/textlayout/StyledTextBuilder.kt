package textlayout

import androidx.compose.ui.text.AnnotatedString

/** The builder of a styled text (append, pushStyle/pop, build): Compose's [AnnotatedString.Builder]. */
typealias StyledTextBuilder = AnnotatedString.Builder
