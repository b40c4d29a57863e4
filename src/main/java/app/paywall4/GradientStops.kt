package app.paywall4

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * `Brush.verticalGradient` over colour stops held in an array, as the compiled paywall sections
 * pass them (the compiled form hands the vararg its array as is).
 */
fun Brush.Companion.verticalGradient(colorStops: Array<Pair<Float, Color>>): Brush =
    verticalGradient(*colorStops)
