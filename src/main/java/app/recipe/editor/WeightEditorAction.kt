/*
 * Holds every argument for RecipeComposables.quantityStepper, so the stepper can be called again
 * as a (Composer, Int) block when its scope recomposes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.recipe.editor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class WeightEditorAction(
    private val name: String,
    private val value: String,
    private val textStyle: Int,
    private val onValueChange: (String, Boolean) -> Unit,
    private val imeAction: Int,
    private val placeholder: String,
    private val maxLines: Int,
    private val topPadding: Int,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    // Re-runs the stepper with the captured arguments when its scope recomposes
    override fun invoke(composer: Composer, changed: Int) {
        // The flags passed on come from the captured changedFlags with the lowest bit set, run
        // through updateChangedFlags. defaultFlags is passed through as it is.
        RecipeComposables.quantityStepper(name, value, textStyle, onValueChange, imeAction, placeholder, maxLines, topPadding, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
