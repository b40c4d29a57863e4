package createfood

import androidx.compose.runtime.MutableState

/**
 * A remembered callback of the progress tab (ProgressComposeContent) that sets one sheet's
 * visibility flag, chosen by [kind]: 14 shows the user form sheet and 15 the prefill form sheet
 * (the goal screen's onShowUserForm and onShowPrefillForm); 16 and 17 hide them again (each
 * sheet's dismiss).
 */
class SetStateAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = kind == 14 || kind == 15
    }
}
