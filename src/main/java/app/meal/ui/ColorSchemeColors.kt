package app.meal.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** The accent of ButtonContentLambda's check icon and label; guess: the scheme's primary colour. */
fun ColorScheme.accentColor(): Color = primary
