/*
 * Overwrites the boolean state with the entry's current isEnabled result.
 */
package app.ui

import androidx.compose.runtime.MutableState

class SyncValueCoroutine(val state: BarEntry<*>,
                         val valueState: MutableState<Boolean>) {
    fun run(){
        valueState.value = state.isEnabled()
    }
}
