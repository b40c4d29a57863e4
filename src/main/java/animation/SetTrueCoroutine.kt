/*
 * Sets the boolean state to true; it never suspends despite being declared suspend.
 */
package animation

import androidx.compose.runtime.MutableState

class SetTrueCoroutine(
    private val state: MutableState<Boolean>
) {

    suspend operator fun invoke() {
        state.value = true
    }
}
