package app.style

import androidx.compose.ui.text.style.Hyphens

/** Guess: the saver after the direction saver (kind 15) saves a value class by its value, as HyphensSaver does. */
typealias DecorationValue = Hyphens
