package textinput

import androidx.compose.runtime.MutableState

/**
 * Stores what it is called with in [state]: UiLambda remembers one per meal filter section (kinds 19 to 23)
 * and hands it to the section as its expand/collapse callback, so the section's new visibility lands in
 * the captured state. Guess from the call sites: [kind] is the compiled form's case number only.
 */
class StateSetter(
    private val state: MutableState<*>,
    private val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        (state as MutableState<Any?>).value = value
    }
}
