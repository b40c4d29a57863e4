package app.textsizes

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import app.notifications4.NotificationUtils.toScaledSize

/*
 * Font sizes of the form screens' title, headline and caption texts: the sizes of the matching
 * unnamed.AppTypography roles, kept the same whatever the system font scale (toScaledSize).
 */

@Composable
fun titleFontSize(): TextUnit = 16.toScaledSize()

@Composable
fun headlineFontSize(): TextUnit = 24.toScaledSize()

@Composable
fun captionFontSize(): TextUnit = 12.toScaledSize()
