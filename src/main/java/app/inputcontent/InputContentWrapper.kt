package app.inputcontent

import androidx.core.view.inputmethod.InputContentInfoCompat

/** The committed content (its URIs, description and read grant): androidx.core's [InputContentInfoCompat]. */
typealias InputContentWrapper = InputContentInfoCompat
