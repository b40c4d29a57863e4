package app.saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.rememberSaveable

/** Compose's rememberSaveable in the call form the compiled composables use (the caller's composer passed in). */
object SaveableStates {

    /** rememberSaveable(*inputs) { init() }: the value survives recreation through the saved-state registry. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun rememberSaveable(inputs: Array<Any>, init: () -> Any, composer: Composer, changed: Int): Any =
        (@Composable { rememberSaveable(*inputs, init = init) } as (Composer, Int) -> Any)(composer, 0)
}
