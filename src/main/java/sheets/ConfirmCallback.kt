package sheets

import androidx.compose.runtime.MutableState

/**
 * The remembered confirm-button click of the import-data date sheet (UiLambda case 1): hands the
 * selected date to [onConfirm]. The button is enabled only once a date is selected, so an empty
 * selection confirms nothing. [kind] names the call site; the tree builds only kind 1.
 */
class ConfirmCallback(
    @JvmField val selectedState: MutableState<*>,
    @JvmField val onConfirm: Function1<*, *>?,
    @JvmField val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val date = selectedState.value ?: return
        (onConfirm as ((Any?) -> Any?)?)?.invoke(date)
    }
}
