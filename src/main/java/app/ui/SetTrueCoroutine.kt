/*
 * Sets the state to true only when it is true. A false input leaves the state unchanged.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SetTrueCoroutine(val it: Boolean, val valueState: MutableState<Boolean>) {
    fun run() {
        if (it) valueState.value  = true
    }

}
