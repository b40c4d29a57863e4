/*
 * Serves as a composable lambda that renders AlertDialogContent with the stored dismiss flag,
 * close callback and content; both variant values lead to the same call, which passes a fixed
 * changed value, not the one received.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dialog

import androidx.compose.runtime.Composer
import app.meal.ui2.SharedPrefsDialogAction
import app.uihelpers.AlertDialogContent
import androidx.compose.runtime.updateChangedFlags

class DismissLambda(
    val canDismiss: Boolean,
    val onCloseEvent: () -> Unit,
    val content: SharedPrefsDialogAction,
    flags: Int,
    val variant: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> AlertDialogContent(canDismiss, onCloseEvent, content, composer, updateChangedFlags(49))
            else -> AlertDialogContent(canDismiss, onCloseEvent, content, composer, updateChangedFlags(49))
        }
    }
}
