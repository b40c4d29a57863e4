package app.theme

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

/**
 * The composition local of the colour that the compiled draw lambdas read (NutrientSelectorFunction's kind 0 keys
 * its cached, tinted circle on it). Guess: material3's content colour, [LocalContentColor].
 */
object ColorLocalHolder {
    val local: ProvidableCompositionLocal<Color> get() = LocalContentColor
}
