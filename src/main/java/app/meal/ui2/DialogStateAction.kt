/*
 * Turns one MutableState and an integer index into a no-argument callback, so one class can back
 * many click handlers. Calling it runs only the branch chosen by the index. Indices 0 to 3 treat
 * the state's value as PlanHeaderActions and call into it. Indices 4 to 28 overwrite the value
 * with a fixed Boolean, String or Int, and any other index writes false.
 */
package app.meal.ui2

import androidx.compose.runtime.MutableState
import app.meal.DialogResult

// Each action index reads or writes a different captured state.
class DialogStateAction(
    val state: MutableState<Any?>,
    val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            // For 0 to 3 the value must be a PlanHeaderActions; any other value, null included,
            // makes the cast throw.
            0 -> (state.value as PlanHeaderActions).openPaywall(DialogResult.COPY_DAY)
            1 -> (state.value as PlanHeaderActions).openPaywall(DialogResult.ADJUST_SERVINGS)
            2 -> (state.value as PlanHeaderActions).openPaywall(DialogResult.ADJUST_SERVINGS)
            3 -> (state.value as PlanHeaderActions).onActionClick()
            4 -> state.value = false
            5 -> state.value = false
            6 -> state.value = true
            7 -> state.value = false
            8 -> state.value = true
            9 -> state.value = false
            10 -> state.value = false
            11 -> state.value = "ES"
            12 -> state.value = "EN"
            13 -> state.value = "EN"
            14 -> state.value = "ES"
            15 -> state.value = 9
            16 -> state.value = 5
            17 -> state.value = 6
            18 -> state.value = 7
            19 -> state.value = 8
            20 -> state.value = 10
            21 -> state.value = 1
            22 -> state.value = 2
            23 -> state.value = 3
            24 -> state.value = 4
            25 -> state.value = true
            26 -> state.value = true
            27 -> state.value = false
            28 -> state.value = false
            else -> state.value = false
        }
    }
}
