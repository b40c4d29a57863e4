package datepicker

import androidx.compose.runtime.MutableState

/**
 * The remembered day-click handler of the import-data date sheet (UiLambda case 1, the content of
 * ImportDateScreens.ImportConfirmDialog): the picked date becomes the sheet's selection, which
 * enables its confirm button, and is handed on to [onDateChange]. [kind] names the call site; the
 * tree builds only kind 0.
 */
class DateSelectionCallback(
    @JvmField val onDateChange: Function1<*, *>?,
    @JvmField val selectedState: MutableState<*>,
    @JvmField val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(date: Any?) {
        (selectedState as MutableState<Any?>).value = date
        (onDateChange as ((Any?) -> Any?)?)?.invoke(date)
    }
}
