package app.plan2

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle

/** The default text style under its compiled name `d`: [TextStyle.Default] (guess from the callers' `defaultStyle`). */
internal val TextStyle.Companion.d: TextStyle get() = TextStyle.Default

/** The style's span part under its compiled name `a` (TextStyle's first field), as pushed onto an annotated string. */
internal val TextStyle.a: SpanStyle get() = toSpanStyle()
