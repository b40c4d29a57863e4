package app.ui.callbacks2

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** The title colour of UserContentLambda's profile screen; guess: the text colour on the scheme's background. */
fun ColorScheme.textColor(): Color = onBackground

/** The colour UserContentLambda draws its loading spinner on; guess: the scheme's background. */
fun ColorScheme.backgroundColor(): Color = background
