/*
 * Packages a deferred call to OptionsDialog or OptionsSheet as a two-argument function chosen by
 * `$kind`: 0 calls the dialog, and any other value calls the sheet. Invoking it casts the first
 * argument to the Composer, ignores the second, and forwards the stored color scheme, options,
 * callbacks and changed bits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.paywall4

import androidx.compose.runtime.Composer
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.updateChangedFlags

class OptionsDialogLambda(
    val `$dialogState`: ColorScheme?,
    options: List<*>,
    val `$onDismiss`: Function0<*>?,
    val `$onConfirm`: Function0<*>?,
    val `$onChangeMessageToShowInToast`: Function1<*, *>,
    val `$changedBits`: Int,
    val `$kind`: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Options are stored as Any and cast back to List on every call.
     */
    val `$options`: Any = options

    override fun invoke(arg0: Any?, arg1: Any?): Any? {

        when (`$kind`) {
            0 -> {
                val composer = arg0 as Composer
                val dialogState = `$dialogState`
                val options = `$options`
                val function = `$onDismiss`
                val onConfirm = `$onConfirm`
                val function1 = `$onChangeMessageToShowInToast`
                // The stored bits get 1 ORed in before updateChangedFlags, so with `$changedBits`
                // 0 the callee receives updateChangedFlags(1).
                AttributionOptionsKt.OptionsDialog(dialogState, options as List<*>, function, onConfirm, function1, composer, updateChangedFlags(`$changedBits` or 1))
                return Unit
            }
            else -> {
                val composer = arg0 as Composer
                val dialogState = `$dialogState`
                val options = `$options`
                val function = `$onDismiss`
                val onConfirm = `$onConfirm`
                val function1 = `$onChangeMessageToShowInToast`
                AttributionOptionsKt.OptionsSheet(dialogState, options as List<*>, function, onConfirm, function1, composer, updateChangedFlags(`$changedBits` or 1))
                return Unit
            }
        }
    }
}
