/*
 * Packs the arguments of NutritionCards.MacroProgressItem into an object that Compose can invoke
 * as a composable lambda taking a Composer and an Int. The suppression lets the file use
 * declarations that visibility would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags

/**
 * Composable lambda that draws [NutritionCards.MacroProgressItem] with the captured values.
 */
public class LabelValueAction(
    @JvmField public val label: String,
    @JvmField public val value: String,
    @JvmField public val progress: Float,
    @JvmField public val target: Long,
    @JvmField public val modifier: Modifier
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Forwards the five captured values together with the composer received here.
        NutritionCards.MacroProgressItem(
            label = label,
            value = value,
            progress = progress,
            target = target,
            modifier = modifier,
            compose = composer,
            changed = updateChangedFlags(1)
        )
    }

}
