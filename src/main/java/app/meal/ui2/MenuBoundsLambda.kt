package app.meal.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntRect

// Con enabled en false, guarda la posición de la pulsación y los bounds, y muestra el menú.
internal class MenuBoundsLambda(
    private val enabled: Boolean,
    private val menuPressPosition: MutableState<Offset?>,
    private val anchorBounds: MutableState<IntRect?>,
    private val showMenu: MutableState<Boolean>,
) : Function3<Offset, IntRect, Offset, Unit> {
    override fun invoke(p1: Offset, p2: IntRect, p3: Offset) {
        // Clicks are ignored while enabled is true.
        if (!enabled) {
            // The menu position is p1 shifted by p3. For example, (10,20) plus (5,100) gives
            // (15,120).
            val newPosition = p1 + p3
            menuPressPosition.value = newPosition
            anchorBounds.value = p2
            showMenu.value = true
        }
    }
}
