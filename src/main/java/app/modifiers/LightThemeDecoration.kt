package app.modifiers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import modifiers.cardShadow

/** The card's light-theme decoration: its soft shadow in [shape] ([cardShadow]), chained with `then`. */
@Composable
fun lightThemeDecoration(shape: Shape): Modifier = cardShadow(shape)
