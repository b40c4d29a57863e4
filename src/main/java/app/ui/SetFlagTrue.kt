/*
 * Sets the given flag to true without ever suspending.
 */
package app.ui

import androidx.compose.runtime.MutableState

suspend fun SetFlagTrue(flagState: MutableState<Boolean>) {
    flagState.value = true
}
