/*
 * Sets state to value according to actionId: action 0 skips a null value, while every other action
 * asserts non-null and throws on null.
 */
package app.compose.feature

import androidx.compose.runtime.MutableState
import profilemodel.Profile

class AdminDialogActionLambda(
    val value: Profile?,
    val state: MutableState<Profile?>,
    val actionId: Int
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> if (value != null) state.value = value
            1 -> state.value = value!!
            else -> state.value = value!!
        }
    }
}
