package menu

import androidx.compose.runtime.MutableState

/**
 * A drop-down menu's dismiss action (ComposableRenderer's serving menu, [kind] 14): closes the menu
 * by setting its expanded flag to false; it touches nothing else.
 */
class DismissMenuAction(
    private val expandedState: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (expandedState as MutableState<Boolean>).value = false
    }
}
