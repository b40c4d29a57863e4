package app.water

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The water card's minus/plus pill buttons (WaterProgressKt.WaterAdjustButtons) in source form, for
 * Kotlin callers: the minus button is disabled when [canDecrease] is false.
 */
@Composable
fun WaterAdjustButtons(canDecrease: Boolean, onDecrease: () -> Unit, onIncrease: () -> Unit) {
    WaterProgressKt.WaterAdjustButtons(canDecrease, onDecrease, onIncrease, currentComposer, 0)
}
