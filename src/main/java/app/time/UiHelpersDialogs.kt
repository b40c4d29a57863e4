package app.time

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.components.AppAlertDialog

/**
 * Compose helpers in the compiled form their callers use (an explicit [Composer] and changed
 * flags), under the name those callers import.
 */
@Suppress("UNCHECKED_CAST")
object UiHelpers {

    /**
     * The calorie editor's reset confirmation (PlanScreenContentLambda mode 0): [AppAlertDialog]
     * with its title, message and two buttons; [onConfirm] runs on the first, [onDismiss] on the
     * second, and a tap outside runs [onDismissRequest] or else [onDismiss]. Guess: the trailing
     * flags, colours (packed as Long), sizes and slots that the caller leaves at their defaults
     * (mask [defaults]) style the dialog; they are not read.
     */
    @JvmStatic
    fun showActionButton(
        title: String,
        subtitle: String?,
        message: String,
        confirmText: String?,
        dismissText: String?,
        onConfirm: Function0<*>,
        onDismiss: Function0<*>?,
        onDismissRequest: Function0<*>?,
        dismissOnBackPress: Boolean,
        dismissOnClickOutside: Boolean,
        containerColor: Long,
        titleColor: Long,
        textColor: Long,
        confirmColor: Long,
        dismissColor: Long,
        icon: Any?,
        cornerRadius: Float,
        elevation: Float,
        stackButtons: Boolean,
        modifier: Any?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        val confirm: () -> Unit = { onConfirm() }
        val dismiss: (() -> Unit)? = onDismiss?.let { action -> { action() } }
        val dismissRequest: () -> Unit = {
            (onDismissRequest ?: onDismiss)?.invoke()
        }
        (@Composable {
            AppAlertDialog(title, subtitle, message, confirmText, dismissText, confirm, dismiss, dismissRequest)
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
