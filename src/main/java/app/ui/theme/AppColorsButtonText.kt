package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The text colour of the filled buttons ([ButtonTextColor]), under the name button contents read from the palette. */
val AppColors.buttonText: Color get() = ButtonTextColor
