package app.padding

import androidx.compose.ui.layout.Placeable

/**
 * Places a child that was measured [padding] px wider (or taller) on each side than the layout
 * reports (NutrientSelectorFunction's padded layouts): [horizontal] 1 shifts it [padding] px to the
 * start, 0 shifts it [padding] px up, so the overflow splits evenly on both sides.
 * Guess: the shift is the negative padding, as the reported size takes off the padding of both sides.
 */
class PaddedPlacement(
    val padding: Int,
    val horizontal: Int,
    val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            if (horizontal == 1) {
                placeable.placeRelative(-padding, 0)
            } else {
                placeable.placeRelative(0, -padding)
            }
        }
    }
}
