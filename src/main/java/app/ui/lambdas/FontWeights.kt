package app.ui.lambdas

import androidx.compose.ui.text.font.FontWeight

/** The static form of [FontWeight.Normal] (weight 400), as the compiled-form blocks read it. */
val FontWeight.Companion.normal: FontWeight
    get() = FontWeight.Normal
