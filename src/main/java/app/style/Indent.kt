package app.style

import androidx.compose.ui.text.style.TextIndent

/** Saved by SaverFunction kind 6 as its firstLine and restLine. */
typealias Indent = TextIndent
