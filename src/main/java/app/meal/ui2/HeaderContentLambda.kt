/*
 * Holds every argument of one MealComposables.headerContent call so Compose can run that call
 * again later with a Composer; the file-level suppression gives access to updateChangedFlags,
 * which the Compose runtime does not expose publicly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.meal.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntRect

// Recompone la cabecera con los mismos argumentos capturados.
internal class HeaderContentLambda(
    private val headerData: CaloriesState,
    private val width: Float,
    private val height: Float,
    private val offset: Float,
    private val elevation: Float,
    private val enabled: Boolean,
    private val onShowCookingModeAlert: () -> Unit,
    private val onThreeDotsClick: (IntRect?) -> Unit,
    private val onLongPress: (Offset, IntRect, Offset) -> Unit,
    private val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed value Compose passes in is ignored; the flags come from the captured
        // changedFlags with the lowest bit set, which marks the call as forced so Compose does not
        // skip it.
        MealComposables.headerContent(
            headerData = headerData,
            width = width,
            height = height,
            offset = offset,
            elevation = elevation,
            enabled = enabled,
            onShowCookingModeAlert = onShowCookingModeAlert,
            onThreeDotsClick = onThreeDotsClick,
            onLongPress = onLongPress,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1),
        )
    }
}
