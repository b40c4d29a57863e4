package app.plan2

import androidx.compose.ui.text.TextStyle

/** The default text style under its compiled name `d`: [TextStyle.Default] (guess from the callers' `defaultStyle`). */
internal val TextStyle.Companion.d: TextStyle get() = TextStyle.Default
