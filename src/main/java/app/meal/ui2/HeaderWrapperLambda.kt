/*
 * Captures the arguments of one MealComposables.headerWrapper call, including the start and end
 * coordinates and the duration, so the call can be rerun with a fresh Composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recompone el contenedor de la cabecera con los mismos argumentos capturados.
internal class HeaderWrapperLambda(
    private val startX: Float,
    private val startY: Float,
    private val endX: Float,
    private val endY: Float,
    private val headerData: CaloriesState,
    private val duration: Long,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Built from the captured flags with the force bit set; the incoming changed value is not
        // used.
        val composerInt = updateChangedFlags(changedFlags or 1)
        MealComposables.headerWrapper(
            startX = startX,
            startY = startY,
            endX = endX,
            endY = endY,
            headerData = headerData,
            duration = duration,
            composer = composer,
            changed = composerInt,
        )
    }
}
